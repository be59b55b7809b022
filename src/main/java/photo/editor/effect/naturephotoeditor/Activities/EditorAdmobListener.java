package photo.editor.effect.naturephotoeditor.Activities;

import android.util.Log;

import com.google.android.gms.ads.AdListener;

/**
 * Logs when the ImageEditingActivity interstitial loads or fails to load; the other events need nothing.
 */
class EditorAdmobListener extends AdListener {
    private final ImageEditingActivity activity;

    EditorAdmobListener(ImageEditingActivity activity) {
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
