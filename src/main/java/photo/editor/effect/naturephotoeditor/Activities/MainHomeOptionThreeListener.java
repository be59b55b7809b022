package photo.editor.effect.naturephotoeditor.Activities;

import android.view.View;

/**
 * Does the same thing as MainHomeOptionOneListener and opens the developer page.
 */
class MainHomeOptionThreeListener implements View.OnClickListener {
    private final MainHome home;

    MainHomeOptionThreeListener(MainHome home) {
        this.home = home;
    }

    @Override
    public void onClick(View v) {
        home.openDeveloperPage();
    }
}
