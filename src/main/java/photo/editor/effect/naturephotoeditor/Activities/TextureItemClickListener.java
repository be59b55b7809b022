/*
 * Paints the preview text's glyphs with a texture image chosen by list position, decoding the
 * drawable resource and tiling it as a repeating shader.
 */
package photo.editor.effect.naturephotoeditor.Activities;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Shader;
import android.view.View;
import android.widget.AdapterView;

class TextureItemClickListener implements AdapterView.OnItemClickListener {
    private final AddTextActivity activity;
    private final int[] resourceIds;

    TextureItemClickListener(AddTextActivity activity, int[] resourceIds) {
        this.activity = activity;
        this.resourceIds = resourceIds;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Decodes the full resource on every tap; position indexes resourceIds, which must match
        // the list in size.
        Bitmap bitmap = BitmapFactory.decodeResource(activity.getResources(), resourceIds[position]);
        BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
        activity.resultText.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        // The new shader replaces any pattern or texture shader set earlier on the same paint.
        activity.resultText.getPaint().setShader(shader);
    }
}
