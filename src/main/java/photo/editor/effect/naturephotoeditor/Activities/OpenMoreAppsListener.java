package photo.editor.effect.naturephotoeditor.Activities;

import android.view.View;

/**
 * Does the same thing as OpenDeveloperPageListener and opens the developer page.
 */
class OpenMoreAppsListener implements View.OnClickListener {
    private final MainHome home;

    OpenMoreAppsListener(MainHome home) {
        this.home = home;
    }

    @Override
    public void onClick(View v) {
        home.openDeveloperPage();
    }
}
