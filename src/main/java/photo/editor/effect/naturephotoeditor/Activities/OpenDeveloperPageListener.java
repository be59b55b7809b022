package photo.editor.effect.naturephotoeditor.Activities;

import android.view.View;

/**
 * Does the same thing as OpenMoreAppsListener and opens the developer page.
 */
class OpenDeveloperPageListener implements View.OnClickListener {
    private final MainHome home;

    OpenDeveloperPageListener(MainHome home) {
        this.home = home;
    }

    @Override
    public void onClick(View v) {
        home.openDeveloperPage();
    }
}
