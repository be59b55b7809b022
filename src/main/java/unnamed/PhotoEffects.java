package unnamed;

import android.content.Context;

import com.zomato.photofilters.imageprocessors.Filter;

/**
 * The editor's sixteen effects, one for each position of the effect list after the first. Each is
 * a brightness shift, a contrast and a saturation factor, and a tint whose alpha sets its strength.
 */
public class PhotoEffects {

    /** Warm. */
    public static Filter filterForPosition1(Context context) {
        return new Filter(10, 1.1f, 1.2f, 0x30FF8000);
    }

    /** Cool. */
    public static Filter filterForPosition2(Context context) {
        return new Filter(0, 1.1f, 1.0f, 0x300080FF);
    }

    /** Grey. */
    public static Filter filterForPosition3(Context context) {
        return new Filter(0, 1.2f, 0f, 0);
    }

    /** Sepia. */
    public static Filter filterForPosition4(Context context) {
        return new Filter(10, 1.0f, 0f, 0x80704214);
    }

    /** Vivid. */
    public static Filter filterForPosition5(Context context) {
        return new Filter(0, 1.3f, 1.8f, 0);
    }

    /** Faded. */
    public static Filter filterForPosition6(Context context) {
        return new Filter(40, 0.7f, 0.6f, 0);
    }

    /** Dark. */
    public static Filter filterForPosition7(Context context) {
        return new Filter(-50, 1.2f, 1.0f, 0);
    }

    /** Bright. */
    public static Filter filterForPosition8(Context context) {
        return new Filter(50, 1.0f, 1.1f, 0);
    }

    /** Rose. */
    public static Filter filterForPosition9(Context context) {
        return new Filter(0, 1.0f, 1.0f, 0x50FF4080);
    }

    /** Green. */
    public static Filter filterForPosition10(Context context) {
        return new Filter(0, 1.0f, 1.0f, 0x4040C040);
    }

    /** Violet. */
    public static Filter filterForPosition11(Context context) {
        return new Filter(-10, 1.1f, 1.0f, 0x508040C0);
    }

    /** Golden. */
    public static Filter filterForPosition12(Context context) {
        return new Filter(20, 1.1f, 1.3f, 0x50FFC000);
    }

    /** Stark black and white. */
    public static Filter filterForPosition13(Context context) {
        return new Filter(0, 1.8f, 0f, 0);
    }

    /** Teal. */
    public static Filter filterForPosition14(Context context) {
        return new Filter(0, 1.2f, 0.8f, 0x4000A0A0);
    }

    /** Flat. */
    public static Filter filterForPosition15(Context context) {
        return new Filter(0, 0.5f, 1.0f, 0);
    }

    /** Red. */
    public static Filter filterForPosition16(Context context) {
        return new Filter(-20, 1.3f, 1.5f, 0x40FF0000);
    }
}
