package photo.editor.effect.naturephotoeditor.Activities;

import android.content.DialogInterface;

/**
 * NO in the revert dialog: closes it and keeps every change.
 */
class CancelDialogListener implements DialogInterface.OnClickListener {
    private final ImageEditingActivity activity;

    CancelDialogListener(ImageEditingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
