/*
 * Robolectric tests of the photo editor screen, each run against a fresh editor that openEditor
 * builds over a 40 x 40 photo of coloured 10-pixel blocks. The tests click the screen's tools, tap
 * entries in its effect, frame and overlay lists, move its seek bars and send raw touch events.
 * They then read the outcome back through the activity's fields: the shown bitmap, the image
 * matrix, which lists and panels are visible, and colours drawn into an offscreen bitmap. Static
 * state in EditDefaults, ImageEditingActivity and the ad libraries is reset around each test
 * because it outlives a test.
 */
package photo.editor.effect.naturephotoeditor.Activities;

import static android.view.MotionEvent.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.graphics.*;
import android.graphics.drawable.*;
import android.os.*;
import android.view.*;
import android.widget.ImageView;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;

import java.util.*;

import com.facebook.ads.AdSettings;
import com.google.android.gms.ads.AdRequest;

import photo.editor.effect.naturephotoeditor.R;
import photo.editor.effect.naturephotoeditor.Utilities.EditDefaults;

@RunWith(RobolectricTestRunner.class)
public class EditorTest {
    /**
     * Shadow of the main looper: idle() runs every queued task and runOneTask() runs a single one,
     * which is how the tests step through the fades.
     */
    private final ShadowLooper looper = shadowOf(Looper.getMainLooper());
    private Bitmap photo;
    private ActivityController<ImageEditingActivity> controller;
    private ImageEditingActivity a;

