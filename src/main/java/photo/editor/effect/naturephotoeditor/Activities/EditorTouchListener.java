package photo.editor.effect.naturephotoeditor.Activities;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

/**
 * Keeps what the photo's layers leave of a touch on the photo area, so it never reaches the
 * blurred background behind it.
 */
class EditorTouchListener implements View.OnTouchListener {
    private final ImageEditingActivity activity;

    EditorTouchListener(ImageEditingActivity activity) {
        this.activity = activity;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
