/*
 * Adds a sticker to SecondEditActivity using the resource ID at the tapped position in the array
 * given at construction.
 */
package photo.editor.effect.naturephotoeditor.Activities;

import android.view.View;
import android.widget.AdapterView;

class SecondEditPrimaryItemClickListener implements AdapterView.OnItemClickListener {
    private final SecondEditActivity activity;
    private final int[] resourceIds;

    SecondEditPrimaryItemClickListener(SecondEditActivity activity, int[] resourceIds) {
        this.activity = activity;
        this.resourceIds = resourceIds;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position must be below resourceIds.length, so the list adapter and array must match in
        // size.
        activity.addResourceSticker(resourceIds[position]);
    }
}
