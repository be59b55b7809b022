/*
 * Turns a tap on an adapter item into a sticker. The tapped position indexes the positions array,
 * and the value found there is passed to addResourceSticker.
 */
package photo.editor.effect.naturephotoeditor.Activities;

import android.view.View;
import android.widget.AdapterView;

class SecondEditItemClickListener implements AdapterView.OnItemClickListener {
    private final SecondEditActivity activity;
    private final int[] positions;

    SecondEditItemClickListener(SecondEditActivity activity, int[] positions) {
        this.activity = activity;
        this.positions = positions;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        // The array needs an entry for every adapter position. A position past its end throws
        // ArrayIndexOutOfBoundsException.
        activity.addResourceSticker(positions[position]);
    }
}
