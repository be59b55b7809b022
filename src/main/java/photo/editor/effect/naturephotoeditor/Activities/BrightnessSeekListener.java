package photo.editor.effect.naturephotoeditor.Activities;

import android.widget.SeekBar;

/**
 * Recolours the photo from the brightness, contrast and saturation sliders together, so moving
 * one keeps what the other two set.
 */
class BrightnessSeekListener implements SeekBar.OnSeekBarChangeListener {
    private final ImageEditingActivity activity;

    BrightnessSeekListener(ImageEditingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // The same mapping as restoreAdjustments: contrast / 100, brightness - 100, saturation / 256.
        activity.galleryImage.setColorFilter(activity.buildColorFilter(activity.contrastSeek.getProgress() / 100F,
                activity.brightnessSeek.getProgress() - 100, activity.saturationSeek.getProgress() / 256F));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
