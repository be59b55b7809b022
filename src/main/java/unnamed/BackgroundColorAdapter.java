package unnamed;

import android.content.Context;

/**
 * Shows one colour a square: the text background colours to pick from.
 */
public class BackgroundColorAdapter extends ColorAdapter {

    public BackgroundColorAdapter(Context context, int[] colors) {
        super(context, colors);
    }
}
