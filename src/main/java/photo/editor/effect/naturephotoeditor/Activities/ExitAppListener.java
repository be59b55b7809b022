/*
 * Closes the home activity and every activity below it in the same task via finishAffinity.
 */
package photo.editor.effect.naturephotoeditor.Activities;

import android.view.View;

class ExitAppListener implements View.OnClickListener {
    private final MainHome home;

    ExitAppListener(MainHome home) {
        this.home = home;
    }

    @Override
    public void onClick(View view) {
        home.finishAffinity();
    }
}
