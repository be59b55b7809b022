/*
 * Keeps the sticker's whole placement in one Matrix that drawing, the handles and hit tests all
 * share. place() sets that matrix lazily, once the view has a size. A drag posts translations, and
 * the turn handle posts a scale and a rotation around the picture's centre. The listener is called
 * from touch handling, so it must be set before a touch reaches the picture or a handle.
 */
package photo.editor.effect.naturephotoeditor.Utilities;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

/**
 * One sticker over the picture. It fills its parent but answers only touches on its picture: a
 * drag moves it, and in edit the top-left handle deletes it and the bottom-right handle scales and
 * turns it around its centre. Any other touch passes on to what lies beneath.
 */
public class StickerView extends View {
    /**
     * What the current pointer does between its down and its up event. NONE ignores moves.
     */
    private static final int NONE = 0;
    private static final int DRAG = 1;
    private static final int TURN = 2;

    /**
     * Maps bitmap pixels to view coordinates. It is rebuilt from scratch by place() after each new
     * bitmap.
     */
    private final Matrix matrix = new Matrix();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * The handles are 12 dp. At density 2 that is 24 px, with a 36 px touch reach.
     */
    private final float handleRadius;
    private Bitmap bitmap;
    /**
     * Cleared by setBitmap so the next draw or touch centres the new picture again.
     */
    private boolean placed;
    private boolean inEdit;
    private int mode = NONE;
    /**
     * The previous event's position. Each move applies only the change since then.
     */
    private float lastX, lastY;
    private StickerListener listener;

    public interface StickerListener {
        void onDelete();

        void onBringToFront(StickerView stickerView);

        void onSelect(StickerView stickerView);
    }

    public StickerView(Context context) {
        super(context);
        handleRadius = 12 * context.getResources().getDisplayMetrics().density;
        paint.setStrokeWidth(2 * context.getResources().getDisplayMetrics().density);
    }

    public void setImageResource(int resId) {
        setBitmap(BitmapFactory.decodeResource(getResources(), resId));
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        placed = false;
        invalidate();
    }

    public void setOperationListener(StickerListener listener) {
        this.listener = listener;
    }

    public void setInEdit(boolean inEdit) {
        this.inEdit = inEdit;
        invalidate();
    }

    /** The picture's corners on the view, clockwise from top-left. */
    private float[] corners() {
        // The array order is x, y of top-left, top-right, bottom-right, then bottom-left. So
        // c[0..1] is the delete handle and c[4..5] the turn handle.
        float[] points = {0, 0, bitmap.getWidth(), 0, bitmap.getWidth(), bitmap.getHeight(), 0, bitmap.getHeight()};
        matrix.mapPoints(points);
        return points;
    }

    /** The picture starts centred, at most half as wide as the view. */
    private void place() {
        // Only shrinks, never enlarges. In a 1080 px view, an 800 px bitmap gets 540 / 800 =
        // 0.675, while a 300 px bitmap keeps scale 1.
        float scale = Math.min(1f, getWidth() / 2f / bitmap.getWidth());
        matrix.setScale(scale, scale);
        // Centres the scaled picture in both directions.
        matrix.postTranslate((getWidth() - bitmap.getWidth() * scale) / 2, (getHeight() - bitmap.getHeight() * scale) / 2);
        placed = true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Before layout the width is 0, and place() would then compute a scale of 0.
        if (bitmap == null || getWidth() == 0) {
            return;
        }
        if (!placed) {
            place();
        }
        canvas.drawBitmap(bitmap, matrix, null);
        if (inEdit) {
            float[] c = corners();
            paint.setColor(Color.WHITE);
            for (int i = 0; i < 8; i += 2) {
                // The modulo wraps the last edge. When i = 6, bottom-left joins back to top-left.
                canvas.drawLine(c[i], c[i + 1], c[(i + 2) % 8], c[(i + 3) % 8], paint);
            }
            paint.setColor(Color.RED);
            canvas.drawCircle(c[0], c[1], handleRadius, paint);
            paint.setColor(Color.BLUE);
            canvas.drawCircle(c[4], c[5], handleRadius, paint);
        }
    }

    private boolean near(float x, float y, float px, float py) {
        // The touch reach is 1.5 times the drawn circle, which makes the small handles easier to
        // hit.
        return Math.hypot(x - px, y - py) <= handleRadius * 1.5f;
    }

    private boolean onPicture(float x, float y) {
        // Maps the touch back into bitmap space, so a turned or scaled picture is tested by its
        // real outline rather than by its bounding box.
        Matrix inverse = new Matrix();
        matrix.invert(inverse);
        float[] point = {x, y};
        inverse.mapPoints(point);
        return point[0] >= 0 && point[1] >= 0 && point[0] <= bitmap.getWidth() && point[1] <= bitmap.getHeight();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null) {
            // Without a bitmap, no touch is taken, so it passes to the views beneath.
            return false;
        }
        if (!placed) {
            place();
        }
        float x = event.getX();
        float y = event.getY();
        // The corners are taken before this event's change is applied. So the turn centre is the
        // centre of the current placement.
        float[] c = corners();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The delete handle is tested first, so it wins even though it also lies on the
                // picture.
                if (inEdit && near(x, y, c[0], c[1])) {
                    listener.onDelete();
                    return true;
                }
                if (inEdit && near(x, y, c[4], c[5])) {
                    mode = TURN;
                } else if (onPicture(x, y)) {
                    mode = DRAG;
                    // onSelect fires only while the sticker is out of edit. Bring-to-front fires
                    // on every touch of the picture.
                    if (!inEdit) {
                        listener.onSelect(this);
                    }
                    listener.onBringToFront(this);
                } else {
                    // Declining the down event means this view gets none of the gesture's later
                    // events.
                    return false;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (mode == DRAG) {
                    matrix.postTranslate(x - lastX, y - lastY);
                } else if (mode == TURN) {
                    // The handle's distance from the centre gives the scale, its angle the turn.
                    float cx = (c[0] + c[4]) / 2;
                    float cy = (c[1] + c[5]) / 2;
                    // The ratio of the handle's new and old distances from the centre. For
                    // example, 100 px moving to 110 px scales by 1.1.
                    float scale = (float) (Math.hypot(x - cx, y - cy) / Math.hypot(lastX - cx, lastY - cy));
                    double degrees = Math.toDegrees(Math.atan2(y - cy, x - cx) - Math.atan2(lastY - cy, lastX - cx));
                    matrix.postScale(scale, scale, cx, cy);
                    matrix.postRotate((float) degrees, cx, cy);
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mode = NONE;
                break;
        }
        // This also runs on the down event, so the first move measures from the touch-down point.
        lastX = x;
        lastY = y;
        return true;
    }
}
