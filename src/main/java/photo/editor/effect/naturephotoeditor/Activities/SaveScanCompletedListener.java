package photo.editor.effect.naturephotoeditor.Activities;

import android.media.MediaScannerConnection;
import android.net.Uri;
import android.util.Log;

/**
 * Logs where the media scanner put the saved picture in the gallery.
 */
class SaveScanCompletedListener implements MediaScannerConnection.OnScanCompletedListener {
    private final SecondEditActivity activity;

    SaveScanCompletedListener(SecondEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        Log.i("ExternalStorage", "Scanned " + path + ": " + uri);
    }
}
