package photo.editor.effect.naturephotoeditor.Activities;

import android.util.Log;

/**
 * Only d() and a(int) log. The other overrides do nothing.
 */
class CropImageAdListener extends com.google.android.gms.ads.b {
    private final CropImageActivity activity;

    CropImageAdListener(CropImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void d() {
        Log.e("TAG Admob", "The interstitial loaded.");
    }

    @Override
    public void a(int i) {
        // The int passed in is added to the log message as it is.
        Log.e("TAG Admob",
                "The interstitial wasn't loaded yet :" + i);
    }

    @Override
    public void a() {
    }

    @Override
    public void e() {
    }

    @Override
    public void c() {

    }
}
