/*
 * Applies the font asset at the tapped position to the preview text and records the choice in the
 * activity's changed flag and selectedIndex.
 */
package photo.editor.effect.naturephotoeditor.Activities;

import android.graphics.Typeface;
import android.view.View;
import android.widget.AdapterView;

class FontItemClickListener implements AdapterView.OnItemClickListener {
    private final AddTextActivity activity;

    FontItemClickListener(AddTextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A new Typeface is loaded from assets on each tap; position must lie within fontFiles.
        activity.resultText.setTypeface(Typeface.createFromAsset(activity.getAssets(), AddTextActivity.fontFiles[position]));
        activity.changed = true;
        activity.selectedIndex = position;
    }
}
