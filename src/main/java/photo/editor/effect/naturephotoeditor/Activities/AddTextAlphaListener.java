/*
 * Sets the opacity of the activity's result text from a seek bar's progress on every change. The
 * touch start and stop callbacks do nothing.
 */
package photo.editor.effect.naturephotoeditor.Activities;

import android.widget.SeekBar;

class AddTextAlphaListener implements SeekBar.OnSeekBarChangeListener {
    private final AddTextActivity activity;

    AddTextAlphaListener(AddTextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress,
            boolean fromUser) {
        // Dividing by 255 turns progress into the 0 to 1 alpha a view takes, so progress 255 gives
        // full opacity and 128 gives about 0.5.
        float alpha = progress / 255.0f;
        activity.resultText.setAlpha(alpha);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
