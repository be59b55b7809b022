package photo.editor.effect.naturephotoeditor.Activities;

import com.google.android.gms.ads.VideoController;

/**
 * Overrides onVideoEnd only to call super, so behaviour is unchanged.
 */
final class DefaultAdCallback extends VideoController.VideoLifecycleCallbacks {
    @Override
    public void onVideoEnd() {
        super.onVideoEnd();
    }
}
