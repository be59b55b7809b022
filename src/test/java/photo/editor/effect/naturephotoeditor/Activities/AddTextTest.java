/*
 * Robolectric tests that drive AddTextActivity's real layout by clicks and check the preview
 * TextView and what Done hands back. SecondEditActivity.pendingBitmap and EditDefaults.textAlpha
 * are static and outlive an activity, so each test clears them first. The ad flags are restored
 * afterwards for the same reason.
 */
package photo.editor.effect.naturephotoeditor.Activities;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import photo.editor.effect.naturephotoeditor.R;
import photo.editor.effect.naturephotoeditor.Utilities.EditDefaults;

@RunWith(RobolectricTestRunner.class)
public class AddTextTest {
    private AddTextActivity activity;
    private TextView preview;

    @Before
    public void open() {
        // Static results of an earlier test would otherwise make the null and alpha checks pass or
        // fail wrongly.
        SecondEditActivity.pendingBitmap = null;
        EditDefaults.textAlpha = 1.0f;
        activity = Robolectric.buildActivity(AddTextActivity.class).setup().get();
        // Runs tasks that the activity posted while starting up.
        idle();
        preview = activity.findViewById(R.id.resultTextview);
    }

    @After
    public void resetAds() {
        // These ad flags are static, so one test's setting would reach the next.
        com.google.android.gms.ads.AdRequest.noFill = false;
        com.facebook.ads.AdSettings.setTestMode(false);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
    }

    private void tapEntry(int listId, int i) {
        // The list's first child is its row, and entry i is child i of that row.
        ViewGroup row = (ViewGroup) ((ViewGroup) activity.findViewById(listId)).getChildAt(0);
        row.getChildAt(i).performClick();
    }

    private void type(String text) {
        ((EditText) activity.findViewById(R.id.edittext)).setText(text);
        // editDone applies the typed text. Idling then runs any update it posted.
        click(R.id.editDone);
        idle();
    }

    /** Draws the preview as the screen shows it. */
    private Bitmap drawPreview() {
        // Needs a laid-out preview, since a bitmap of zero size cannot be made.
        Bitmap b = Bitmap.createBitmap(preview.getWidth(), preview.getHeight(), Bitmap.Config.ARGB_8888);
        preview.draw(new Canvas(b));
        return b;
    }

    private static boolean hasPixel(Bitmap b, int color) {
        // Requires an exact ARGB match, so blended edge pixels never count.
        for (int y = 0; y < b.getHeight(); y++)
            for (int x = 0; x < b.getWidth(); x++)
                if (b.getPixel(x, y) == color) return true;
        return false;
    }

