package photo.editor.effect.naturephotoeditor.Activities;

import android.util.Log;

/**
 * Logs when the SplashScreen interstitial loads or fails to load; the other events need nothing.
 */
class SplashAdmobListener extends com.google.android.gms.ads.b {
    private final SplashScreen activity;

    SplashAdmobListener(SplashScreen activity) {
        this.activity = activity;
    }

    @Override
    public void d() {
        Log.e("TAG Admob", "The interstitial loaded.");
    }

    @Override
    public void a(int i) {
        Log.e("TAG Admob", "The interstitial wasn't loaded yet :" + i);
    }
}
