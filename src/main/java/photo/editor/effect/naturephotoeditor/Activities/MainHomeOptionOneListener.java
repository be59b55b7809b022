package photo.editor.effect.naturephotoeditor.Activities;

import android.view.View;

/**
 * Does the same thing as MainHomeOptionThreeListener and opens the developer page.
 */
class MainHomeOptionOneListener implements View.OnClickListener {
    private final MainHome home;

    MainHomeOptionOneListener(MainHome home) {
        this.home = home;
    }

    @Override
    public void onClick(View v) {
        home.openDeveloperPage();
    }
}
