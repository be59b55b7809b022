package photo.editor.effect.naturephotoeditor.Activities;

import android.util.Log;

import com.google.android.gms.ads.AdListener;

/**
 * Logs when the SplashScreen interstitial loads or fails to load; the other events need nothing.
 */
class SplashAdmobListener extends AdListener {
    private final SplashScreen activity;

    SplashAdmobListener(SplashScreen activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded() {
        Log.e("TAG Admob", "The interstitial loaded.");
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        Log.e("TAG Admob", "The interstitial wasn't loaded yet :" + errorCode);
    }
}
