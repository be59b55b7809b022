/*
 * Logs the error code of each failed ad load; other ad events keep AdListener's default handling.
 */
package photo.editor.effect.naturephotoeditor.Activities;

import android.util.Log;

import com.google.android.gms.ads.AdListener;

final class AdMobErrorListener extends AdListener {
    @Override
    public void onAdFailedToLoad(int errorCode) {
        Log.e("Ad native int load :", "" + errorCode);
    }
}
