package photo.editor.effect.naturephotoeditor.Utilities;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;

/**
 * What the editing screens hand on to each other.
 */
public class EditDefaults {
    /** The picked photo, then its cropped square. */
    public static Bitmap selectedBitmap;
    /** The frame list position chosen in the editor; 0 is no frame. */
    public static int selectedFrame;
    /** The opacity of the last text that AddTextActivity handed back. */
    public static float textAlpha = 1.0f;

    /** The font of the screen titles, one of the fonts under assets/font. */
    public static Typeface getTypeface(Context context) {
        return Typeface.createFromAsset(context.getAssets(), "font/DejaVuSerif-Bold.ttf");
    }
}
