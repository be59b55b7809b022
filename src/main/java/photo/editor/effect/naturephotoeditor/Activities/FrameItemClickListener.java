/*
 * Handles taps in the frame list. It sets the frame view and stores the position in the static
 * EditDefaults so the choice outlives this screen.
 */
package photo.editor.effect.naturephotoeditor.Activities;

import android.view.View;
import android.widget.AdapterView;

import photo.editor.effect.naturephotoeditor.Utilities.EditDefaults;

/**
 * Lays the tapped frame over the photo, or takes it away for entry 0, and remembers the choice.
 */
class FrameItemClickListener implements AdapterView.OnItemClickListener {
    private final ImageEditingActivity activity;

    FrameItemClickListener(ImageEditingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (position == 0) {
            activity.frameImage.setImageDrawable(null);
        } else {
            // frameItems and the adapter share positions, so position picks the entry the user
            // tapped.
            activity.frameImage.setImageResource(activity.frameItems.get(position).resourceId);
        }
        // Position 0 is stored as well, which records that no frame is chosen.
        EditDefaults.selectedFrame = position;
        activity.frameAdapter.setSelectedFrame(position);
        activity.frameAdapter.notifyDataSetChanged();
    }
}
