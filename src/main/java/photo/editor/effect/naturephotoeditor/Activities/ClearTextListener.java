package photo.editor.effect.naturephotoeditor.Activities;

import android.graphics.Color;
import android.view.View;

class ClearTextListener implements View.OnClickListener {
    private final AddTextActivity activity;

    ClearTextListener(AddTextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Resets the preview to its defaults, then leaves with result code 0, which is
        // RESULT_CANCELED.
        activity.resultText.setText("");
        activity.resultText.clearFocus();
        activity.resultText.setAlpha(255);
        activity.opacitySeekBar.setProgress(255);
        activity.resultText.setBackgroundColor(Color.TRANSPARENT);
        activity.resultText.setTextColor(Color.BLACK);
        activity.setResult(0);
        activity.finish();
    }
}
