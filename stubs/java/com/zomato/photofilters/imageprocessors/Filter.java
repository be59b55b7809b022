// Stand-in for the photofilters library's Filter (not served by the registries):
// brightness, contrast, saturation and a tint applied to a copy, pixel by pixel.
package com.zomato.photofilters.imageprocessors;

import android.graphics.Bitmap;
import android.graphics.Color;

public class Filter {
    private final int brightness;
    private final float contrast;
    private final float saturation;
    private final int tintColor;

    public Filter(int brightness, float contrast, float saturation, int tintColor) {
        this.brightness = brightness;
        this.contrast = contrast;
        this.saturation = saturation;
        this.tintColor = tintColor;
    }

    public Bitmap processFilter(Bitmap input) {
        int w = input.getWidth();
        int h = input.getHeight();
        int[] px = new int[w * h];
        input.getPixels(px, 0, w, 0, 0, w, h);
        float tint = Color.alpha(tintColor) / 255f;
        float[] tintRgb = {Color.red(tintColor), Color.green(tintColor), Color.blue(tintColor)};
        for (int i = 0; i < px.length; i++) {
            int c = px[i];
            float[] rgb = {Color.red(c), Color.green(c), Color.blue(c)};
            // Brightness and contrast (around 128) per channel.
            for (int k = 0; k < 3; k++) {
                rgb[k] = (rgb[k] + brightness - 128) * contrast + 128;
            }
            // Saturation mixes each channel with the luminance.
            float lum = 0.299f * rgb[0] + 0.587f * rgb[1] + 0.114f * rgb[2];
            int[] out = new int[3];
            for (int k = 0; k < 3; k++) {
                float v = lum + (rgb[k] - lum) * saturation;
                v = v * (1 - tint) + tintRgb[k] * tint;
                out[k] = Math.max(0, Math.min(255, Math.round(v)));
            }
            px[i] = Color.argb(Color.alpha(c), out[0], out[1], out[2]);
        }
        Bitmap result = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        result.setPixels(px, 0, w, 0, 0, w, h);
        return result;
    }
}
