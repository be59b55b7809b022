/*
 * Builds fixed-size square ImageViews for an int array and reuses any view handed back. Subclasses
 * change only bind(). The highlight is worked out again on every getView call.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import photo.editor.effect.naturephotoeditor.R;

/**
 * Shows one drawable a square; the selected position, if any, sits on the highlight colour.
 */
public class DrawableAdapter extends BaseAdapter {
    protected final Context context;
    protected final int[] items;
    /**
     * -1 matches no position, so nothing is highlighted at first.
     */
    private int selectedPosition = -1;

    public DrawableAdapter(Context context, int[] items) {
        this.context = context;
        this.items = items;
    }

    public void setSelectedPosition(int position) {
        // No redraw happens here. The highlight moves only when getView runs again, for example
        // after notifyDataSetChanged.
        selectedPosition = position;
    }

    /** Puts one item's value on its square. */
    protected void bind(ImageView view, int item) {
        view.setImageResource(item);
    }

    @Override
    public int getCount() {
        return items.length;
    }

    @Override
    public Object getItem(int position) {
        return items[position];
    }

    @Override
    public long getItemId(int position) {
        // The id is the position. HorizontalListView passes it on to its click listener.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView view = (ImageView) convertView;
        if (view == null) {
            // The square is 60 dp. At density 2 that is 120 px, with 10 px padding on each side.
            int size = (int) (60 * context.getResources().getDisplayMetrics().density);
            view = new ImageView(context);
            view.setLayoutParams(new ViewGroup.LayoutParams(size, size));
            view.setPadding(size / 12, size / 12, size / 12, size / 12);
        }
        bind(view, items[position]);
        // Set on every call, because a reused view may still carry another position's highlight.
        view.setBackgroundColor(context.getResources().getColor(position == selectedPosition ? R.color.selecter_color : R.color.trans));
        return view;
    }
}
