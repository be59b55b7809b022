/*
 * Robolectric tests of the crop screen, which starts from the static EditDefaults.selectedBitmap
 * and, as the second test shows, leaves its square result there. One test turns a two-colour 60 x
 * 40 picture with a marker pixel and follows the result into a new editor. Another starts from a
 * gallery pick made in the editor, crops it, and checks that the same editor, stopped and
 * restarted, shows the square. A third checks that closing leaves the picture uncropped.
 */
package photo.editor.effect.naturephotoeditor.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import photo.editor.effect.naturephotoeditor.R;
import photo.editor.effect.naturephotoeditor.Utilities.EditDefaults;

@RunWith(RobolectricTestRunner.class)
public class CropTest {

    @Before
    public void reset() {
        // Both fields are static, so a value left by an earlier test would otherwise leak in;
        // selectedBitmap is the picture the crop screen starts from, and pickedNewImage is set by
        // a gallery pick made in the editor.
        EditDefaults.selectedBitmap = null;
        ImageEditingActivity.pickedNewImage = false;
    }

    /** 60x40: left half red, right half blue, a green marker at (15, 5). */
    private static Bitmap photo() {
        Bitmap b = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
        b.eraseColor(Color.RED);
        // Columns 30 to 59 are repainted blue, so each half is 30 columns wide and the colour seen
        // after a turn tells which half a pixel came from.
        for (int x = 30; x < 60; x++) {
            for (int y = 0; y < 40; y++) {
                b.setPixel(x, y, Color.BLUE);
            }
        }
        b.setPixel(15, 5, Color.GREEN);
        return b;
    }

    private static Activity openCrop(Intent intent) {
        // setup() takes the activity through create, start, resume and becoming visible; the
        // intent may be null when a test has none to pass.
        Activity crop = Robolectric.buildActivity(CropImageActivity.class, intent).setup().get();
        // Tasks the screen posts to the main looper during startup are run here, so the buttons
        // act on a fully set-up screen.
        shadowOf(Looper.getMainLooper()).idle();
        return crop;
    }

    private static Bitmap shownPhoto(Activity editor) {
        // The casts hold only while the view shows a BitmapDrawable; anything else fails the test
        // with a ClassCastException.
        return ((BitmapDrawable) ((ImageView) editor.findViewById(R.id.fl_gallery_img)).getDrawable()).getBitmap();
    }

    @Test
    public void turnedSquareReachesTheEditor() {
        EditDefaults.selectedBitmap = photo();
        Activity crop = openCrop(null);
        // Right, right, left: a net quarter turn clockwise.
        crop.findViewById(R.id.buttonRotateRight).performClick();
        crop.findViewById(R.id.buttonRotateRight).performClick();
        crop.findViewById(R.id.buttonRotateLeft).performClick();
        crop.findViewById(R.id.buttonDone).performClick();

        // getNextStartedActivity removes the intent it returns, so it is read once and reused
        // below to build the editor.
        Intent next = shadowOf(crop).getNextStartedActivity();
        assertEquals(ImageEditingActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(crop.isFinishing());
        // The editor is built from the very intent the crop screen sent, so the bitmap it shows is
        // what the crop produced.
        Bitmap shown = shownPhoto(Robolectric.buildActivity(ImageEditingActivity.class, next).setup().get());
        // A 60 x 40 picture turned a quarter is 40 x 60, and the square keeps the shorter side: 40
        // x 40.
        assertEquals(40, shown.getWidth());
        assertEquals(40, shown.getHeight());
        // Turned clockwise the left (red) half is on top, and the marker (15, 5) moves to (34, 5)
        // of the 40x60 picture, whose middle square starts at row 10: (34, 5) of the square.
        assertEquals(Color.RED, shown.getPixel(0, 0));
        // Square pixel (39, 39) is row 49 of the turned picture, which comes from source (49, 0)
        // in the blue half; likewise square (0, 0) comes from source (10, 39) in the red half.
        assertEquals(Color.BLUE, shown.getPixel(39, 39));
        assertEquals(Color.GREEN, shown.getPixel(34, 5));
    }

    @Test
    public void galleryPickFromTheEditorReturnsToIt() {
        EditDefaults.selectedBitmap = photo();
        // The editor is kept as a controller so it can later be paused, stopped and restarted like
        // an activity covered by the crop screen.
        ActivityController<ImageEditingActivity> controller = Robolectric.buildActivity(ImageEditingActivity.class).setup();
        ImageEditingActivity editor = controller.get();
        editor.findViewById(R.id.gallery).performClick();
        ShadowActivity.IntentForResult chooser = shadowOf(editor).getNextStartedActivityForResult();
        // The picker is started for a result with request code 110, and the result below is
        // delivered under that code.
        assertEquals(110, chooser.requestCode);

        // Robolectric's MediaStore hands back its own stand-in picture for any image uri.
        Uri image = Uri.parse("content://media/external/images/media/7");
        // receiveResult calls the editor's onActivityResult with this uri, as if the picker had
        // answered.
        shadowOf(editor).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(image));
        // The picked bitmap is kept here because the crop screen later replaces selectedBitmap
        // with its square.
        Bitmap picked = EditDefaults.selectedBitmap;
        assertTrue(ImageEditingActivity.pickedNewImage);
        Intent cropIntent = shadowOf(editor).getNextStartedActivity();
        assertEquals(CropImageActivity.class.getName(), cropIntent.getComponent().getClassName());

        shadowOf(editor).clearNextStartedActivities(); // the chooser is still listed
        // The editor is put in the stopped state the crop screen would leave it in, so restarting
        // it later runs its return path.
        controller.pause().stop();
        Activity crop = openCrop(cropIntent);
        // Done with no turn keeps the picked picture's orientation.
        crop.findViewById(R.id.buttonDone).performClick();
        // Back to the open editor: no second editor, flag cleared.
        assertNull(shadowOf(crop).getNextStartedActivity());
        assertTrue(crop.isFinishing());
        assertFalse(ImageEditingActivity.pickedNewImage);

        // Restart and resume bring back the same editor object, which must pick up the crop's
        // result without being rebuilt.
        controller.restart().resume();
        // The open editor now shows the crop's square of the picked picture.
        Bitmap shown = shownPhoto(editor);
        // assertSame proves the view shows the shared bitmap object itself, not a copy.
        assertSame(EditDefaults.selectedBitmap, shown);
        // The square's side is the picked picture's shorter edge; a 100 x 60 picture would give a
        // 60 x 60 square.
        int side = Math.min(picked.getWidth(), picked.getHeight());
        assertEquals(side, shown.getWidth());
        assertEquals(side, shown.getHeight());
    }

    @Test
    public void closeGoesBack() {
        EditDefaults.selectedBitmap = photo();
        Activity crop = openCrop(null);
        crop.findViewById(R.id.buttonclose).performClick();
        assertTrue(crop.isFinishing());
        assertNull(shadowOf(crop).getNextStartedActivity());
        // A width of 60 means closing left selectedBitmap as the untouched 60 x 40 picture.
        assertEquals(60, EditDefaults.selectedBitmap.getWidth());
    }
}
