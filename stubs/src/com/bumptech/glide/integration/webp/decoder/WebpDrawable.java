// Stand-in for GlideWebpDecoder's com.bumptech.glide.integration.webp.decoder.WebpDrawable (an
// animated WebP decoded by the library's native libwebp). The native decoder can't run here, so
// Glide decodes WebP files itself, as still images, and never hands out this class; the stand-in
// holds one still frame and plays it as a one-frame animation: each loop ends at once, and after
// the loop count (0 = forever) the animation ends and its callbacks are told.
package com.bumptech.glide.integration.webp.decoder;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;

import androidx.vectordrawable.graphics.drawable.Animatable2Compat;

import java.util.ArrayList;
import java.util.List;

public class WebpDrawable extends Drawable implements Animatable2Compat {
    /**
     * Zero means loop forever in this stub, and any other count ends after a single pass. In the
     * library, -1 is forever and 0 keeps the loop count stored in the file.
     */
    public static final int LOOP_FOREVER = 0;

    private final Bitmap frame;
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<AnimationCallback> callbacks = new ArrayList<>();
    private int loopCount = LOOP_FOREVER;
    private boolean running;

    public WebpDrawable(Bitmap frame) {
        this.frame = frame;
    }

    Bitmap getFrame() {
        return frame;
    }

    public void setLoopCount(int loopCount) {
        this.loopCount = loopCount;
    }

    public void startFromFirstFrame() {
        stop();
        start();
    }

    @Override
    public void start() {
        if (running) {
            return;
        }
        running = true;
        for (AnimationCallback callback : new ArrayList<>(callbacks)) {
            callback.onAnimationStart(this);
        }
        invalidateSelf();
        if (loopCount != LOOP_FOREVER) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (!running) {
                        return;
                    }
                    running = false;
                    for (AnimationCallback callback : new ArrayList<>(callbacks)) {
                        callback.onAnimationEnd(WebpDrawable.this);
                    }
                }
            });
        }
    }

    @Override
    public void stop() {
        running = false;
    }

    @Override
    public boolean isRunning() {
        return running;
    }

    @Override
    public void registerAnimationCallback(AnimationCallback callback) {
        if (callback != null && !callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    @Override
    public boolean unregisterAnimationCallback(AnimationCallback callback) {
        return callbacks.remove(callback);
    }

    @Override
    public void clearAnimationCallbacks() {
        callbacks.clear();
    }

    @Override
    public void draw(Canvas canvas) {
        if (frame != null && !frame.isRecycled()) {
            canvas.drawBitmap(frame, null, getBounds(), paint);
        }
    }

    @Override
    public int getIntrinsicWidth() {
        return frame == null ? -1 : frame.getWidth();
    }

    @Override
    public int getIntrinsicHeight() {
        return frame == null ? -1 : frame.getHeight();
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
