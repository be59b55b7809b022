/*
 * Handles cancelling the text screen; unlike ConfirmTextListener it sets no pending bitmap, so the
 * caller receives RESULT_CANCELED with nothing to add.
 */
package photo.editor.effect.naturephotoeditor.Activities;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;

class ClearTextListener implements View.OnClickListener {
    private final AddTextActivity activity;

    ClearTextListener(AddTextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Resets the preview to its defaults, then leaves with RESULT_CANCELED.
        activity.resultText.setText("");
        activity.resultText.clearFocus();
        activity.resultText.setAlpha(255);
        // The seek bar is set to 255 to match the alpha just set on the preview, keeping the two
        // in step.
        activity.opacitySeekBar.setProgress(255);
        activity.resultText.setBackgroundColor(Color.TRANSPARENT);
        activity.resultText.setTextColor(Color.BLACK);
        activity.setResult(Activity.RESULT_CANCELED);
        activity.finish();
    }
}
