/*
 * Receives events for an AdMob interstitial on the crop screen and writes only load success or
 * failure to the error log.
 */
package photo.editor.effect.naturephotoeditor.Activities;

import android.util.Log;

import com.google.android.gms.ads.AdListener;

/**
 * Only onAdLoaded and onAdFailedToLoad log. The other overrides do nothing.
 */
class CropImageAdListener extends AdListener {
    private final CropImageActivity activity;

    CropImageAdListener(CropImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded() {
        Log.e("TAG Admob", "The interstitial loaded.");
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        // The error code from the ads library is logged as it is. Nothing here retries the load or
        // falls back to another source.
        Log.e("TAG Admob",
                "The interstitial wasn't loaded yet :" + errorCode);
    }

    @Override
    public void onAdClosed() {
    }

    @Override
    public void onAdClicked() {
    }

    @Override
    public void onAdOpened() {

    }
}
