/*
 * Draws a GIF decoded with android.graphics.Movie, fitted inside the view with its aspect ratio
 * kept and centered. The play position is uptime minus a start mark, wrapped into the movie's
 * loop. Each onDraw shows the frame at that position and, while unpaused and visible, schedules
 * the next frame. Pausing freezes mCurrentAnimationTime; resuming moves mMovieStart back by that
 * amount so the loop continues from the same frame.
 */
package com.tj.tjshake.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import java.io.IOException;
import java.io.InputStream;

/**
 * 播放 gif 动画 from a raw resource, scaled to fit the view. Paused, it keeps showing the frame it
 * stopped on; resumed, it carries on from there.
 */
public class GifView extends View {
    /**
     * Fallback loop length in ms for movies that report zero duration, which would otherwise make
     * the modulo divide by zero.
     */
    private static final int DEFAULT_MOVIE_DURATION = 1000;

    private Movie mMovie;
    /**
     * Uptime ms at which frame 0 played; 0 means not started, and the next unpaused draw sets it.
     */
    private long mMovieStart;
    /**
     * Position in ms within the current loop, kept so pause can hold it and resume can rebuild
     * mMovieStart.
     */
    private int mCurrentAnimationTime;
    private volatile boolean mPaused;

    public GifView(Context context) {
        this(context, null);
    }

    public GifView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GifView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Movie draws only on a software canvas.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }

    /**
     * 设置 gif 资源 (R.raw)
     */
    public void setMovieResource(int movieResId) {
        InputStream is = getResources().openRawResource(movieResId);
        try {
            // decodeStream returns null for data it cannot decode; the measure and draw paths
            // check mMovie before use.
            mMovie = Movie.decodeStream(is);
        } finally {
            try {
                is.close();
            } catch (IOException ignored) {
            }
        }
        // Resetting both starts a new resource at its first frame; requestLayout lets onMeasure
        // adopt the new intrinsic size.
        mMovieStart = 0;
        mCurrentAnimationTime = 0;
        requestLayout();
        invalidate();
    }

    public void setPaused(boolean paused) {
        this.mPaused = paused;
        if (!paused) {
            // Resume from the frame shown when paused.
            mMovieStart = SystemClock.uptimeMillis() - mCurrentAnimationTime;
        }
        invalidate();
    }

    public boolean isPaused() {
        return this.mPaused;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (mMovie != null && mMovie.width() > 0 && mMovie.height() > 0) {
            // The movie's intrinsic size is the desired size, limited by the parent's measure
            // specs.
            setMeasuredDimension(resolveSize(mMovie.width(), widthMeasureSpec),
                    resolveSize(mMovie.height(), heightMeasureSpec));
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mMovie == null || mMovie.width() <= 0 || mMovie.height() <= 0) {
            return;
        }
        if (!mPaused) {
            updateAnimationTime();
        }
        mMovie.setTime(mCurrentAnimationTime);
        // Fit-inside scale: a 200x100 movie in a 400x400 view takes min(2, 4) = 2, drawing 400x200
        // with a top offset of 100.
        float scale = Math.min((float) getWidth() / mMovie.width(), (float) getHeight() / mMovie.height());
        float left = (getWidth() - mMovie.width() * scale) / 2f;
        float top = (getHeight() - mMovie.height() * scale) / 2f;
        canvas.save();
        canvas.translate(left, top);
        canvas.scale(scale, scale);
        mMovie.draw(canvas, 0, 0);
        canvas.restore();
        // The redraw loop stops when paused or not visible; setPaused(false) invalidates, which
        // restarts it.
        if (!mPaused && getVisibility() == VISIBLE) {
            postInvalidateOnAnimation();
        }
    }

    private void updateAnimationTime() {
        long now = SystemClock.uptimeMillis();
        if (mMovieStart == 0) {
            mMovieStart = now;
        }
        int duration = mMovie.duration();
        if (duration == 0) {
            duration = DEFAULT_MOVIE_DURATION;
        }
        // Wraps elapsed time into the loop: 2500 ms elapsed on a 1000 ms movie gives frame time
        // 500.
        mCurrentAnimationTime = (int) ((now - mMovieStart) % duration);
    }
}
