package photo.editor.effect.naturephotoeditor.Activities;

import android.util.Log;

import com.google.android.gms.ads.AdListener;

/**
 * Logs load failures with their error code; the other overrides are empty or only log.
 */
class AdmobInterstitialListener extends AdListener {
    final MainHome home;

    AdmobInterstitialListener(MainHome mainHome) {
        home = mainHome;
    }

    @Override
    public void a() {

    }

    @Override
    public void onAdFailedToLoad(int i) {

        Log.e("TAG Admob", "The interstitial wasn't loaded yet :" + i);
    }

    @Override
    public void c() {

    }

    @Override
    public void d() {
        Log.e("TAG Admob", "The interstitial loaded.");
    }

    @Override
    public void e() {

    }
}
