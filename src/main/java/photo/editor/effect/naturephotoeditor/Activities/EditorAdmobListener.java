package photo.editor.effect.naturephotoeditor.Activities;

import android.util.Log;

/**
 * Logs when the ImageEditingActivity interstitial loads or fails to load; the other events need nothing.
 */
class EditorAdmobListener extends com.google.android.gms.ads.b {
    private final ImageEditingActivity activity;

    EditorAdmobListener(ImageEditingActivity activity) {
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
