/*
 * Receives AdMob interstitial callbacks and only logs; a successful load and a failed load each
 * write a line to the log, and the closed, opened and clicked callbacks do nothing.
 */
package photo.editor.effect.naturephotoeditor.Activities;

import android.util.Log;

import com.google.android.gms.ads.AdListener;

class AdmobInterstitialListener extends AdListener {
    final MainHome home;

    AdmobInterstitialListener(MainHome mainHome) {
        home = mainHome;
    }

    @Override
    public void onAdClosed() {

    }

    @Override
    public void onAdFailedToLoad(int errorCode) {

        Log.e("TAG Admob", "The interstitial wasn't loaded yet :" + errorCode);
    }

    @Override
    public void onAdOpened() {

    }

    @Override
    public void onAdLoaded() {
        Log.e("TAG Admob", "The interstitial loaded.");
    }

    @Override
    public void onAdClicked() {

    }
}
