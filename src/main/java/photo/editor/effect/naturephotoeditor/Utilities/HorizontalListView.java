package photo.editor.effect.naturephotoeditor.Utilities;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

/**
 * A horizontally scrolling row of the adapter's views. A tap on one reports its position to the
 * item click listener, and the row is built again whenever the adapter's data changes.
 */
public class HorizontalListView extends HorizontalScrollView implements View.OnClickListener {
    private final LinearLayout row;
    private ListAdapter adapter;
    private AdapterView.OnItemClickListener onItemClickListener;

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        row = new LinearLayout(context);
        addView(row);
    }

    public void setAdapter(ListAdapter adapter) {
        this.adapter = adapter;
        adapter.registerDataSetObserver(new RowObserver());
        fillRow();
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    /** Asks the adapter for every view again, handing it the view it gave last time. */
    private void fillRow() {
        for (int position = 0; position < adapter.getCount(); position++) {
            View old = row.getChildAt(position);
            View view = adapter.getView(position, old, row);
            if (view != old) {
                if (old != null) {
                    row.removeViewAt(position);
                }
                row.addView(view, position);
            }
            view.setOnClickListener(this);
        }
        row.removeViews(adapter.getCount(), row.getChildCount() - adapter.getCount());
    }

    @Override
    public void onClick(View view) {
        // The row is not an AdapterView, so the listeners get no parent.
        if (onItemClickListener != null) {
            int position = row.indexOfChild(view);
            onItemClickListener.onItemClick(null, view, position, adapter.getItemId(position));
        }
    }

    private class RowObserver extends DataSetObserver {
        @Override
        public void onChanged() {
            fillRow();
        }
    }
}
