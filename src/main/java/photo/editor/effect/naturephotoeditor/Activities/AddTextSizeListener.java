/*
 * Sets the result text's size straight from the seek bar's progress on every change. The touch
 * start and stop callbacks do nothing.
 */
package photo.editor.effect.naturephotoeditor.Activities;

import android.util.TypedValue;
import android.widget.SeekBar;

class AddTextSizeListener implements SeekBar.OnSeekBarChangeListener {
    private final AddTextActivity activity;

    AddTextSizeListener(AddTextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress,
            boolean fromUser) {
        // COMPLEX_UNIT_PX treats progress as raw pixels, so progress 40 gives 40-pixel text
        // whatever the screen density.
        activity.resultText.setTextSize(TypedValue.COMPLEX_UNIT_PX, progress);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
