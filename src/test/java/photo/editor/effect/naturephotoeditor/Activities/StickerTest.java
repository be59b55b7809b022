/*
 * Tests the sticker editing screen under Robolectric. Each activity is built on a 40 by 40
 * solid-green photo passed in through static fields; the tests then click tabs and list entries,
 * send synthetic touches and render views to bitmaps to read their pixels. A sticker in edit is
 * recognised by a pure red pixel where its delete handle is drawn, and topLeft predicts where a
 * new sticker's picture starts so that handle positions can be worked out. start() resets the
 * shared static state before every build, and the main looper is idled after actions because some
 * results only appear once it runs.
 */
package photo.editor.effect.naturephotoeditor.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

import photo.editor.effect.naturephotoeditor.R;
import photo.editor.effect.naturephotoeditor.Utilities.EditDefaults;
import photo.editor.effect.naturephotoeditor.Utilities.StickerView;

@RunWith(RobolectricTestRunner.class)
public class StickerTest {
    /**
     * Mid green, so JPEG pixels can be compared with tolerance in assertClose and never match the
     * red handle.
     */
    private static final int PHOTO = Color.rgb(0, 180, 0);
    private ActivityController<SecondEditActivity> controller;
    private SecondEditActivity activity;
    /**
     * Holds the photo view first and each added sticker after it, so its child count is 1 plus the
     * number of stickers.
     */
    private ViewGroup square;

    @Before
    public void start() {
        // All four values are static and survive between tests, so each is reset before the
        // activity is built.
        ImageEditingActivity.savedBitmap = solid(40, 40, PHOTO);
        SecondEditActivity.pendingBitmap = null;
        EditDefaults.textAlpha = 1f;
        MainHome.sharedPath = null;
        // setup() runs create, start and resume; the controller is kept to drive later lifecycle
        // steps.
        controller = Robolectric.buildActivity(SecondEditActivity.class).setup();
        idle();
        activity = controller.get();
        square = activity.findViewById(R.id.strRL);
    }

    @Test
    public void eachTabListsItsStickersAndATapAddsOneInEdit() {
        ImageView main = activity.findViewById(R.id.mainimg);
        // assertSame: the screen shows the very bitmap object placed in savedBitmap, not a copy.
        assertSame(ImageEditingActivity.savedBitmap, ((BitmapDrawable) main.getDrawable()).getBitmap());
        int[] tabs = {R.id.str1, R.id.str2, R.id.str3, R.id.str4};
        int[] lists = {R.id.strHLV11, R.id.strHLV22, R.id.strHLV33, R.id.strHLV44};
        // Art resource ids per tab, in the same order as tabs and lists; entry 1 of each is
        // compared with what gets drawn.
        int[][] art = {activity.strOne, activity.stickers, activity.text, activity.strFour};
        for (int t = 0; t < 4; t++) {
            activity.findViewById(tabs[t]).performClick();
            for (int l = 0; l < 4; l++) {
                // Only the clicked tab's list is visible; for t = 2 only strHLV33 satisfies l ==
                // t.
                assertEquals(l == t, activity.findViewById(lists[l]).getVisibility() == View.VISIBLE);
            }
            StickerView sticker = tap(lists[t], 1);
            // Stickers pile up across tabs: after tab t there are t + 1 stickers plus the photo,
            // so 5 children when t = 3.
            assertEquals(t + 2, square.getChildCount());
            Bitmap drawn = render(sticker);
            Bitmap expected = BitmapFactory.decodeResource(activity.getResources(), art[t][1]);
            int c = square.getWidth() / 2;
            // The centre pixel of the render must match the art's centre pixel, since a new
            // sticker's picture is centred in a view as wide as the square.
            assertEquals(expected.getPixel(expected.getWidth() / 2, expected.getHeight() / 2), drawn.getPixel(c, c));
            // A new sticker starts in edit, with its red handle at the top-left corner of its
            // picture.
            assertTrue(handleAt(sticker, topLeft(sticker, art[t][1])));
        }
    }

