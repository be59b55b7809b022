package photo.editor.effect.naturephotoeditor.Activities;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

/**
 * A touch on the photo hides the overlay's opacity slider, then passes on to the photo beneath so
 * that it still moves and zooms.
 */
class OverlayHideTouchListener implements View.OnTouchListener {
    private final ImageEditingActivity activity;

    OverlayHideTouchListener(ImageEditingActivity activity) {
        this.activity = activity;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            activity.opacitySeek.setVisibility(View.GONE);
        }
        return false;
    }
}
