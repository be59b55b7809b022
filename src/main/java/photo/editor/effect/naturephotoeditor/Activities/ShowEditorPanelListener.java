/*
 * Shows the editor panel, hides the six other option panels and highlights the editor tab, after
 * hiding the keyboard.
 */
package photo.editor.effect.naturephotoeditor.Activities;

import android.view.View;

class ShowEditorPanelListener implements View.OnClickListener {
    private final AddTextActivity activity;

    ShowEditorPanelListener(AddTextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AddTextActivity.hideKeyboard(activity);

        // Acts only while the panel is hidden, so tapping again leaves it open instead of closing
        // it, and the tab highlight is not redone.
        if (activity.editorLayout.getVisibility() == View.GONE) {
            activity.editorLayout.setVisibility(View.VISIBLE);
            activity.fontLayout.setVisibility(View.GONE);
            activity.colorLayout.setVisibility(View.GONE);
            activity.bgLayout.setVisibility(View.GONE);
            activity.textSizeLayout.setVisibility(View.GONE);
            activity.textureLayout.setVisibility(View.GONE);
            activity.opacityLayout.setVisibility(View.GONE);
            activity.selectTab(activity.editorIcon, activity.editorLabel);
        }
    }
}