    @Test
    public void dragMovesCornerScalesAndTurnsDeleteRemovesPhotoTapEndsEdit() {
        StickerView sticker = tap(R.id.strHLV11, 0);
        float[] tl = topLeft(sticker, activity.strOne[0]);
        // half is half the drawn picture width, because tl[0] = (width - drawn) / 2 gives width /
        // 2 - tl[0] = drawn / 2.
        float half = sticker.getWidth() / 2f - tl[0];
        float cx = sticker.getWidth() / 2f + 20, cy = sticker.getHeight() / 2f + 10;
        // Dragging from the centre by (+20, +10) moves the picture, so the handle is expected at
        // the new centre minus half on both axes.
        drag(sticker, cx - 20, cy - 10, cx, cy);
        assertTrue(handleAt(sticker, new float[]{cx - half, cy - half}));
        // Corner handle from (+h,+h) to (-1.5h,+1.5h): 1.5 times larger, a quarter turn clockwise.
        drag(sticker, cx + half, cy + half, cx - 1.5f * half, cy + 1.5f * half);
        // The handle that sat at the top-left, (-h, -h) from the centre, turns and grows with the
        // picture to (+1.5h, -1.5h).
        float[] del = {cx + 1.5f * half, cy - 1.5f * half};
        assertTrue(handleAt(sticker, del));
        // A click on the photo ends editing, so the handle is no longer drawn.
        activity.findViewById(R.id.mainimg).performClick();
        assertFalse(handleAt(sticker, del));
        // A tap on its picture puts it back in edit; then its delete handle removes it.
        tapOn(sticker, cx, cy);
        assertTrue(handleAt(sticker, del));
        // A down on the delete handle is consumed and removes the sticker at once, leaving only
        // the photo.
        assertTrue(touch(sticker, MotionEvent.ACTION_DOWN, del[0], del[1]));
        assertEquals(1, square.getChildCount());
        // The activity's own list must drop the sticker as well as the view tree.
        assertFalse(activity.stickerViews.contains(sticker));
    }

