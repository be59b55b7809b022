/*
 * Toggles the soft keyboard for the preview text's window, then moves focus to the preview text so
 * typing goes there.
 */
package photo.editor.effect.naturephotoeditor.Activities;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class ToggleKeyboardListener implements View.OnClickListener {
    private final AddTextActivity activity;

    ToggleKeyboardListener(AddTextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInputFromWindow(activity.resultText.getApplicationWindowToken(),
                InputMethodManager.SHOW_FORCED, 0);
        activity.resultText.requestFocus();
    }
}
