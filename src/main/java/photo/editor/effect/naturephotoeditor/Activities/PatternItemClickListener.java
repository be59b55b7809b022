/*
 * Fills the preview text's glyphs with a solid colour from textColors, picked by list position,
 * drawn through a repeating bitmap shader.
 */
package photo.editor.effect.naturephotoeditor.Activities;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Shader;
import android.view.View;
import android.widget.AdapterView;

class PatternItemClickListener implements AdapterView.OnItemClickListener {
    private final AddTextActivity activity;

    PatternItemClickListener(AddTextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A 100 by 100 bitmap tiled with REPEAT in both directions covers text of any size.
        Bitmap bitmap = AddTextActivity.createSolidBitmap(100, 100, activity.textColors[position]);
        BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
        activity.resultText.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        // Setting the shader on the paint replaces any earlier pattern or texture shader.
        activity.resultText.getPaint().setShader(shader);
    }
}
