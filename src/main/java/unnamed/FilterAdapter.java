package unnamed;

import android.content.Context;

/**
 * Shows the editor's overlays, one drawable a square.
 */
public class FilterAdapter extends DrawableAdapter {

    public FilterAdapter(Context context, int[] drawables) {
        super(context, drawables);
    }
}
