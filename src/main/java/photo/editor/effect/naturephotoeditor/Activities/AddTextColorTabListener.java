/*
 * Handles a tap on the color tab. After hiding the keyboard, it opens the color panel together
 * with its color list, hides the six other option panels and marks the color tab as selected
 * through selectTab.
 */
package photo.editor.effect.naturephotoeditor.Activities;

import android.view.View;

class AddTextColorTabListener implements View.OnClickListener {
    private final AddTextActivity activity;

    AddTextColorTabListener(AddTextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AddTextActivity.hideKeyboard(activity);
        if (activity.colorLayout.getVisibility() == View.GONE) {
            // The list inside the panel is set visible as well, whatever state it was left in, so
            // opening the panel also shows its colors.
            activity.colorList.setVisibility(View.VISIBLE);
            activity.colorLayout.setVisibility(View.VISIBLE);
            activity.fontLayout.setVisibility(View.GONE);
            activity.bgLayout.setVisibility(View.GONE);
            activity.textSizeLayout.setVisibility(View.GONE);
            activity.opacityLayout.setVisibility(View.GONE);
            activity.editorLayout.setVisibility(View.GONE);
            activity.textureLayout.setVisibility(View.GONE);
            activity.selectTab(activity.colorIcon, activity.colorLabel);
        }
    }
}
