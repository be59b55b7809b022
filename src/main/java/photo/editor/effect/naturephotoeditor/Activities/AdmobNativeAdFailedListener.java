/*
 * Logs the error code when an AdMob native ad fails to load, with the code itself as the message
 * text.
 */
package photo.editor.effect.naturephotoeditor.Activities;

import android.util.Log;

import com.google.android.gms.ads.AdListener;

final class AdmobNativeAdFailedListener extends AdListener {
    @Override
    public void onAdFailedToLoad(int errorCode) {
        Log.e("Ad native int load :", errorCode + "");
    }
}
