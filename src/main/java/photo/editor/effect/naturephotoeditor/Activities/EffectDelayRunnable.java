package photo.editor.effect.naturephotoeditor.Activities;

import photo.editor.effect.naturephotoeditor.Utilities.EditDefaults;

/**
 * Applies the chosen effect to the cropped photo and cross-fades the result in. Entry 0 shows the
 * photo without an effect.
 */
class EffectDelayRunnable implements Runnable {
    final EffectClickListener listener;

    EffectDelayRunnable(EffectClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        ImageEditingActivity activity = listener.activity;
        if (activity.selectedEffect == 0) {
            activity.processedBitmap = EditDefaults.selectedBitmap;
        } else {
            // The filter works on its own copy, so the cropped photo stays as it was.
            activity.processedBitmap = activity.photoFilter.processFilter(EditDefaults.selectedBitmap);
        }
        ImageEditingActivity.crossFadeImage(activity, activity.galleryImage, activity.processedBitmap);
    }
}
