/*
 * Confirms the composed text: non-empty text is snapshotted into a bitmap for SecondEditActivity,
 * the preview is reset and the screen closes; empty text puts an error on the input field instead.
 */
package photo.editor.effect.naturephotoeditor.Activities;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.view.View;

import photo.editor.effect.naturephotoeditor.Utilities.EditDefaults;

class ConfirmTextListener implements View.OnClickListener {
    private final AddTextActivity activity;

    ConfirmTextListener(AddTextActivity activity) {
        this.activity = activity;
    }

    @SuppressLint("Range")
    @Override
    public void onClick(View view) {
        // Checks the preview text, not the edit field, so typed text counts only once it has been
        // applied.
        if (activity.resultText.length() != 0) {
            AddTextActivity.fontsReady = true;
            EditDefaults.textAlpha = activity.resultText.getAlpha();
            // The cursor is hidden first so it does not appear in the captured bitmap.
            activity.resultText.setCursorVisible(false);
            // Capture must run before the text is cleared below, or the snapshot would be empty.
            SecondEditActivity.pendingBitmap = AddTextActivity.captureViewBitmap(activity.resultText);
            activity.resultText.setText("");
            activity.resultText.clearFocus();
            activity.resultText.setAlpha(255);
            activity.opacitySeekBar.setProgress(255);
            activity.resultText.setBackgroundColor(Color.TRANSPARENT);
            activity.resultText.setTextColor(Color.BLACK);
            activity.resultText.setHintTextColor(Color.BLACK);
            activity.finish();
        } else {
            activity.editText.setError("Please Enter Something !!");
        }
    }
}
