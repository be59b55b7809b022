package photo.editor.effect.naturephotoeditor.Activities;

import unnamed.EditModeController;
import unnamed.EditStateCallback;

/**
 * Ends a drag or pinch on the photo that is still in progress when another tool is chosen.
 */
class EditStateResetter implements EditStateCallback {

    @Override
    public void onToolSelected() {
        ImageEditingActivity.imageState = EditModeController.NONE;
    }
}
