/*
 * Makes the whole preview text bold by rebuilding it as a spannable that carries a single bold
 * span.
 */
package photo.editor.effect.naturephotoeditor.Activities;

import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
import android.view.View;

class BoldTextListener implements View.OnClickListener {
    private final AddTextActivity activity;

    BoldTextListener(AddTextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // toString drops any spans already on the text, so an italic style set earlier is
        // replaced, not combined.
        SpannableStringBuilder spanBold = new SpannableStringBuilder(activity.resultText.getText().toString());
        StyleSpan bold = new StyleSpan(Typeface.BOLD);
        // Spanning 0 to length covers every character; exclusive-exclusive means text later
        // inserted at either end is not bold.
        spanBold.setSpan(bold, 0, spanBold.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        activity.resultText.setText(spanBold);
    }
}
