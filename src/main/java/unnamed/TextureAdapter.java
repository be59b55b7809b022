package unnamed;

import android.content.Context;

/**
 * Shows the text textures, one drawable a square.
 */
public class TextureAdapter extends DrawableAdapter {

    public TextureAdapter(Context context, int[] drawables) {
        super(context, drawables);
    }
}
