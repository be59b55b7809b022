package unnamed;

import android.content.Context;

import java.util.ArrayList;

/**
 * Shows the thumbnails of the editor's frame list and highlights the chosen frame.
 */
public class FrameListAdapter extends EffectListAdapter {

    public FrameListAdapter(Context context, ArrayList<ThumbnailItem> items) {
        super(context, items);
    }

    public void setSelectedFrame(int position) {
        setSelectedPosition(position);
    }
}
