/*
 * Adds underline to the preview text by ORing the flag into its paint flags;
 * ClearDecorationsListener removes it again.
 */
package photo.editor.effect.naturephotoeditor.Activities;

import android.graphics.Paint;
import android.view.View;

class UnderlineOnListener implements View.OnClickListener {
    private final AddTextActivity activity;

    UnderlineOnListener(AddTextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.resultText.setPaintFlags(activity.resultText.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
    }
}
