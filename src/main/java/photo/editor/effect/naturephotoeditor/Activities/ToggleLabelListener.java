/*
 * Switches the background option on or off by flipping the button label, and shows or hides the
 * background colour list to match.
 */
package photo.editor.effect.naturephotoeditor.Activities;

import android.graphics.Color;
import android.view.View;

class ToggleLabelListener implements View.OnClickListener {
    private final AddTextActivity activity;

    ToggleLabelListener(AddTextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // A two-character label means the toggle currently reads "ON"
        if (activity.bgToggleButton.getText().length() == 2) {
            activity.bgToggleButton.setText("OFF");
            activity.bgList.setVisibility(View.GONE);
            // Turning off also clears the preview's background; turning on leaves it transparent
            // until a colour is picked from the list.
            activity.resultText.setBackgroundColor(Color.TRANSPARENT);
        } else {
            activity.bgToggleButton.setText("ON");
            activity.bgList.setVisibility(View.VISIBLE);
        }
    }
}
