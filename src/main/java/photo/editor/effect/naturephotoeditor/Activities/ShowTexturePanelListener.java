/*
 * Shows the texture panel, hides the six other option panels and highlights the texture tab, after
 * hiding the keyboard.
 */
package photo.editor.effect.naturephotoeditor.Activities;

import android.view.View;

class ShowTexturePanelListener implements View.OnClickListener {
    private final AddTextActivity activity;

    ShowTexturePanelListener(AddTextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AddTextActivity.hideKeyboard(activity);

        // Acts only while the panel is hidden, so a second tap leaves it open instead of toggling
        // it, and nothing else changes.
        if (activity.textureLayout.getVisibility() == View.GONE) {
            activity.textureLayout.setVisibility(View.VISIBLE);
            activity.fontLayout.setVisibility(View.GONE);
            activity.bgLayout.setVisibility(View.GONE);
            activity.colorLayout.setVisibility(View.GONE);
            activity.editorLayout.setVisibility(View.GONE);
            activity.textSizeLayout.setVisibility(View.GONE);
            activity.opacityLayout.setVisibility(View.GONE);

            activity.selectTab(activity.textureIcon, activity.textureLabel);
        }
    }
}
