/*
 * Sets the preview text's background to the colour at the tapped position in the activity's
 * textColors array.
 */
package photo.editor.effect.naturephotoeditor.Activities;

import android.view.View;
import android.widget.AdapterView;

class BackgroundColorItemClickListener implements AdapterView.OnItemClickListener {
    private final AddTextActivity activity;

    BackgroundColorItemClickListener(AddTextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position indexes textColors directly, so the list must not show more items than the
        // array holds.
        activity.resultText.setBackgroundColor(activity.textColors[position]);
    }
}
