/*
 * Forwards a tap to MyCreationActivity.onOptionClicked, which holds the actual handling for this
 * view.
 */
package photo.editor.effect.naturephotoeditor.Activities;

import android.view.View;

class MyCreationHomeListener implements View.OnClickListener {
    private final MyCreationActivity activity;

    MyCreationHomeListener(MyCreationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onOptionClicked();
    }
}
