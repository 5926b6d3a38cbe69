/*
 * Part of the BlurView stand-in (eightbitlab.com.blurview): a plain Java box blur (horizontal and
 * vertical passes) that both algorithms below use, as RenderScript and RenderEffect have no
 * implementation here.
 */
package eightbitlab.com.blurview;

import android.graphics.Bitmap;

/**
 * Averages each ARGB channel over up to 2r+1 pixels, fewer at the edges, first along rows and then
 * along columns; the RenderScript and RenderEffect blurs of the library are Gaussian instead.
 */
final class BoxBlur {

    private BoxBlur() {
    }

    static Bitmap blur(Bitmap bitmap, float blurRadius) {
        int radius = Math.max(1, Math.round(blurRadius));
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        if (w == 0 || h == 0) {
            return bitmap;
        }
        Bitmap out = bitmap.isMutable() ? bitmap : bitmap.copy(Bitmap.Config.ARGB_8888, true);
        int[] pixels = new int[w * h];
        out.getPixels(pixels, 0, w, 0, 0, w, h);
        int[] horizontallyBlurred = new int[w * h];
        pass(pixels, horizontallyBlurred, w, h, radius, true);
        pass(horizontallyBlurred, pixels, w, h, radius, false);
        out.setPixels(pixels, 0, w, 0, 0, w, h);
        return out;
    }

    private static void pass(int[] in, int[] out, int w, int h, int r, boolean horizontal) {
        int lines = horizontal ? h : w;
        int len = horizontal ? w : h;
        for (int line = 0; line < lines; line++) {
            for (int i = 0; i < len; i++) {
                int a = 0, red = 0, g = 0, b = 0, n = 0;
                for (int k = Math.max(0, i - r); k <= Math.min(len - 1, i + r); k++) {
                    int p = horizontal ? in[line * w + k] : in[k * w + line];
                    a += p >>> 24;
                    red += (p >> 16) & 0xff;
                    g += (p >> 8) & 0xff;
                    b += p & 0xff;
                    n++;
                }
                int idx = horizontal ? line * w + i : i * w + line;
                out[idx] = ((a / n) << 24) | ((red / n) << 16) | ((g / n) << 8) | (b / n);
            }
        }
    }
}