    @Test
    public void appliedTextIsPreviewedAndDoneHandsItBackAsABitmap() {
        type("Hello");
        assertEquals("Hello", preview.getText().toString());
        ((SeekBar) activity.findViewById(R.id.seek_opacity)).setProgress(51);
        click(R.id.done);
        Bitmap sticker = SecondEditActivity.pendingBitmap;
        assertNotNull(sticker);
        // Black pixels show the text was rendered into the handed-back bitmap.
        assertTrue(hasPixel(sticker, Color.BLACK));
        assertEquals(0.2f, EditDefaults.textAlpha, 1e-6);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void doneWithEmptyTextShowsTheErrorAndStaysOpen() {
        // Nothing has been typed, so Done must refuse.
        click(R.id.done);
        assertEquals("Please Enter Something !!", ((EditText) activity.findViewById(R.id.edittext)).getError().toString());
        assertNull(SecondEditActivity.pendingBitmap);
        assertFalse(activity.isFinishing());
    }

    @Test
    public void closeDropsTheText() {
        type("Hello");
        click(R.id.close);
        assertTrue(activity.isFinishing());
        assertNull(SecondEditActivity.pendingBitmap);
    }

    @Test
    public void fontColourBackgroundAndTextureTapsRestyleThePreview() throws Exception {
        type("Hello");
        // One entry per font in assets/font; the bold serif makes the preview bold.
        assertEquals(activity.getAssets().list("font").length,
                ((ViewGroup) ((ViewGroup) activity.findViewById(R.id.fontGV)).getChildAt(0)).getChildCount());
        // Font entry 2 must give the preview a bold typeface.
        tapEntry(R.id.fontGV, 2);
        assertTrue(preview.getTypeface().isBold());
        // Colour entry 2 is red: the text is painted red through a shader.
        tapEntry(R.id.colorGV, 2);
        assertTrue(preview.getPaint().getShader() instanceof BitmapShader);
        // Drawing the preview checks that the shader really paints the colour, not just that a
        // shader is set.
        assertTrue(hasPixel(drawPreview(), 0xFFE53935));
        tapEntry(R.id.bgGV, 2);
        // Background entry 2 is the same colour as colour entry 2.
        assertEquals(0xFFE53935, ((ColorDrawable) preview.getBackground()).getColor());
        // Kept so the texture tap can be shown to replace it with a new shader.
        BitmapShader colour = (BitmapShader) preview.getPaint().getShader();
        tapEntry(R.id.textureGv, 0);
        assertTrue(preview.getPaint().getShader() instanceof BitmapShader);
        assertNotSame(colour, preview.getPaint().getShader());
    }

    @Test
    public void slidersSetOpacityAndSize() {
        ((SeekBar) activity.findViewById(R.id.seek_opacity)).setProgress(102);
        // Progress 102 gives 102 / 255 = 0.4.
        assertEquals(0.4f, preview.getAlpha(), 1e-6);
        ((SeekBar) activity.findViewById(R.id.seek_size)).setProgress(33);
        // Progress 33 sets a text size of 33.
        assertEquals(33f, preview.getTextSize(), 1e-6);
    }

    @Test
    public void styleButtonsSetAndClearBoldItalicUnderlineAndStrike() {
        type("Hello");
        click(R.id.boldtext);
        // styleOf requires exactly one StyleSpan. So bold followed by italic must leave italic
        // alone, not both.
        assertEquals(Typeface.BOLD, styleOf(preview));
        click(R.id.italictext);
        assertEquals(Typeface.ITALIC, styleOf(preview));
        click(R.id.underlinetext);
        click(R.id.striketext);
        int decorations = Paint.UNDERLINE_TEXT_FLAG | Paint.STRIKE_THRU_TEXT_FLAG;
        assertEquals(decorations, preview.getPaintFlags() & decorations);
        // Normal clears the span style and both paint flags but keeps the text.
        click(R.id.normaltext);
        assertEquals(Typeface.NORMAL, styleOf(preview));
        assertEquals(0, preview.getPaintFlags() & decorations);
        assertEquals("Hello", preview.getText().toString());
    }

    private static int styleOf(TextView view) {
        Spanned text = (Spanned) view.getText();
        StyleSpan[] spans = text.getSpans(0, text.length(), StyleSpan.class);
        assertEquals(1, spans.length);
        return spans[0].getStyle();
    }

    @Test
    public void eachTabShowsOnlyItsPanelAndHighlightsItself() {
        // The three arrays are parallel: index t is a tab, its panel and its label.
        int[] tabs = {R.id.text_color, R.id.text_bg, R.id.text_opacity, R.id.text_bg_texture, R.id.text_size, R.id.text_editor, R.id.text_font};
        int[] panels = {R.id.textcolorLL, R.id.textbgLL, R.id.textopacityLL, R.id.textureLL, R.id.textsizeLL, R.id.editorLL, R.id.textfontLL};
        int[] labels = {R.id.color_text, R.id.bg_text, R.id.opacity_text, R.id.texture_text, R.id.size_text, R.id.editor_text, R.id.font_text};
        for (int t = 0; t < tabs.length; t++) {
            for (int from = 0; from < tabs.length; from++) {
                // From every other open panel; a second tap on the open tab leaves it open.
                click(tabs[from]);
                click(tabs[t]);
                click(tabs[t]);
                for (int p = 0; p < panels.length; p++)
                    assertEquals("tab " + t + " from " + from + " panel " + p, p == t ? View.VISIBLE : View.GONE,
                            activity.findViewById(panels[p]).getVisibility());
            }
            TextView label = activity.findViewById(labels[t]);
            assertEquals(View.VISIBLE, label.getVisibility());
            // The chosen tab's label takes the highlight colour, and its icon is tinted white.
            assertEquals(activity.getColor(R.color.selecter_color), label.getCurrentTextColor());
            assertEquals(new PorterDuffColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP),
                    ((ImageView) activity.findViewById(tabs[t])).getColorFilter());
            // The next tab's label is hidden, so only the chosen label shows.
            assertEquals(View.INVISIBLE, activity.findViewById(labels[(t + 1) % labels.length]).getVisibility());
        }
    }

    @Test
    public void backgroundToggleOffClearsTheBackgroundAndOnShowsTheList() {
        type("Hello");
        // A colour is picked first, so switching off must clear a real background.
        tapEntry(R.id.bgGV, 2);
        click(R.id.bgonoff);
        assertEquals(View.GONE, activity.findViewById(R.id.bgGV).getVisibility());
        assertEquals(Color.TRANSPARENT, ((ColorDrawable) preview.getBackground()).getColor());
        click(R.id.bgonoff);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.bgGV).getVisibility());
    }

    @Test
    public void shadowTogglesOnAndOff() {
        ImageView icon = activity.findViewById(R.id.ic_shadow);
        click(R.id.text_shadow);
        // The first tap turns the shadow on with radius 3 and the filled icon. The second tap
        // clears both.
        assertEquals(3f, preview.getShadowRadius(), 0);
        assertTrue(sameIcon(icon, R.drawable.ic_shadow_fill));
        click(R.id.text_shadow);
        assertEquals(0f, preview.getShadowRadius(), 0);
        assertTrue(sameIcon(icon, R.drawable.ic_shadow));
    }

    private boolean sameIcon(ImageView icon, int res) {
        // Compares pixels, because each load of a drawable yields a different object.
        return ((BitmapDrawable) icon.getDrawable()).getBitmap()
                .sameAs(((BitmapDrawable) activity.getDrawable(res)).getBitmap());
    }
}
