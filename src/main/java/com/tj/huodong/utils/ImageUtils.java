/*
 * Reads image sizes and sets a view's height to match an image's aspect ratio.
 * getImageWidthHeightFromRes fills a caller-supplied array of at least two elements without
 * decoding pixels. The setImageViewRatio overloads take a bitmap or a raw width and height, and
 * take the view width from measurement, then the visible rect, then the screen width.
 */
package com.tj.huodong.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

public class ImageUtils {

    public static void getImageWidthHeightFromRes(Context context, int resId, int[] widthHeightArray) {
        // Non-positive ids leave the array untouched.
        if (resId <= 0) {
            return;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Bounds-only decode: no bitmap is allocated, only outWidth and outHeight are filled.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(context.getResources(), resId, options);
        widthHeightArray[0] = options.outWidth;
        widthHeightArray[1] = options.outHeight;
    }

    public static void setImageViewRatio(Context context, View imageView, Bitmap bmp) {
        if (bmp == null) {
            return;
        }
        setImageViewRatio(context, imageView, bmp.getWidth(), bmp.getHeight());
    }

    public static void setImageViewRatio(Context context, View imageView, int width, int height) {
        float ratio = (float)width / height;
        int imageWidth = imageView.getMeasuredWidth();
        if (imageWidth == 0) {
            // 在onCreate中measurewidth 为0
            Rect rect = new Rect();
            imageView.getLocalVisibleRect(rect);
            imageWidth = rect.right;
        }
        if (imageWidth == 0) {
            // 仍取不到宽度时，使用屏幕宽度减去50
            imageWidth = context.getResources().getDisplayMetrics().widthPixels - 50;
        }
        // Example: a 400x200 image gives ratio 2.0, so a 1030-pixel-wide view gets height 515.
        int imageHeight = (int) (imageWidth / ratio);
        ViewGroup.LayoutParams vl = imageView.getLayoutParams();
        // Changes the view's existing LayoutParams in place, so the view must already have them.
        vl.height = imageHeight;
        imageView.requestLayout();
        imageView.invalidate();
    }
}
