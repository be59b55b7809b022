/*
 * Receives the Facebook interstitial's callbacks for the editor screen. Each callback writes a log
 * line under the "Tag FB" tag, and only a load error goes further, handing control back to the
 * editor so it can try its AdMob interstitial.
 */
package photo.editor.effect.naturephotoeditor.Activities;

import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

/**
 * Handles the Facebook interstitial of the editor screen.
 */
class EditorInterstitialListener implements InterstitialAdListener {
    /**
     * The editor screen, read only by onError; the other callbacks just log.
     */
    private final ImageEditingActivity activity;

    EditorInterstitialListener(ImageEditingActivity activity) {
        this.activity = activity;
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
        // When this interstitial fails to load, the editor loads the AdMob interstitial instead.
        activity.loadAdmobInterstitial();
    }

    /**
     * The ad is ready here, but this listener never calls show; showing it is left to the editor.
     */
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