    @Test
    public void textOpensAddTextAndItsBitmapIsAddedOnceOnResume() {
        activity.findViewById(R.id.text).performClick();
        // The Text button only starts AddTextActivity; the test plays out that screen's result by
        // setting pendingBitmap and textAlpha directly.
        assertEquals(AddTextActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        SecondEditActivity.pendingBitmap = solid(60, 30, Color.MAGENTA);
        EditDefaults.textAlpha = 0.5f;
        // A full background and foreground cycle ending in onResume, where the pending bitmap is
        // picked up.
        controller.pause().stop().restart().start().resume();
        idle();
        // The static is cleared once it is used, and exactly one sticker is added.
        assertNull(SecondEditActivity.pendingBitmap);
        assertEquals(2, square.getChildCount());
        StickerView sticker = (StickerView) square.getChildAt(1);
        // The new sticker takes EditDefaults.textAlpha as its view alpha.
        assertEquals(0.5f, sticker.getAlpha(), 0.001f);
        int c = square.getWidth() / 2;
        assertEquals(Color.MAGENTA, render(sticker).getPixel(c, c));
        // A second resume adds nothing, because pendingBitmap is now null.
        controller.pause().resume();
        idle();
        assertEquals(2, square.getChildCount());
    }

    @Test
    public void saveWritesTheSquareAsJpegScansItAndOpensShare() throws Exception {
        StickerView sticker = tap(R.id.strHLV11, 0);
        float[] tl = topLeft(sticker, activity.strOne[0]);
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd_HHmmss");
        // The file name is a timestamp; taking names just before and after the click brackets it,
        // and comparing strings works because every yyyyMMdd_HHmmss field has a fixed width.
        String before = format.format(new Date()) + ".jpg";
        activity.findViewById(R.id.save).performClick();
        String after = format.format(new Date()) + ".jpg";
        File saved = new File(MainHome.sharedPath);
        assertEquals(new File(Environment.getExternalStorageDirectory(), "Photo Editor"), saved.getParentFile());
        assertTrue(saved.getName().compareTo(before) >= 0 && saved.getName().compareTo(after) <= 0);
        // The saved path must have been handed to the media scanner.
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(saved.getPath()));
        assertEquals(ShareActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        Bitmap jpeg = BitmapFactory.decodeFile(saved.getPath());
        // The JPEG has the square's size; pixel (3, 3) lies in the photo corner, away from the
        // centred sticker.
        assertEquals(square.getWidth(), jpeg.getWidth());
        assertClose(PHOTO, jpeg.getPixel(3, 3));
        // The sticker was in edit: no delete handle is drawn into the file.
        assertClose(PHOTO, jpeg.getPixel((int) tl[0] - 4, (int) tl[1] - 4));
        // A file where the folder should be: nothing is written, Save says so and Share stays shut.
        assertTrue(saved.delete() && saved.getParentFile().delete() && saved.getParentFile().createNewFile());
        activity.findViewById(R.id.save).performClick();
        assertEquals("The picture could not be saved", ShadowToast.getTextOfLatestToast());
        // Null means no Share screen was started after the failed save.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void touchesOutsideAPicturePassOnAndOnlyOneStickerIsInEdit() {
        StickerView a = tap(R.id.strHLV11, 0);
        StickerView b = tap(R.id.strHLV11, 1);
        float[] tl = topLeft(a, activity.strOne[0]);
        // Adding b takes edit away from a, so only b's handle is drawn.
        assertFalse(handleAt(a, tl));
        assertTrue(handleAt(b, tl));
        // Move b right, off a's centre; a tap there reaches a beneath it, selects it and brings it up.
        float c = a.getWidth() / 2f;
        // c - tl[0] is half the drawn width, so b moves right by its full width and no longer
        // covers the centre c.
        drag(b, c, c, c + 2 * (c - tl[0]), c);
        tapOn(square, c, c);
        assertTrue(handleAt(a, tl));
        assertSame(a, square.getChildAt(square.getChildCount() - 1)); // drawn and touched above b now
        // b's handle would sit at tl shifted by that same width, but it is not drawn because b has
        // left edit.
        assertFalse(handleAt(b, new float[]{tl[0] + 2 * (c - tl[0]), tl[1]}));
        // b's delete corner does nothing while b is not in edit.
        assertFalse(touch(b, MotionEvent.ACTION_DOWN, tl[0] + 2 * (c - tl[0]) - 5, tl[1] - 5));
        // The ignored touch removed nothing: the photo and both stickers remain.
        assertEquals(3, square.getChildCount());
        // A tap off both pictures passes on to the photo, which ends editing.
        tapOn(square, 3, 3);
        assertFalse(handleAt(a, tl));
    }

    private StickerView tap(int list, int entry) {
        ((ViewGroup) ((ViewGroup) activity.findViewById(list)).getChildAt(0)).getChildAt(entry).performClick();
        idle();
        return (StickerView) square.getChildAt(square.getChildCount() - 1);
    }

    /** Where a freshly added sticker's picture starts: centred, at most half the view wide. */
    private float[] topLeft(StickerView v, int res) {
        Bitmap art = BitmapFactory.decodeResource(activity.getResources(), res);
        // The scale caps the drawn width at half the view: a 600-wide art in a 400-wide view gives
        // s = min(1, 200 / 600) = 1/3, drawn 200 wide from x = 100.
        float s = Math.min(1f, v.getWidth() / 2f / art.getWidth());
        return new float[]{(v.getWidth() - art.getWidth() * s) / 2, (v.getHeight() - art.getHeight() * s) / 2};
    }

    /** The red delete handle is drawn at p. */
    private boolean handleAt(StickerView v, float[] p) {
        // Exact match with Color.RED, so tinted or blended pixels do not count as the handle.
        return render(v).getPixel(Math.round(p[0]), Math.round(p[1])) == Color.RED;
    }

    private void drag(View v, float x0, float y0, float x1, float y1) {
        // Only the down has to be accepted; the results for move and up are ignored.
        assertTrue(touch(v, MotionEvent.ACTION_DOWN, x0, y0));
        touch(v, MotionEvent.ACTION_MOVE, x1, y1);
        touch(v, MotionEvent.ACTION_UP, x1, y1);
    }

    private void tapOn(View v, float x, float y) {
        touch(v, MotionEvent.ACTION_DOWN, x, y);
        touch(v, MotionEvent.ACTION_UP, x, y);
        idle();
    }

    private static boolean touch(View v, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Down time and event time are the same; the final 0 is the meta state, and each event
        // carries a single pointer.
        MotionEvent e = MotionEvent.obtain(now, now, action, x, y, 0);
        boolean handled = v.dispatchTouchEvent(e);
        // Returned to the pool that obtain took it from, once it has been dispatched.
        e.recycle();
        return handled;
    }

    private static Bitmap render(View v) {
        Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        // Draws the view and its children into a bitmap of the view's size, whatever is above it
        // on screen.
        v.draw(new Canvas(b));
        return b;
    }

    private static Bitmap solid(int w, int h, int color) {
        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        b.eraseColor(color);
        return b;
    }

    private static void assertClose(int expected, int actual) {
        // Sum of absolute channel differences; below 30 allows for JPEG loss, so green read back
        // as (2, 178, 1) gives d = 5.
        int d = Math.abs(Color.red(expected) - Color.red(actual)) + Math.abs(Color.green(expected) - Color.green(actual))
                + Math.abs(Color.blue(expected) - Color.blue(actual));
        // The failure message is the colour actually read, in hex.
        assertTrue(Integer.toHexString(actual), d < 30);
    }

    private static void idle() {
        // Runs everything queued on the main looper, including posted ad callbacks.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
