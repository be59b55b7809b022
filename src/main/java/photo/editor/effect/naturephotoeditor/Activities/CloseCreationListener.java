/*
 * Finishes MyCreationActivity when the view this listener is bound to is tapped.
 */
package photo.editor.effect.naturephotoeditor.Activities;

import android.view.View;

class CloseCreationListener implements View.OnClickListener {
    private final MyCreationActivity activity;

    CloseCreationListener(MyCreationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
