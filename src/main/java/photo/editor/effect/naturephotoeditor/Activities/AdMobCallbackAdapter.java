package photo.editor.effect.naturephotoeditor.Activities;

import com.google.android.gms.ads.VideoController;

/**
 * Overrides onVideoEnd only to defer to the superclass and adds no behaviour.
 */
final class AdMobCallbackAdapter extends VideoController.VideoLifecycleCallbacks {
    @Override
    public void onVideoEnd() {
        super.onVideoEnd();
    }
}
