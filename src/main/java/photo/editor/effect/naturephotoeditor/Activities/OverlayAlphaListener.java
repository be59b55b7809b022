/*
 * Connects the overlay's opacity slider to the overlay view; it changes no other state.
 */
package photo.editor.effect.naturephotoeditor.Activities;

import android.widget.SeekBar;

/**
 * Sets the overlay's opacity from the slider, 0 (clear) to 255 (full).
 */
class OverlayAlphaListener implements SeekBar.OnSeekBarChangeListener {
    private final ImageEditingActivity activity;

    OverlayAlphaListener(ImageEditingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Progress goes straight to setImageAlpha, so the slider's max must be 255 for full
        // opacity. For example, 128 draws the overlay about half opaque.
        activity.overlayImage.setImageAlpha(progress);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
