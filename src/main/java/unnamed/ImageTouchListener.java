/*
 * Moves and zooms an ImageView through its image matrix. savedMatrix holds the placement at the
 * start of a gesture, and each move rebuilds matrix from it plus the whole offset or scale since
 * then. The gesture mode lives in the static ImageEditingActivity.imageState, which the activity
 * shares. The matrices belong to this instance, so one listener follows one view's placement.
 */
package unnamed;

import android.graphics.Matrix;
import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import photo.editor.effect.naturephotoeditor.Activities.ImageEditingActivity;

/**
 * Moves the photo with one finger and zooms it with two, keeping the gesture in
 * ImageEditingActivity.imageState.
 */
public class ImageTouchListener implements View.OnTouchListener {
    /**
     * The placement shown now. It is written to the view after every event.
     */
    private final Matrix matrix = new Matrix();
    private final Matrix savedMatrix = new Matrix();
    private final PointF start = new PointF();
    private final PointF mid = new PointF();
    /**
     * The finger spacing when zoom began, the divisor of each later scale.
     */
    private float oldDistance = 1f;

    private static float spacing(MotionEvent event) {
        // The distance between the first two pointers.
        return (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1));
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        ImageView view = (ImageView) v;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The first touch takes over the fitted placement, so the photo does not jump.
                if (view.getScaleType() != ImageView.ScaleType.MATRIX) {
                    // Copies the fitted matrix before switching to MATRIX, which keeps the photo
                    // where it was drawn.
                    matrix.set(view.getImageMatrix());
                    view.setScaleType(ImageView.ScaleType.MATRIX);
                }
                savedMatrix.set(matrix);
                start.set(event.getX(), event.getY());
                ImageEditingActivity.imageState = EditModeController.DRAG;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                oldDistance = spacing(event);
                // Fingers closer than 10 px do not start a zoom. A tiny starting spacing would
                // give huge scales.
                if (oldDistance > 10f) {
                    savedMatrix.set(matrix);
                    // The midpoint of the two fingers is the fixed pivot for the zoom.
                    mid.set((event.getX(0) + event.getX(1)) / 2, (event.getY(0) + event.getY(1)) / 2);
                    ImageEditingActivity.imageState = EditModeController.ZOOM;
                }
                break;
            case MotionEvent.ACTION_UP:
            // Lifting any finger ends the gesture. A finger still down does not drag again until a
            // new down event.
            case MotionEvent.ACTION_POINTER_UP:
                ImageEditingActivity.imageState = EditModeController.NONE;
                break;
            case MotionEvent.ACTION_MOVE:
                if (ImageEditingActivity.imageState == EditModeController.DRAG) {
                    matrix.set(savedMatrix);
                    // The offset is measured from the down point, not from the last event, so
                    // rounding does not build up.
                    matrix.postTranslate(event.getX() - start.x, event.getY() - start.y);
                } else if (ImageEditingActivity.imageState == EditModeController.ZOOM && spacing(event) > 10f) {
                    matrix.set(savedMatrix);
                    // For example, a spacing of 200 px at the start and 300 px now scales by 1.5
                    // about mid.
                    float scale = spacing(event) / oldDistance;
                    matrix.postScale(scale, scale, mid.x, mid.y);
                }
                break;
        }
        view.setImageMatrix(matrix);
        return true;
    }
}
