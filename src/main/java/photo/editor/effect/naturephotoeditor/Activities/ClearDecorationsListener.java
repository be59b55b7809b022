/*
 * Removes styling from the preview text: it rebuilds the text with a normal style span and clears
 * the underline and strike-through paint flags.
 */
package photo.editor.effect.naturephotoeditor.Activities;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
import android.view.View;

class ClearDecorationsListener implements View.OnClickListener {
    private final AddTextActivity activity;

    ClearDecorationsListener(AddTextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Building from toString discards the bold or italic spans set by the other style
        // listeners.
        SpannableStringBuilder strBuilder = new SpannableStringBuilder(activity.resultText.getText().toString());
        StyleSpan normalSpan = new StyleSpan(Typeface.NORMAL);
        strBuilder.setSpan(normalSpan, 0, strBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        activity.resultText.setText(strBuilder);
        // ANDing with the inverted flag clears only that bit, e.g. flags holding underline plus
        // anti-alias keep anti-alias and lose underline.
        activity.resultText.setPaintFlags(activity.resultText.getPaintFlags() & (~Paint.UNDERLINE_TEXT_FLAG));
        activity.resultText.setPaintFlags(activity.resultText.getPaintFlags() & (~Paint.STRIKE_THRU_TEXT_FLAG));
    }
}
