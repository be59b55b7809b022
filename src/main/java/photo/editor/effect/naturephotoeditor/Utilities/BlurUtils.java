/*
 * Makes a small, soft copy of a photo in two steps: a filtered downscale by SCALE, then a box
 * average over a window of RADIUS pixels each way. The result keeps the alpha channel and is
 * always at least 1 x 1 pixel.
 */
package photo.editor.effect.naturephotoeditor.Utilities;

import android.content.Context;
import android.graphics.Bitmap;

public class BlurUtils {
    /**
     * The downscale divisor. Width and height are each divided by it with integer division, so an
     * 800 x 600 photo becomes 100 x 75.
     */
    private static final int SCALE = 8;
    /**
     * Half the averaging window. A radius of 2 spans dx and dy from -2 to 2, which is the 5 x 5
     * window.
     */
    private static final int RADIUS = 2;

    /**
     * Returns a blurred copy at an eighth of the size: the image view scales it back up, which
     * softens it further. Each pixel becomes the mean of the 5 x 5 pixels around it.
     */
    public static Bitmap blur(Context context, Bitmap image) {
        // Without the floor of 1, a side shorter than 8 pixels would divide to 0. For example, a
        // width of 5 gives 5 / 8 = 0, which becomes 1.
        int width = Math.max(1, image.getWidth() / SCALE);
        int height = Math.max(1, image.getHeight() / SCALE);
        Bitmap small = Bitmap.createScaledBitmap(image, width, height, true);
        int[] pixels = new int[width * height];
        small.getPixels(pixels, 0, width, 0, 0, width, height);
        int[] blurred = new int[pixels.length];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int a = 0, r = 0, g = 0, b = 0, count = 0;
                for (int dy = -RADIUS; dy <= RADIUS; dy++) {
                    for (int dx = -RADIUS; dx <= RADIUS; dx++) {
                        // Neighbours past an edge are clamped to the nearest edge pixel, so every
                        // pixel averages exactly 25 samples. For example, at x = 0 and dx = -2, px
                        // stays 0.
                        int px = Math.min(width - 1, Math.max(0, x + dx));
                        int py = Math.min(height - 1, Math.max(0, y + dy));
                        int c = pixels[py * width + px];
                        // The unsigned shift keeps alpha in 0..255. A signed shift would make
                        // opaque pixels negative.
                        a += c >>> 24;
                        r += (c >> 16) & 0xFF;
                        g += (c >> 8) & 0xFF;
                        b += c & 0xFF;
                        count++;
                    }
                }
                // Integer division truncates each channel. For example, a red sum of 1262 over 25
                // samples gives 50.
                blurred[y * width + x] = (a / count) << 24 | (r / count) << 16 | (g / count) << 8 | b / count;
            }
        }
        return Bitmap.createBitmap(blurred, width, height, Bitmap.Config.ARGB_8888);
    }
}
