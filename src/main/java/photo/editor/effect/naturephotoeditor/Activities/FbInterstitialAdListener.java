/*
 * Listens to a Facebook ads SDK interstitial and logs each of its events. On a load error it falls
 * back to AdMob by calling loadAdmobInterstitial on the MainHome it was built with; every other
 * callback only logs.
 */
package photo.editor.effect.naturephotoeditor.Activities;

import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

class FbInterstitialAdListener implements InterstitialAdListener {
    final MainHome home;

    FbInterstitialAdListener(MainHome mainHome) {
        home = mainHome;
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {

        Log.e("Tag FB", "Interstitial ad displayed.");
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        Log.e("Tag FB", "Interstitial ad dismissed.");
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        Log.e("Tag FB", "Interstitial ad failed to load: " + adError.getErrorMessage());
        // AdMob is requested only from this error path, so a successful Facebook load never starts
        // an AdMob request here.
        home.loadAdmobInterstitial();
    }

    @Override
    public void onAdLoaded(Ad ad) {
        Log.d("Tag FB", "Interstitial ad is loaded and ready to be displayed!");
    }

    @Override
    public void onAdClicked(Ad ad) {
        Log.d("Tag FB", "Interstitial ad clicked!");

    }

    @Override
    public void onLoggingImpression(Ad ad) {
        Log.d("Tag FB", "Interstitial ad impression logged!");

    }
}
