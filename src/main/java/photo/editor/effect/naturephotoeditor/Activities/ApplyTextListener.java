/*
 * Copies the typed text from the edit field into the preview text, then hides the soft keyboard.
 */
package photo.editor.effect.naturephotoeditor.Activities;

import android.view.View;

class ApplyTextListener implements View.OnClickListener {
    private final AddTextActivity activity;

    ApplyTextListener(AddTextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.resultText.setText(activity.editText.getText().toString());
        AddTextActivity.hideKeyboard(activity);
    }
}
