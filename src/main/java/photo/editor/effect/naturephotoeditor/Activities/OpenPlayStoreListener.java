/*
 * Delegates a tap to MainHome.openPlayStore, which holds the handling for this button.
 */
package photo.editor.effect.naturephotoeditor.Activities;

import android.view.View;

class OpenPlayStoreListener implements View.OnClickListener {
    private final MainHome home;

    OpenPlayStoreListener(MainHome home) {
        this.home = home;
    }

    @Override
    public void onClick(View v) {
        home.openPlayStore();
    }
}
