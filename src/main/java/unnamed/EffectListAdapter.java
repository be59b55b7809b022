package unnamed;

import android.content.Context;

import java.util.ArrayList;

/**
 * Shows the thumbnails of the editor's effect list and highlights the chosen effect.
 */
public class EffectListAdapter extends DrawableAdapter {

    public EffectListAdapter(Context context, ArrayList<ThumbnailItem> items) {
        super(context, thumbnails(items));
    }

    private static int[] thumbnails(ArrayList<ThumbnailItem> items) {
        int[] ids = new int[items.size()];
        for (int i = 0; i < ids.length; i++) {
            ids[i] = items.get(i).thumbnailId;
        }
        return ids;
    }
}
