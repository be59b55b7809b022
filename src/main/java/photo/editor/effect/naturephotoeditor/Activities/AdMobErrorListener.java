package photo.editor.effect.naturephotoeditor.Activities;

import android.util.Log;

/**
 * Only logs the error code. Nothing is retried or shown.
 */
final class AdMobErrorListener extends com.google.android.gms.ads.b {
    @Override
    public void a(int errorCode) {
        Log.e("Ad native int load :", "" + errorCode);
    }
}
