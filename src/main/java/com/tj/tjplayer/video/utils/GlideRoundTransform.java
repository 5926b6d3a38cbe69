/*
 * Rounds the corners of a Glide-loaded bitmap. The radius comes from a dp value scaled by the
 * system display density, and the corners field is a bit mask built from the CORNER_ constants.
 * transform hands each bitmap to roundCrop, which draws the whole bitmap as a rounded rectangle
 * and then paints square patches back over each corner whose bit is not set in the mask.
 */
package com.tj.tjplayer.video.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

public class GlideRoundTransform extends BitmapTransformation {

    public final static int CORNER_TOP_LEFT = 0x01;
    public final static int CORNER_TOP_RIGHT = 0x01 << 1;
    public final static int CORNER_BOTTOM_LEFT = 0x01 << 2;
    public final static int CORNER_BOTTOM_RIGHT = 0x01 << 3;
    public final static int CORNER_ALL = CORNER_TOP_LEFT | CORNER_TOP_RIGHT |
            CORNER_BOTTOM_LEFT | CORNER_BOTTOM_RIGHT;

    /**
     * Radius in pixels: density times dp, so 4 dp on a density-3 screen gives 12 px.
     */
    private final float radius;

    /**
     * Bit mask of the corners that stay rounded; defaults to CORNER_ALL.
     */
    protected int corners;

    public GlideRoundTransform(Context context) {
        this(context, 4);
        corners = CORNER_ALL;
    }

    public GlideRoundTransform(Context context, int dp) {
        radius = Resources.getSystem().getDisplayMetrics().density * dp;
        corners = CORNER_ALL;
    }

    public GlideRoundTransform(Context context, int dp, int corners) {
        radius = Resources.getSystem().getDisplayMetrics().density * dp;
        this.corners = corners;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        return roundCrop(pool, toTransform);
    }

    /**
     * Returns a bitmap the same size as the source, ignoring outWidth and outHeight. The output
     * comes from the pool in ARGB_8888, so the transparent area outside the rounded shape is kept.
     */
    private Bitmap roundCrop(BitmapPool pool, Bitmap source) {
        if (source == null) return null;

        Bitmap result = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        // The CLAMP shader paints source pixels at their own coordinates, so the later square
        // patches copy the original corner pixels rather than a plain colour.
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        paint.setAntiAlias(true);

        final RectF rect = new RectF(0, 0, source.getWidth(), source.getHeight());
        canvas.drawRoundRect(rect, radius, radius, paint);

        // Paint square corners over the ones that should not stay rounded
        int cornersDrawable = corners ^ CORNER_ALL;
        // Example: corners = TOP_LEFT | TOP_RIGHT (0x3), XOR 0xF gives 0xC, so only the two bottom
        // corners are squared off.
        if ((cornersDrawable & CORNER_TOP_LEFT) != 0) {
            canvas.drawRect(0, 0, radius, radius, paint);
        }
        if ((cornersDrawable & CORNER_TOP_RIGHT) != 0) {
            canvas.drawRect(rect.right - radius, 0, rect.right, radius, paint);
        }
        if ((cornersDrawable & CORNER_BOTTOM_LEFT) != 0) {
            canvas.drawRect(0, rect.bottom - radius, radius, rect.bottom, paint);
        }
        if ((cornersDrawable & CORNER_BOTTOM_RIGHT) != 0) {
            canvas.drawRect(rect.right - radius, rect.bottom - radius, rect.right, rect.bottom,
                    paint);
        }
        return result;
    }

    public String getId() {
        return getClass().getName() + Math.round(radius);
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {

    }
}
