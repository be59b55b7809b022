/*
 * Starts the PPolicy activity from the home screen with an explicit intent that carries no extras.
 */
package photo.editor.effect.naturephotoeditor.Activities;

import android.content.Intent;
import android.view.View;

class OpenPrivacyPolicyListener implements View.OnClickListener {
    private final MainHome home;

    OpenPrivacyPolicyListener(MainHome home) {
        this.home = home;
    }

    @Override
    public void onClick(View view) {
        Intent policyIntent = new Intent(home, PPolicy.class);
        home.startActivity(policyIntent);
    }
}
