/*
 * Starts MyCreationActivity from the home screen, then asks the home screen to show its Facebook
 * interstitial.
 */
package photo.editor.effect.naturephotoeditor.Activities;

import android.content.Intent;
import android.view.View;

class OpenCreationsListener implements View.OnClickListener {
    private final MainHome home;

    OpenCreationsListener(MainHome home) {
        this.home = home;
    }

    @Override
    public void onClick(View view) {
        home.startActivity(new Intent(home, MyCreationActivity.class));
        home.showFacebookInterstitial();
    }
}
