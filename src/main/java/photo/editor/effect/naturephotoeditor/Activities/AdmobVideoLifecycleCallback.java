/*
 * Video lifecycle callback set on AdMob native ad video controllers; its end-of-video handler only
 * calls the base class.
 */
package photo.editor.effect.naturephotoeditor.Activities;

import com.google.android.gms.ads.VideoController;

final class AdmobVideoLifecycleCallback extends VideoController.VideoLifecycleCallbacks {
    @Override
    public void onVideoEnd() {
        super.onVideoEnd();
    }
}
