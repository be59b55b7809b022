package photo.editor.effect.naturephotoeditor.Activities;

import android.widget.SeekBar;

/**
 * Recolours the photo from the four adjust sliders together, so moving one keeps what the others
 * set.
 */
class BrightnessSeekListener implements SeekBar.OnSeekBarChangeListener {
    private final ImageEditingActivity activity;

    BrightnessSeekListener(ImageEditingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        activity.applyAdjustments();
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
