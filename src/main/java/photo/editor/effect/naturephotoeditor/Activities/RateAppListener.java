/*
 * Forwards a tap to MainHome, which opens this app's store listing.
 */
package photo.editor.effect.naturephotoeditor.Activities;

import android.view.View;

/**
 * Delegates to MainHome.rateApp and does nothing else.
 */
class RateAppListener implements View.OnClickListener {
    private final MainHome home;

    RateAppListener(MainHome home) {
        this.home = home;
    }

    @Override
    public void onClick(View v) {
        home.rateApp();
    }
}
