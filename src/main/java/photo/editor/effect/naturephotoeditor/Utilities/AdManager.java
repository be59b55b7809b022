package photo.editor.effect.naturephotoeditor.Utilities;

import android.content.Context;

/**
 * Called by each editing screen as it is destroyed.
 */
public class AdManager {

    /**
     * The ad services keep nothing for the whole app between screens, so a destroyed screen has
     * nothing to hand back here; each screen destroys its own ads.
     */
    public static void release(Context context) {
    }
}
