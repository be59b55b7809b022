/*
 * Makes the whole preview text italic by replacing it with a spannable holding one italic span.
 */
package photo.editor.effect.naturephotoeditor.Activities;

import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
import android.view.View;

class ItalicTextListener implements View.OnClickListener {
    private final AddTextActivity activity;

    ItalicTextListener(AddTextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // toString strips existing spans, so a bold style set earlier is replaced, not combined.
        SpannableStringBuilder spanItalic = new SpannableStringBuilder(activity.resultText.getText().toString());
        StyleSpan italic = new StyleSpan(Typeface.ITALIC);
        // Spanning 0 to length covers all characters; empty text gets a zero-length span.
        spanItalic.setSpan(italic, 0, spanItalic.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        activity.resultText.setText(spanItalic);
    }
}
