package photo.editor.effect.naturephotoeditor.Activities;

import android.widget.SeekBar;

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
        // Runs for every progress change, whether or not the user made it. The hue turn joins what
        // the other three sliders set.
        activity.applyAdjustments();
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
