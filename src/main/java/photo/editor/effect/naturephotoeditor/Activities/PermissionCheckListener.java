/*
 * Opens the gallery picker when the home screen reports storage permissions granted; otherwise it
 * requests them again and shows a toast asking the user to allow them.
 */
package photo.editor.effect.naturephotoeditor.Activities;

import android.view.View;
import android.widget.Toast;

class PermissionCheckListener implements View.OnClickListener {
    private final MainHome home;

    PermissionCheckListener(MainHome home) {
        this.home = home;
    }

    @Override
    public void onClick(View view) {
        home.requestStoragePermissions();
        if (home.permissionsGranted) {
            home.pickImageFromGallery();
        } else {
            home.requestStoragePermissions();
            Toast.makeText(home, "Please Allow All The Permissions !!", Toast.LENGTH_SHORT).show();
        }
    }
}
