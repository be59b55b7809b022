/*
 * Ad listener that only logs the numeric error code when an ad fails to load.
 */
package photo.editor.effect.naturephotoeditor.Activities;

import android.util.Log;

import com.google.android.gms.ads.AdListener;

final class AdLoadErrorListener extends AdListener {
    @Override
    public void onAdFailedToLoad(int errorCode) {
        Log.e("Ad native int load :", "" + errorCode);
    }
}
