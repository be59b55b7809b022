/*
 * Adds strike-through to the preview text by ORing the flag into its paint flags; repeated taps
 * change nothing further.
 */
package photo.editor.effect.naturephotoeditor.Activities;

import android.graphics.Paint;
import android.view.View;

class StrikeThroughOnListener implements View.OnClickListener {
    private final AddTextActivity activity;

    StrikeThroughOnListener(AddTextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.resultText.setPaintFlags(activity.resultText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
    }
}
