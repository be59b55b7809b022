package photo.editor.effect.naturephotoeditor.Activities;

import android.widget.SeekBar;

import photo.editor.effect.naturephotoeditor.Utilities.ColorFilters;

/**
 * Recolors the gallery image from a seek bar.
 */
class ImageEditingColorListener implements SeekBar.OnSeekBarChangeListener {
    private final ImageEditingActivity activity;

    ImageEditingColorListener(ImageEditingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress,
                                  boolean fromUser) {
        // Runs for every progress change, whether or not the user made it. Each call replaces the
        // previous filter.
        activity.galleryImage.setColorFilter(ColorFilters.adjustHue(progress));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
