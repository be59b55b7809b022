/*
 * Click handler that asks MainHome to request storage permissions and then starts camera capture
 * when MainHome's permissionsGranted flag is set; otherwise it requests the permissions again and
 * shows a short toast asking the user to allow them.
 */
package photo.editor.effect.naturephotoeditor.Activities;

import android.view.View;
import android.widget.Toast;

class PermissionCheckClickListener implements View.OnClickListener {
    final MainHome home;

    PermissionCheckClickListener(MainHome mainHome) {
        home = mainHome;
    }

    @Override
    public void onClick(View v) {

        home.requestStoragePermissions();
        if (home.permissionsGranted) {

            home.captureFromCamera();
        } else {
            home.requestStoragePermissions();
            showToast("Please Allow All The Permissions !!");
        }
    }
    private void showToast(String status) {
        Toast.makeText(home, status, Toast.LENGTH_SHORT).show();
    }
}
