package com.tj.tjbase.utils.gilde;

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

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Glide 圆角变换：radius 为 dp，corners 为需要圆角的角（位掩码，默认四个角）
 */
public class GlideRoundTransform extends BitmapTransformation {

    public final static int CORNER_TOP_LEFT = 0x01;
    public final static int CORNER_TOP_RIGHT = 0x01 << 1;
    public final static int CORNER_BOTTOM_LEFT = 0x01 << 2;
    public final static int CORNER_BOTTOM_RIGHT = 0x01 << 3;
    public final static int CORNER_ALL = CORNER_TOP_LEFT | CORNER_TOP_RIGHT |
            CORNER_BOTTOM_LEFT | CORNER_BOTTOM_RIGHT;

    private final float radius;

    protected int corners;

    public GlideRoundTransform(Context context, int dp) {
        this(context, dp, CORNER_ALL);
    }

    public GlideRoundTransform(Context context, int dp, int corners) {
        radius = Resources.getSystem().getDisplayMetrics().density * dp;
        this.corners = corners;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        return roundCrop(pool, toTransform);
    }

    private Bitmap roundCrop(BitmapPool pool, Bitmap source) {
        if (source == null) return null;

        Bitmap result = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        paint.setAntiAlias(true);

        final RectF rect = new RectF(0, 0, source.getWidth(), source.getHeight());
        canvas.drawRoundRect(rect, radius, radius, paint);

        // 不需要圆角的角补成直角
        int cornersDrawable = corners ^ CORNER_ALL;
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
            canvas.drawRect(rect.right - radius, rect.bottom - radius, rect.right, rect.bottom, paint);
        }
        return result;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update((getClass().getName() + Math.round(radius) + "_" + corners).getBytes(Charset.forName("UTF-8")));
    }
}
