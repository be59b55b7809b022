/*
 * Handles taps in the overlay list. The tapped position picks a drawable from overlayIds, and the
 * adapter is told which entry to highlight.
 */
package photo.editor.effect.naturephotoeditor.Activities;

import android.view.View;
import android.widget.AdapterView;

import unnamed.FilterAdapter;

/**
 * Lays the tapped overlay over the photo and shows its opacity slider; entry 0 takes it away.
 */
class FilterItemClickListener implements AdapterView.OnItemClickListener {
    private final ImageEditingActivity activity;
    /**
     * Indexed by list position, so it needs an entry for every position the adapter shows; entry 0
     * is never read.
     */
    private final int[] overlayIds;
    private final FilterAdapter adapter;

    FilterItemClickListener(ImageEditingActivity activity, int[] overlayIds, FilterAdapter adapter) {
        this.activity = activity;
        this.overlayIds = overlayIds;
        this.adapter = adapter;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (position == 0) {
            activity.overlayImage.setImageDrawable(null);
            activity.opacitySeek.setVisibility(View.GONE);
        } else {
            activity.overlayImage.setImageResource(overlayIds[position]);
            activity.opacitySeek.setVisibility(View.VISIBLE);
        }
        // Marking the selection and then refreshing redraws the list, so the highlight moves to
        // the tapped entry.
        adapter.setSelectedPosition(position);
        adapter.notifyDataSetChanged();
    }
}
