package photo.editor.effect.naturephotoeditor.Activities;

import android.content.DialogInterface;
import android.view.View;

import photo.editor.effect.naturephotoeditor.Utilities.EditDefaults;

/**
 * YES in the revert dialog: the photo goes back to the cropped square with no effect, frame or
 * overlay, and the sliders to their defaults.
 */
class ResetEditorListener implements DialogInterface.OnClickListener {
    private final ImageEditingActivity activity;

    ResetEditorListener(ImageEditingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.selectedEffect = 0;
        activity.effectAdapter.setSelectedPosition(0);
        activity.effectAdapter.notifyDataSetChanged();
        activity.galleryImage.setImageBitmap(EditDefaults.selectedBitmap);
        EditDefaults.selectedFrame = 0;
        activity.frameAdapter.setSelectedFrame(0);
        activity.frameAdapter.notifyDataSetChanged();
        activity.frameImage.setImageDrawable(null);
        activity.overlayImage.setImageDrawable(null);
        activity.opacitySeek.setVisibility(View.GONE);
        // Zero counts as never saved, so restoreAdjustments puts every slider at its default.
        activity.savedBrightness = 0;
        activity.savedContrast = 0;
        activity.savedSaturation = 0;
        activity.savedHue = 0;
        activity.restoreAdjustments();
    }
}
