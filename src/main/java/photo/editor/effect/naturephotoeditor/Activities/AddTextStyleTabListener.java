/*
 * Handles a tap on the style tab. It hides the keyboard and, when the font panel is hidden, shows
 * it, hides the six other option panels and highlights the font tab through selectTab.
 */
package photo.editor.effect.naturephotoeditor.Activities;

import android.view.View;

class AddTextStyleTabListener implements View.OnClickListener {
    private final AddTextActivity activity;

    AddTextStyleTabListener(AddTextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AddTextActivity.hideKeyboard(activity);
        // If the font panel is already showing, the tap only hides the keyboard.
        if (activity.fontLayout.getVisibility() == View.GONE) {
            activity.fontLayout.setVisibility(View.VISIBLE);
            activity.colorLayout.setVisibility(View.GONE);
            activity.bgLayout.setVisibility(View.GONE);
            activity.opacityLayout.setVisibility(View.GONE);
            activity.textSizeLayout.setVisibility(View.GONE);
            activity.textureLayout.setVisibility(View.GONE);
            activity.editorLayout.setVisibility(View.GONE);
            activity.selectTab(activity.fontIcon, activity.fontLabel);
        }
    }
}
