package unnamed;

import android.content.Context;

import com.zomato.photofilters.imageprocessors.a;

/**
 * The editor's sixteen effects, one for each position of the effect list after the first. Each is
 * a brightness shift, a contrast and a saturation factor, and a tint whose alpha sets its strength.
 */
public class PhotoEffects {

    /** Warm. */
    public static a filterForPosition1(Context context) {
        return new a(10, 1.1f, 1.2f, 0x30FF8000);
    }

    /** Cool. */
    public static a filterForPosition2(Context context) {
        return new a(0, 1.1f, 1.0f, 0x300080FF);
    }

    /** Grey. */
    public static a filterForPosition3(Context context) {
        return new a(0, 1.2f, 0f, 0);
    }

    /** Sepia. */
    public static a filterForPosition4(Context context) {
        return new a(10, 1.0f, 0f, 0x80704214);
    }

    /** Vivid. */
    public static a filterForPosition5(Context context) {
        return new a(0, 1.3f, 1.8f, 0);
    }

    /** Faded. */
    public static a filterForPosition6(Context context) {
        return new a(40, 0.7f, 0.6f, 0);
    }

    /** Dark. */
    public static a filterForPosition7(Context context) {
        return new a(-50, 1.2f, 1.0f, 0);
    }

    /** Bright. */
    public static a filterForPosition8(Context context) {
        return new a(50, 1.0f, 1.1f, 0);
    }

    /** Rose. */
    public static a filterForPosition9(Context context) {
        return new a(0, 1.0f, 1.0f, 0x50FF4080);
    }

    /** Green. */
    public static a filterForPosition10(Context context) {
        return new a(0, 1.0f, 1.0f, 0x4040C040);
    }

    /** Violet. */
    public static a filterForPosition11(Context context) {
        return new a(-10, 1.1f, 1.0f, 0x508040C0);
    }

    /** Golden. */
    public static a filterForPosition12(Context context) {
        return new a(20, 1.1f, 1.3f, 0x50FFC000);
    }

    /** Stark black and white. */
    public static a filterForPosition13(Context context) {
        return new a(0, 1.8f, 0f, 0);
    }

    /** Teal. */
    public static a filterForPosition14(Context context) {
        return new a(0, 1.2f, 0.8f, 0x4000A0A0);
    }

    /** Flat. */
    public static a filterForPosition15(Context context) {
        return new a(0, 0.5f, 1.0f, 0);
    }

    /** Red. */
    public static a filterForPosition16(Context context) {
        return new a(-20, 1.3f, 1.5f, 0x40FF0000);
    }
}
