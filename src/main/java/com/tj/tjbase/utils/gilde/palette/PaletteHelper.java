/*
 * Works out the average color of a bitmap and hands it to a listener on the same thread. Missing,
 * recycled or empty bitmaps fall back to white.
 */
package com.tj.tjbase.utils.gilde.palette;

import android.graphics.Bitmap;
import android.graphics.Color;

/**
 * 从图片取主色：图片缩小后取像素平均色；图片为空时返回默认色
 */
public class PaletteHelper {

    public static final int DEFAULT_COLOR = Color.WHITE;

    public static void getPaletteColor(Bitmap bitmap, OnPaletteListenerGet onPaletteListener) {
        int color = DEFAULT_COLOR;
        if (bitmap != null && !bitmap.isRecycled() && bitmap.getWidth() > 0 && bitmap.getHeight() > 0) {
            // Scaling to 16×16 first limits the work to 256 pixels whatever the source size, and
            // filtering blends in the pixels it drops.
            Bitmap small = Bitmap.createScaledBitmap(bitmap, 16, 16, true);
            long r = 0, g = 0, b = 0;
            int count = 0;
            for (int x = 0; x < small.getWidth(); x++) {
                for (int y = 0; y < small.getHeight(); y++) {
                    int pixel = small.getPixel(x, y);
                    r += Color.red(pixel);
                    g += Color.green(pixel);
                    b += Color.blue(pixel);
                    count++;
                }
            }
            // createScaledBitmap can return the source bitmap itself, which must not be recycled
            // because the caller still owns it.
            if (small != bitmap) {
                small.recycle();
            }
            // Alpha is ignored, so transparent pixels still pull the average toward their RGB
            // values.
            color = Color.rgb((int) (r / count), (int) (g / count), (int) (b / count));
        }
        if (onPaletteListener != null) {
            onPaletteListener.callBackPalette(color);
        }
    }
}
