/*
 * A Glide transformation that center-crops a bitmap to a square and draws it as a circle on a
 * pooled ARGB_8888 bitmap, with an optional outer ring when borderWidth is positive. The cache
 * key, equals and hashCode all use the class name plus border width and color, so Glide treats
 * transforms with the same parameters as the same transform.
 */
package com.zc.hubei_news.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Glide 圆形裁剪：取图片中间的正方形画成圆，borderWidth 大于 0 时外圈描边
 */
public class GlideCircleTransform extends BitmapTransformation {

    private final int borderWidth;
    private final int borderColor;

    public GlideCircleTransform(Context context) {
        this(context, 0, 0);
    }

    /**
     * Protected, so the border can be set only from a subclass or the same package; the public
     * constructor gives no border.
     */
    protected GlideCircleTransform(Context context, int borderWidth, int borderColor) {
        this.borderWidth = borderWidth;
        this.borderColor = borderColor;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // outWidth and outHeight are ignored; the output size is the source's shorter side.
        return circleCrop(pool, toTransform);
    }

    private Bitmap circleCrop(BitmapPool pool, Bitmap source) {
        if (source == null) return null;

        int size = Math.min(source.getWidth(), source.getHeight());
        // For example, a 200x100 source gives size 100, x 50 and y 0, so the middle square is
        // taken.
        int x = (source.getWidth() - size) / 2;
        int y = (source.getHeight() - size) / 2;
        Bitmap squared = Bitmap.createBitmap(source, x, y, size, size);

        Bitmap result = pool.get(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        // The shader paints the square's pixels, and drawing a circle with radius size/2 leaves
        // the corners outside the circle undrawn.
        paint.setShader(new BitmapShader(squared, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        float r = size / 2f;
        canvas.drawCircle(r, r, r, paint);

        if (borderWidth > 0) {
            Paint borderPaint = new Paint();
            borderPaint.setAntiAlias(true);
            borderPaint.setStyle(Paint.Style.STROKE);
            borderPaint.setStrokeWidth(borderWidth);
            borderPaint.setColor(borderColor);
            // A stroke is centered on its path, so the radius shrinks by half the width to keep
            // the ring inside the bitmap. For example, size 100 with border 4 gives radius 48, and
            // the ring spans 46 to 50.
            canvas.drawCircle(r, r, r - borderWidth / 2f, borderPaint);
        }
        return result;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // The key includes the border parameters so cached results made with a different border
        // are not reused.
        messageDigest.update((getClass().getName() + "_" + borderWidth + "_" + borderColor).getBytes(Charset.forName("UTF-8")));
    }

    @Override
    public boolean equals(Object o) {
        // Requires the exact same class, so a subclass instance never equals a base instance.
        if (o == null || o.getClass() != getClass()) {
            return false;
        }
        GlideCircleTransform other = (GlideCircleTransform) o;
        return borderWidth == other.borderWidth && borderColor == other.borderColor;
    }

    @Override
    public int hashCode() {
        return (getClass().getName() + "_" + borderWidth + "_" + borderColor).hashCode();
    }
}
