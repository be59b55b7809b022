/*
 * Flips the activity's shadowOff flag, sets the text shadow and icon to match the new state,
 * highlights the shadow tab and hides every option panel.
 */
package photo.editor.effect.naturephotoeditor.Activities;

import android.graphics.Color;
import android.view.View;

import photo.editor.effect.naturephotoeditor.R;

/**
 * Toggles a drop shadow on the preview text.
 */
class ShadowToggleListener implements View.OnClickListener {
    private final AddTextActivity activity;

    ShadowToggleListener(AddTextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AddTextActivity.hideKeyboard(activity);

        if (activity.shadowOff) {
            // Radius 3 with offsets -1 and +1 draws a thin black shadow below and to the left of
            // the text.
            activity.resultText.setShadowLayer(3, -1, +1, Color.BLACK);
            activity.shadowIcon.setImageResource(R.drawable.ic_shadow_fill);
            activity.shadowOff = false;
        } else {
            activity.shadowIcon.setImageResource(R.drawable.ic_shadow);
            // A radius of 0 removes the shadow layer, so the white colour here is not drawn.
            activity.resultText.setShadowLayer(0, 0, 0, Color.WHITE);
            activity.shadowOff = true;
        }

        activity.selectTab(activity.shadowIcon, activity.shadowLabel);

        // All seven panels are hidden, whereas the show-panel listeners open one panel and hide
        // the rest.
        activity.opacityLayout.setVisibility(View.GONE);
        activity.fontLayout.setVisibility(View.GONE);
        activity.colorLayout.setVisibility(View.GONE);
        activity.editorLayout.setVisibility(View.GONE);
        activity.bgLayout.setVisibility(View.GONE);
        activity.textSizeLayout.setVisibility(View.GONE);
        activity.textureLayout.setVisibility(View.GONE);
    }
}
