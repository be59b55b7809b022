/*
 * Builds one fixed-size TextView per font path and reuses any view handed back. Only the typeface
 * changes per position, so every entry shows the same white "Abc" in its own font.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

/**
 * Shows a sample of each font, given as a path under the assets folder.
 */
public class FontAdapter extends BaseAdapter {
    private final Context context;
    private final String[] fonts;

    public FontAdapter(Context context, String[] fonts) {
        this.context = context;
        this.fonts = fonts;
    }

    @Override
    public int getCount() {
        return fonts.length;
    }

    @Override
    public Object getItem(int position) {
        return fonts[position];
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so a click reports the index into fonts.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view = (TextView) convertView;
        // Size, colour and sample text are set only on new views. A reused view already has them.
        if (view == null) {
            // The square is 60 dp, the same as the drawable lists.
            int size = (int) (60 * context.getResources().getDisplayMetrics().density);
            view = new TextView(context);
            view.setLayoutParams(new ViewGroup.LayoutParams(size, size));
            view.setGravity(Gravity.CENTER);
            view.setTextColor(Color.WHITE);
            view.setTextSize(20);
            view.setText("Abc");
        }
        // The typeface is loaded from assets again on every call, reuse included. The path is
        // relative to the assets root.
        view.setTypeface(Typeface.createFromAsset(context.getAssets(), fonts[position]));
        return view;
    }
}