    /** A 40 x 40 photo of 4 x 4 solid blocks; the top left one is red. */
    @Before
    public void openEditor() {
        photo = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 40; x++) for (int y = 0; y < 40; y++)
            photo.setPixel(x, y, Color.rgb(220 - 60 * (x / 10), 40 + 60 * (y / 10), 40 + 30 * (x / 10 + y / 10)));
        EditDefaults.selectedBitmap = photo;
        // Frame 0 means no frame, so the frame image starts empty.
        EditDefaults.selectedFrame = 0;
        // Cleared so the save test sees only the bitmap its own save writes.
        ImageEditingActivity.savedBitmap = null;
        controller = Robolectric.buildActivity(ImageEditingActivity.class).setup();
        a = controller.get();
        looper.idle();
    }

    @After
    public void resetAds() {
        // noFill and the test-mode flag are static switches that some tests turn on; resetting
        // them keeps the next test on the default ad path.
        AdRequest.noFill = false;
        AdSettings.setTestMode(false);
    }

    @Test
    public void effectsCrossFadeInDistinctFilteredPhotos() {
        click(R.id.effect);
        // Each new effect must differ from the photo and from every earlier effect, so this list
        // grows by one result per tap.
        List<Bitmap> looks = new ArrayList<>(List.of(photo));
        for (int i = 1; i <= 16; i++) {
            tap(a.effectList, i);
            if (i == 1) {
                // The photo stays while it fades out; the new one is set when the fade-out ends.
                for (int t = 0; t < 3 && a.galleryImage.getAnimation() == null; t++) looper.runOneTask();
                assertNotNull(a.galleryImage.getAnimation());
                assertSame(photo, shown());
            }
            looper.idle(); // Choreographer frames advance the clock: both fades run to their end
            assertNull(a.galleryImage.getAnimation());
            // The tapped entry takes the highlight colour.
            assertEquals(selected(), bg(entry(a.effectList, i)));
            // A mean channel difference above 4 out of 255 means the effect changed the whole
            // picture noticeably, not just a few pixels.
            for (Bitmap look : looks) assertTrue("effect " + i, difference(look, shown()) > 4);
            looks.add(shown());
        }
        // Entry 0 is no effect: the original photo object itself comes back.
        tap(a.effectList, 0);
        looper.idle();
        assertSame(photo, shown());
        assertEquals(selected(), bg(entry(a.effectList, 0)));
        // Entry 16, highlighted last, loses the highlight.
        assertNotEquals(selected(), bg(entry(a.effectList, 16)));
    }

    @Test
    public void frameIsLaidOverThePhotoAndKept() {
        // The frame list is the one shown when the editor opens, so no tool click is needed first.
        tap(a.frameList, 3);
        assertEquals(R.drawable.frame_00003, resId(a.frameImage));
        assertEquals(selected(), bg(entry(a.frameList, 3)));
        // A new editor starts with the kept frame highlighted.
        ImageEditingActivity reopened = Robolectric.buildActivity(ImageEditingActivity.class).setup().get();
        assertEquals(selected(), bg(entry(reopened.frameList, 3)));
        tap(a.frameList, 0);
        assertNull(a.frameImage.getDrawable());
        assertEquals(0, EditDefaults.selectedFrame);
    }

    @Test
    public void overlayIsLaidOverThePhotoWithTheSlidersOpacity() {
        click(R.id.overlay);
        tap(a.overlayList, 8);
        // The overlay uses the same drawable resource as the tapped thumbnail.
        assertEquals(resId((ImageView) entry(a.overlayList, 8)), resId(a.overlayImage));
        assertEquals(View.VISIBLE, a.opacitySeek.getVisibility());
        a.opacitySeek.setProgress(100);
        // The slider's progress is used unchanged as the image alpha: progress 100 gives alpha
        // 100.
        assertEquals(100, a.overlayImage.getImageAlpha());
        tap(a.overlayList, 0);
        assertNull(a.overlayImage.getDrawable());
        assertEquals(View.GONE, a.opacitySeek.getVisibility());
    }

    @Test
    public void slidersRecolourThePhotoTogetherSaveKeepsThemBackDropsTheRest() {
        click(R.id.adjust);
        click(R.id.iv_back); // nothing moved: contrast 75 is neutral, the red stays as it was
        assertColour(Color.rgb(220, 40, 40), seen());
        click(R.id.adjust);
        a.brightnessSeek.setProgress(150); // +50 on every channel
        // 220 + 50 clips to 255 and 40 + 50 gives 90.
        assertColour(Color.rgb(255, 90, 90), seen());
        a.saturationSeek.setProgress(0); // the grey of (270, 90, 90)
        // 128 matches 0.213·270 + 0.715·90 + 0.072·90, the grey of the unclipped (270, 90, 90), so
        // the sliders' effects are combined before any clipping.
        assertColour(Color.rgb(128, 128, 128), seen());
        a.hueSeek.setProgress(180); // a grey keeps its grey under a hue turn
        assertColour(Color.rgb(128, 128, 128), seen());
        a.saturationSeek.setProgress(128); // half of the colour back, and it is turned to cyan
        int saved = seen();
        // Half saturation puts each channel halfway back from grey 128, giving (199, 109, 109);
        // the expected colour is that offset mirrored about 128 by the hue setting of 180: 128 −
        // 71 ≈ 58 and 128 + 19 ≈ 148, within the tolerance of 2.
        assertColour(Color.rgb(58, 148, 148), saved);
        click(R.id.save);
        // Save while adjusting keeps the slider values and closes the panel instead of opening the
        // next screen.
        assertEquals(View.GONE, a.adjustPanel.getVisibility());
        assertNull(shadowOf(a).getNextStartedActivity());
        click(R.id.adjust);
        a.contrastSeek.setProgress(30);
        // Contrast 30 visibly changes the drawn pixel, so the back press below has something to
        // undo.
        assertNotEquals(saved, seen());
        click(R.id.iv_back);
        // Back drops the unsaved contrast, returning it to the neutral 75, while the saved
        // brightness stays at 150.
        assertEquals(75, a.contrastSeek.getProgress());
        assertEquals(150, a.brightnessSeek.getProgress());
        assertEquals(saved, seen());
    }

    @Test
    public void resetRevertsEverythingOnlyOnYes() {
        click(R.id.effect);
        tap(a.effectList, 5);
        looper.idle();
        tap(a.frameList, 2);
        click(R.id.overlay);
        tap(a.overlayList, 2);
        click(R.id.adjust);
        a.brightnessSeek.setProgress(150);
        click(R.id.save);
        Bitmap edited = shown();
        // No keeps every edit: the same bitmap object stays shown, and the frame and overlay
        // remain.
        answerReset(AlertDialog.BUTTON_NEGATIVE);
        assertSame(edited, shown());
        assertTrue(a.frameImage.getDrawable() != null && a.overlayImage.getDrawable() != null);
        answerReset(AlertDialog.BUTTON_POSITIVE);
        // Yes brings back the original photo object, removes the frame and overlay, and returns
        // the sliders to neutral.
        assertSame(photo, shown());
        assertTrue(a.frameImage.getDrawable() == null && a.overlayImage.getDrawable() == null);
        assertEquals(0, EditDefaults.selectedFrame);
        assertEquals(100, a.brightnessSeek.getProgress());
    }

    @Test
    public void dragMovesAndPinchZoomsThePhotoUntilAToolIsChosen() {
        // Touches go to the main layout, which moves or zooms the photo in response.
        View area = a.findViewById(R.id.fl_main);
        click(R.id.overlay);
        tap(a.overlayList, 1);
        touch(area, ACTION_DOWN, 100, 100); // hides the opacity slider and reaches the photo
        assertEquals(View.GONE, a.opacitySeek.getVisibility());
        touch(area, ACTION_MOVE, 130, 120);
        // The 40-pixel photo fitted to 320 pixels has scale 8; the finger moved 30 right and 20
        // down, so the offsets become 30 and 20.
        assertArrayEquals(new float[]{8, 30, 20}, placement(), 0.01f); // 40px fitted to 320px
        touch(area, ACTION_UP, 130, 120);
        touch(area, ACTION_DOWN, 100, 100);
        // A second finger goes down at (140, 100); its pointer index 1 is packed into the action
        // with ACTION_POINTER_INDEX_SHIFT.
        touch(area, ACTION_POINTER_DOWN | 1 << ACTION_POINTER_INDEX_SHIFT, 100, 100, 140, 100);
        touch(area, ACTION_MOVE, 80, 100, 160, 100); // fingers twice as far apart
        // Fingers 40 apart move to 80 apart, doubling the scale from 8 to 16 about their midpoint
        // (120, 100): x offset 120 + (30 − 120)·2 = −60, y offset 100 + (20 − 100)·2 = −60.
        assertArrayEquals(new float[]{16, -60, -60}, placement(), 0.01f);
        touch(area, ACTION_UP, 80, 100);
        touch(area, ACTION_DOWN, 100, 100);
        click(R.id.adjust);
        click(R.id.contrast); // EditStateResetter ends the drag
        touch(area, ACTION_MOVE, 200, 200);
        // Once a tool is chosen, the move has no effect and the placement stays as the pinch left
        // it.
        assertArrayEquals(new float[]{16, -60, -60}, placement(), 0.01f);
    }

    @Test
    public void saveFlattensThePhotoOpensTheNextScreenAndShowsTheLoadedAd() {
        click(R.id.save);
        // Save with no panel open starts the next screen.
        assertEquals(SecondEditActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        // The saved bitmap is drawn at the view's scale of 8, so its pixel (40, 40) is photo pixel
        // (5, 5).
        assertColour(photo.getPixel(5, 5), ImageEditingActivity.savedBitmap.getPixel(40, 40)); // 8 x 8 per photo pixel
        // Audience Network had no fill, so the AdMob ad was loaded and shown.
        assertFalse(logged("TAG Admob", "The interstitial wasn't loaded yet."));
        AdSettings.setTestMode(true);
        // Pausing and resuming makes the screen load its ads again, this time with test mode on.
        controller.pause().resume();
        looper.idle();
        click(R.id.save);
        // With test mode on, the Audience Network interstitial fills and is shown instead.
        assertTrue(logged("Tag FB", "Interstitial ad displayed."));
        AdSettings.setTestMode(false);
        AdRequest.noFill = true; // neither loads: no ad, but the next screen still opens
        controller.pause().resume();
        looper.idle();
        click(R.id.save);
        assertTrue(logged("TAG Admob", "The interstitial wasn't loaded yet."));
        // The next screen opens whatever the ads did.
        assertNotNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void toolsToggleTheirListOrPanelAndShowAtMostOne() {
        // Each click is paired by index with the name of the list or panel expected to be visible
        // afterwards; an empty name means nothing is shown.
        int[] tools = {R.id.effect, R.id.effect, R.id.overlay, R.id.frame, R.id.frame,
                R.id.adjust, R.id.contrast, R.id.contrast, R.id.hue, R.id.saturation};
        String[] shownAfter = {"effect", "", "overlay", "frame", "", "brightness", "contrast", "", "hue", "saturation"};
        // At start only the frame list is visible.
        assertEquals("frame", lists());
        for (int i = 0; i < tools.length; i++) {
            click(tools[i]);
            // The first five clicks affect only the lists; from adjust onward the visible adjust
            // panel is appended, so adjust alone shows brightness and a second contrast click
            // gives an empty string.
            assertEquals(shownAfter[i], lists() + (i < 5 ? "" : visible("brightness contrast saturation hue",
                    a.brightnessPanel, a.contrastPanel, a.saturationPanel, a.huePanel)));
        }
        // The saturation label is shown along with the last panel opened.
        assertEquals(View.VISIBLE, a.saturationLabel.getVisibility());
    }

    @Test
    public void backLeavesTheAdjustViewFirstAndTreatsZeroAsUnsaved() {
        click(R.id.adjust);
        // Brightness 0 is saved next, yet the later back press restores 100 rather than 0: a saved
        // value of 0 counts as nothing saved.
        a.brightnessSeek.setProgress(0);
        click(R.id.save);
        click(R.id.adjust);
        a.brightnessSeek.setProgress(150);
        click(R.id.iv_back);
        assertEquals(100, a.brightnessSeek.getProgress());
        assertEquals(View.GONE, a.adjustPanel.getVisibility());
        // Leaving the adjust view brings back the effect list, and the activity stays open.
        assertEquals("effect", lists());
        assertFalse(a.isFinishing());
        // Only a second back press, with the adjust view gone, finishes the editor.
        a.onBackPressed();
        assertTrue(a.isFinishing());
    }

    private void click(int id) { a.findViewById(id).performClick(); }
    /**
     * Each list wraps its entries in a single child group, so entry i is the i-th child of child
     * 0.
     */
    private static View entry(ViewGroup list, int i) { return ((ViewGroup) list.getChildAt(0)).getChildAt(i); }
    private static void tap(ViewGroup list, int i) { entry(list, i).performClick(); }
    private int selected() { return a.getColor(R.color.selecter_color); }
    /**
     * Highlight checks need a solid colour background; any other background fails the cast.
     */
    private static int bg(View v) { return ((ColorDrawable) v.getBackground()).getColor(); }
    /**
     * Robolectric records the resource id a drawable was created from, which lets a test compare
     * drawables by resource.
     */
    private static int resId(ImageView v) { return shadowOf(v.getDrawable()).getCreatedFromResId(); }
    private Bitmap shown() { return ((BitmapDrawable) a.galleryImage.getDrawable()).getBitmap(); }

    /** The photo's pixel in the red block as drawn, colour filter included. */
    private int seen() {
        // The view is drawn into a bitmap of its own size, so any colour filter is applied just as
        // on screen.
        Bitmap b = Bitmap.createBitmap(a.galleryImage.getWidth(), a.galleryImage.getHeight(), Bitmap.Config.ARGB_8888);
        a.galleryImage.draw(new Canvas(b));
        // At the view's scale of 8, view pixel (40, 40) falls on photo pixel (5, 5), inside the
        // red top-left block.
        return b.getPixel(40, 40);
    }

    /** Mean difference per colour channel, 0 to 255. */
    private static double difference(Bitmap x, Bitmap y) {
        double sum = 0;
        // Shifts 0, 8 and 16 read blue, green and red; alpha is skipped, and both bitmaps must be
        // the same size.
        for (int i = 0; i < x.getWidth(); i++) for (int j = 0; j < x.getHeight(); j++) for (int k = 0; k < 24; k += 8)
            sum += Math.abs((x.getPixel(i, j) >> k & 255) - (y.getPixel(i, j) >> k & 255));
        // The sum covers width × height × 3 channel values, so identical bitmaps give 0 and the
        // largest possible result is 255.
        return sum / (x.getWidth() * x.getHeight() * 3);
    }

    private static void assertColour(int expected, int actual) {
        // Each of the three colour channels may be off by up to 2 to absorb rounding in the colour
        // filters; the failure message shows the actual colour in hex.
        for (int k = 0; k < 24; k += 8) assertEquals(Integer.toHexString(actual), expected >> k & 255, actual >> k & 255, 2);
    }

    /** Scale, x and y offset of the photo inside its view. */
    private float[] placement() {
        float[] m = new float[9];
        a.galleryImage.getImageMatrix().getValues(m);
        // Matrix values 0, 2 and 5 are the x scale, the x translation and the y translation.
        return new float[]{m[0], m[2], m[5]};
    }

    /** One finger per x, y pair. */
    private static void touch(View v, int action, float... xy) {
        // Pairs become pointers in order: (x0, y0) is pointer id 0 and (x1, y1) is pointer id 1.
        PointerCoords[] c = new PointerCoords[xy.length / 2];
        for (int i = 0; i < c.length; i++) {
            c[i] = new PointerCoords();
            c[i].x = xy[2 * i];
            c[i].y = xy[2 * i + 1];
        }
        long t = SystemClock.uptimeMillis();
        // Event time and down time are both the current uptime; only the first c.length ids of {0,
        // 1} are used, so at most two fingers are supported.
        v.dispatchTouchEvent(obtain(t, t, action, c.length, new int[]{0, 1}, c, 0, 1, 1, 0, 0, InputDevice.SOURCE_TOUCHSCREEN, 0));
    }

    private void answerReset(int button) {
        click(R.id.reset);
        // The reset click shows a confirm dialog, and the latest dialog created is the one just
        // opened.
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(button).performClick();
        // Idling runs any work the answer posts before the dialog is checked.
        looper.idle();
        assertFalse(dialog.isShowing());
    }

    private static boolean logged(String tag, String message) {
        // True only if a log line under exactly this tag has exactly this message.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) if (item.msg.equals(message)) return true;
        return false;
    }

    private String lists() { return visible("effect frame overlay", a.effectList, a.frameList, a.overlayList); }

    private static String visible(String names, View... views) {
        String s = "";
        // Names are split on spaces and matched to the views by position; visible names are joined
        // with no separator, so several visible views give one run-together string.
        for (int i = 0; i < views.length; i++) if (views[i].getVisibility() == View.VISIBLE) s += names.split(" ")[i];
        return s;
    }
}
