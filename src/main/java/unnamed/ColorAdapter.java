package unnamed;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.widget.ImageView;

/**
 * Shows one colour a square: the text colours to pick from.
 */
public class ColorAdapter extends DrawableAdapter {

    public ColorAdapter(Context context, int[] colors) {
        super(context, colors);
    }

    @Override
    protected void bind(ImageView view, int color) {
        view.setImageDrawable(new ColorDrawable(color));
    }
}
