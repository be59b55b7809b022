/*
 * Handles a tap on the background tab. It hides the soft keyboard, then, if the background panel
 * is hidden, shows it, hides the six other option panels and marks the background tab as selected.
 */
package photo.editor.effect.naturephotoeditor.Activities;

import android.view.View;

class AddTextBgTabListener implements View.OnClickListener {
    private final AddTextActivity activity;

    AddTextBgTabListener(AddTextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AddTextActivity.hideKeyboard(activity);
        // The panels change only when this panel is GONE, so tapping a tab that is already open
        // just hides the keyboard.
        if (activity.bgLayout.getVisibility() == View.GONE) {
            activity.bgLayout.setVisibility(View.VISIBLE);
            activity.fontLayout.setVisibility(View.GONE);
            activity.textSizeLayout.setVisibility(View.GONE);
            activity.colorLayout.setVisibility(View.GONE);
            activity.editorLayout.setVisibility(View.GONE);
            activity.opacityLayout.setVisibility(View.GONE);
            activity.textureLayout.setVisibility(View.GONE);
            activity.selectTab(activity.bgIcon, activity.bgLabel);
        }
    }
}
