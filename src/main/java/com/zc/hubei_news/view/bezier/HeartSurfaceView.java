/*
 * Draws animated heart images on a transparent SurfaceView that sits above the window. Callers add
 * hearts one at a time, in batches, or by a timed auto-add inside the draw loop. Each heart
 * becomes a particle that rises from the bottom centre toward a random point near the top, swaying
 * on a sine curve, growing and then fading, and it is removed when its lifetime ends or it reaches
 * that point. A single background thread, started when the surface is created, runs at about 60
 * frames per second: it clears the canvas, then updates and draws every particle. mHeartsLock
 * guards the particle list, which callers and the draw thread share, while mDrawLock keeps a
 * bitmap reload from overlapping a frame; three flags drive starting, pausing, resuming and
 * stopping.
 */
package com.zc.hubei_news.view.bezier;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import com.zc.hubei_news.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Acts as its own SurfaceHolder callback and as the Runnable of the draw thread, so the surface
 * lifecycle and the render loop live in one object.
 */
public class HeartSurfaceView extends SurfaceView implements SurfaceHolder.Callback, Runnable {
    private static final String TAG = "HeartSurfaceView";

    // 配置参数
    private static final int TARGET_FPS = 60;
    /**
     * Integer division gives 1000 / 60 = 16 ms per frame, so the real rate is slightly above 60
     * fps.
     */
    private static final long FRAME_TIME = 1000L / TARGET_FPS;
    /**
     * Default cap on live particles; setMaxHearts replaces it within the range 1 to 200.
     */
    private static final int MAX_HEARTS = 50;
    private static final long DEFAULT_LIFETIME = 3000L;
    /**
     * Converted to pixels in init using display density, so 60 dp becomes 180 px at density 3.0.
     */
    private static final int DEFAULT_MAX_DIMENSION_DP = 60; // 默认最大尺寸（dp）

    // 核心组件
    private SurfaceHolder mHolder;
    private Paint mPaint;
    /**
     * Main loop condition of run; clearing it ends the thread on its next check.
     */
    private volatile boolean mIsDrawing = false;
    /**
     * Set through getAndSet in startDrawThread, so a second start request never creates a second
     * thread.
     */
    private final AtomicBoolean mThreadRunning = new AtomicBoolean(false);
    /**
     * Pause flag: when false the loop keeps running but skips drawing and sleeps 50 ms per pass.
     */
    private final AtomicBoolean mShouldDraw = new AtomicBoolean(true); // 是否应该绘制
    private Thread mDrawThread;

    // 爱心资源
    private HeartBitmap[] mHeartBitmaps;
    private final List<HeartParticle> mHearts = new ArrayList<>();
    /**
     * Round-robin counter that picks which of the heart bitmaps each new particle uses.
     */
    private final AtomicInteger mCurrentIndex = new AtomicInteger(0);

    // 线程安全
    private final ReentrantLock mHeartsLock = new ReentrantLock();
    /**
     * Held for a whole frame and during bitmap reload. Inside a frame it is taken before
     * mHeartsLock, so any code that needs both must take them in that order.
     */
    private final ReentrantLock mDrawLock = new ReentrantLock();

    // 随机数
    private final Random mRandom = new Random();

    // 配置
    private int mMaxDimensionPx = DEFAULT_MAX_DIMENSION_DP; // 直接使用dp值
    private long mLifeTime = DEFAULT_LIFETIME;
    private boolean mAutoAdd = false;
    private long mAutoAddInterval = 200;
    private int mMaxHearts = MAX_HEARTS;
    /**
     * Fraction of a particle's life after which it starts to fade, so 0.5 means fading over the
     * second half.
     */
    private float mFadeStartRatio = 0.5f;

    // 状态
    private volatile boolean mIsSurfaceValid = false;

    // 屏幕尺寸
    private int mScreenWidth = 1080;
    /**
     * Fallback size until surfaceChanged or onSizeChanged supplies the real dimensions.
     */
    private int mScreenHeight = 1920;

    // 可配置参数
    private float mYSpeed = 0.5f; // y轴移动速度（像素/毫秒）
    private float mXAmplitude = 0.3f; // x轴摆动幅度（屏幕宽度的比例）
    /**
     * At 0.002 rad/ms one full sway cycle takes about 2π / 0.002 ≈ 3142 ms.
     */
    private float mXFrequency = 0.002f; // x轴摆动频率（弧度/毫秒）

    // 内部类：爱心资源
    private static class HeartBitmap {
        /**
         * Pairs a decoded image with the size it is drawn at when a particle's scale is 1.0.
         */
        Bitmap bitmap;
        int width;
        int height;
        float scale;

        HeartBitmap(Bitmap bitmap, int maxDimension) {
            this.bitmap = bitmap;
            calculateDimensions(maxDimension);
        }

        /**
         * Fits the image inside a maxDimension square while keeping its aspect ratio. For example,
         * 180 with a 120x90 image gives factors 1.5 and 2.0, and the smaller factor 1.5 yields
         * 180x135.
         */
        private void calculateDimensions(int maxDimension) {
            int origWidth = bitmap.getWidth();
            int origHeight = bitmap.getHeight();

            float scaleWidth = (float) maxDimension / origWidth;
            float scaleHeight = (float) maxDimension / origHeight;
            scale = Math.min(scaleWidth, scaleHeight);

            this.width = (int) (origWidth * scale);
            this.height = (int) (origHeight * scale);
        }

        /**
         * Scales the fitted size by a particle's animation scale, truncating to whole pixels.
         */
        int getDrawWidth(float s) {
            return (int) (width * s);
        }

        int getDrawHeight(float s) {
            return (int) (height * s);
        }

        /**
         * Clears the reference after recycling, so drawHeart skips this entry if a particle still
         * points at it.
         */
        void recycle() {
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
                bitmap = null;
            }
        }
    }

    // 内部类：爱心粒子
    private class HeartParticle {
        /**
         * One floating heart. Its path is computed from elapsed time rather than by accumulating
         * per-frame steps, so dropped frames do not change where it ends up.
         */
        float x, y;
        float scale = 0.2f;
        float alpha = 1.0f;
        long startTime;
        long lifeTime;
        int bitmapIndex;
        int currentWidth = 0;
        int currentHeight = 0;

        // x轴摆动参数
        float startX;
        float xOffset; // 摆动幅度
        float xPhase; // 初始相位

        // y轴参数
        float startY;
        float endY; // 结束位置（即将消失的位置）
        float disappearY; // 消失阈值（y小于此值时销毁）

        /**
         * Snapshots the current lifetime and screen size when it is created, so later setter calls
         * affect only hearts added afterwards.
         */
        HeartParticle() {
            int screenWidth = mScreenWidth > 0 ? mScreenWidth : 1080;
            int screenHeight = mScreenHeight > 0 ? mScreenHeight : 1920;

            this.startTime = System.currentTimeMillis();
            this.lifeTime = mLifeTime;
            // Consecutive particles cycle through the bitmaps: with five of them, counter values
            // 5, 6 and 7 map to indexes 0, 1 and 2.
            this.bitmapIndex = Math.abs(mCurrentIndex.getAndIncrement()) % mHeartBitmaps.length;

            // 获取当前爱心的尺寸
            HeartBitmap heartBitmap = mHeartBitmaps[bitmapIndex];
            // A null slot falls back to a square of mMaxDimensionPx.
            if (heartBitmap != null) {
                currentWidth = heartBitmap.width;
                currentHeight = heartBitmap.height;
            } else {
                currentWidth = mMaxDimensionPx;
                currentHeight = mMaxDimensionPx;
            }

            // y轴从底部向上移动
            this.startY = screenHeight - currentHeight * 0.2f; // 从底部出现（留一点空间）
            // All hearts start at the horizontal centre. The xOffset set next is 0.5 to 1.0 times
            // mXAmplitude times the width, so 162 to 324 px for 0.3 on a 1080-px screen.
            this.startX = screenWidth / 2f; // x轴从屏幕中间开始

            // x轴摆动参数
            this.xOffset = (0.5f + mRandom.nextFloat() * 0.5f) * mXAmplitude * screenWidth;
            this.xPhase = mRandom.nextFloat() * (float) Math.PI * 2; // 随机初相位

            // 设置消失位置：屏幕顶部0到屏幕高度10%之间的随机值
            this.endY = mRandom.nextFloat() * (screenHeight * 0.1f) + 0.01f;
            // endY lies in about 0.01 to 192 px on a 1920-px screen and also serves as the death
            // threshold checked by isDead.
            this.disappearY = endY;

            // 初始化位置
            this.x = startX;
            this.y = startY;
        }

        /**
         * Recomputes position, scale and alpha from elapsed time; the draw thread calls it once
         * per frame before isDead and drawing.
         */
        void update(long currentTime, int screenWidth, int screenHeight) {
            long elapsed = currentTime - startTime;

            // 计算进度比例（经过时间不超过生命时间）
            float clampedElapsed = elapsed >= lifeTime ? lifeTime : elapsed;
            // With a lifetime of 3000 ms, an elapsed time of 1500 gives progress 0.5; elapsed time
            // past the lifetime stays at 1.0.
            float progress = clampedElapsed / lifeTime;

            // 1. y轴：从底部匀速移动到消失位置
            y = startY - (startY - endY) * progress;

            // 考虑图片高度和缩放比例，确保不完全消失
            int drawHeight = getCurrentDrawHeight();
            // Clamps the centre so the whole image stays on screen; with a drawn height of 180 the
            // centre y stays within 90 to height-90.
            float halfHeight = drawHeight / 2f;
            y = Math.max(halfHeight, Math.min(screenHeight - halfHeight, y));

            // 2. x轴：正弦曲线摆动
            float xOffsetCurrent = (float) Math.sin(xPhase + clampedElapsed * mXFrequency) * xOffset;
            // The initial phase offsets each heart on the sine wave, so hearts added together do
            // not sway in step.
            x = startX + xOffsetCurrent;

            // 考虑图片宽度和缩放比例，确保不完全消失
            int drawWidth = getCurrentDrawWidth();
            float halfWidth = drawWidth / 2f;
            x = Math.max(halfWidth, Math.min(screenWidth - halfWidth, x));

            // 3. 缩放动画
            if (progress < 0.2f) {
                // Grows linearly over the first 20% of life: progress 0.1 gives 0.2 + 0.5 * 0.8 =
                // 0.6, and 1.0 is reached at progress 0.2.
                scale = 0.2f + (progress / 0.2f) * 0.8f; // 放大到1.0
            } else {
                scale = 1.0f;
            }

            // 4. 渐隐动画：最后fadeStartRatio时间开始淡出，直到alpha变为0
            if (progress > mFadeStartRatio) {
                // With a fade start of 0.5, progress 0.75 gives fadeProgress 0.5 and alpha 0.5;
                // alpha reaches 0 at progress 1.0.
                float fadeProgress = (progress - mFadeStartRatio) / (1 - mFadeStartRatio);
                // 渐隐到0
                alpha = 1.0f - fadeProgress;
                if (alpha < 0) alpha = 0;
            } else {
                alpha = 1.0f;
            }
        }

        /**
         * Checks the index and the slot before use, and falls back to the default square times the
         * scale when the bitmap entry is missing.
         */
        private int getCurrentDrawWidth() {
            if (bitmapIndex >= 0 && bitmapIndex < mHeartBitmaps.length) {
                HeartBitmap heartBitmap = mHeartBitmaps[bitmapIndex];
                if (heartBitmap != null) {
                    return heartBitmap.getDrawWidth(scale);
                }
            }
            return (int) (mMaxDimensionPx * scale);
        }

        private int getCurrentDrawHeight() {
            if (bitmapIndex >= 0 && bitmapIndex < mHeartBitmaps.length) {
                HeartBitmap heartBitmap = mHeartBitmaps[bitmapIndex];
                if (heartBitmap != null) {
                    return heartBitmap.getDrawHeight(scale);
                }
            }
            return (int) (mMaxDimensionPx * scale);
        }

        /**
         * Either condition removes the particle; the lifetime test uses the wall clock rather than
         * the frame time passed to update.
         */
        boolean isDead() {
            // 两种死亡条件：
            // 1. 达到生命时间
            // 2. y坐标小于等于消失位置
            return y <= disappearY || System.currentTimeMillis() - startTime >= lifeTime;
        }
    }

    public HeartSurfaceView(Context context) {
        super(context);
        init();
    }

    public HeartSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public HeartSurfaceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Shared by all three constructors: registers the surface callbacks, sets up the paint,
     * converts the default size to pixels and decodes the images.
     */
    private void init() {
        mHolder = getHolder();
        mHolder.addCallback(this);
        // Together with the translucent format and transparent background, this lets the hearts
        // float over other content with everything else see-through.
        setZOrderOnTop(true);
        mHolder.setFormat(PixelFormat.TRANSLUCENT);
        setBackgroundColor(Color.TRANSPARENT);

        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setFilterBitmap(true);
        mPaint.setDither(true);

        mMaxDimensionPx = (int) (DEFAULT_MAX_DIMENSION_DP * getResources().getDisplayMetrics().density);

        loadHeartBitmaps();
    }

    /**
     * Decodes five images. A null decode is replaced with a drawn placeholder for that slot only,
     * while an exception replaces the whole set with placeholders.
     */
    private void loadHeartBitmaps() {
        try {
            Bitmap[] originalBitmaps = {
                    BitmapFactory.decodeResource(getResources(), R.mipmap.live_like_anim_1),
                    BitmapFactory.decodeResource(getResources(), R.mipmap.live_like_anim_2),
                    BitmapFactory.decodeResource(getResources(), R.mipmap.live_like_anim_3),
                    BitmapFactory.decodeResource(getResources(), R.mipmap.live_like_anim_4),
                    BitmapFactory.decodeResource(getResources(), R.mipmap.live_like_anim_5)
            };

            mHeartBitmaps = new HeartBitmap[5];
            for (int i = 0; i < originalBitmaps.length; i++) {
                Bitmap bitmap = originalBitmaps[i];
                // BitmapFactory returns null for an image it cannot decode, so this keeps every
                // slot non-null.
                if (bitmap == null) {
                    Log.w(TAG, "Bitmap at index " + i + " is null, creating placeholder");
                    bitmap = createPlaceholderBitmap();
                }
                mHeartBitmaps[i] = new HeartBitmap(bitmap, mMaxDimensionPx);
                Log.d(TAG, String.format("Bitmap %d: original=%dx%d, scaled=%dx%d, scale=%.2f",
                        i,
                        bitmap.getWidth(), bitmap.getHeight(),
                        mHeartBitmaps[i].width, mHeartBitmaps[i].height,
                        mHeartBitmaps[i].scale));
            }

        } catch (Exception e) {
            Log.e(TAG, "Failed to load heart bitmaps: " + e.getMessage(), e);
            createFallbackBitmaps();
        }
    }

    /**
     * Draws a simple red heart the size of mMaxDimensionPx. At 180 px the centre is 90 and the
     * radius 60, giving circles at (60,60) and (120,60) above a triangle from (30,60) and (150,60)
     * down to (90,150).
     */
    private Bitmap createPlaceholderBitmap() {
        Bitmap bitmap = Bitmap.createBitmap(mMaxDimensionPx, mMaxDimensionPx, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        paint.setColor(Color.RED);
        paint.setAntiAlias(true);

        int center = mMaxDimensionPx / 2;
        int radius = mMaxDimensionPx / 3;

        canvas.drawCircle(center - radius/2, center - radius/2, radius, paint);
        canvas.drawCircle(center + radius/2, center - radius/2, radius, paint);

        Path path = new Path();
        path.moveTo(center - radius, center - radius/2);
        path.lineTo(center + radius, center - radius/2);
        path.lineTo(center, center + radius);
        path.close();
        canvas.drawPath(path, paint);

        return bitmap;
    }

    /**
     * Fills all five slots with placeholders, keeping the array length the same as a normal load.
     */
    private void createFallbackBitmaps() {
        int count = 5;
        mHeartBitmaps = new HeartBitmap[count];

        for (int i = 0; i < count; i++) {
            Bitmap bitmap = createPlaceholderBitmap();
            mHeartBitmaps[i] = new HeartBitmap(bitmap, mMaxDimensionPx);
        }

        Log.d(TAG, "Fallback bitmaps created");
    }

    /**
     * Does nothing until the surface exists. When the list is at capacity, the oldest heart at
     * index 0 is dropped so the new one still appears.
     */
    public void addHeart() {
        if (!mIsSurfaceValid) {
            return;
        }

        mHeartsLock.lock();
        try {
            if (mHearts.size() >= mMaxHearts) {
                if (!mHearts.isEmpty()) {
                    mHearts.remove(0);
                }
            }
            mHearts.add(new HeartParticle());
        } finally {
            mHeartsLock.unlock();
        }
    }

    /**
     * Each call locks and checks on its own, so a large count against a small cap keeps only the
     * newest hearts.
     */
    public void addHearts(int count) {
        for (int i = 0; i < count; i++) {
            addHeart();
        }
    }

    public void startAutoAdd() {
        mAutoAdd = true;
    }

    public void stopAutoAdd() {
        mAutoAdd = false;
    }

    /**
     * Resetting the counter makes the next heart use the first bitmap again.
     */
    public void clearAll() {
        mHeartsLock.lock();
        try {
            mHearts.clear();
            mCurrentIndex.set(0);
        } finally {
            mHeartsLock.unlock();
        }
    }

    /**
     * 设置爱心大小（dp）
     */
    public void setHeartSize(int sizeDp) {
        // Converts dp to pixels, then rebuilds every bitmap at the new size.
        mMaxDimensionPx = (int) (sizeDp * getResources().getDisplayMetrics().density);
        reloadBitmaps();
    }

    /**
     * Lowering the cap does not trim existing hearts; addHeart drops only one per added heart.
     */
    public void setMaxHearts(int max) {
        mMaxHearts = Math.max(1, Math.min(200, max));
    }

    public void setAutoAddInterval(long intervalMs) {
        mAutoAddInterval = Math.max(50, intervalMs);
    }

    /**
     * Has a floor of 500 ms; live particles keep the lifetime they captured at creation.
     */
    public void setLifeTime(long lifeTimeMs) {
        mLifeTime = Math.max(500, lifeTimeMs);
    }

    /**
     * 设置y轴移动速度（像素/秒）
     */
    public void setYSpeed(float ySpeed) {
        // Stores the value per millisecond, so 500 px/s becomes 0.5.
        mYSpeed = ySpeed / 1000f; // 转换为像素/毫秒
    }

    /**
     * 设置x轴摆动幅度（屏幕宽度的比例，0-1）
     */
    public void setXAmplitude(float xAmplitude) {
        mXAmplitude = Math.max(0, Math.min(1, xAmplitude));
    }

    /**
     * 设置x轴摆动频率（弧度/秒）
     */
    public void setXFrequency(float xFrequency) {
        // Divides by 1000 to get radians per millisecond, the unit the sine term in update
        // expects.
        mXFrequency = xFrequency / 1000f; // 调整频率值以适应毫秒
    }

    /**
     * Clamps to 0.1 to 0.9, so some fade always happens and it never starts at birth.
     */
    public void setFadeStartRatio(float ratio) {
        mFadeStartRatio = Math.max(0.1f, Math.min(0.9f, ratio));
    }

    public void setFadeStartTime(long fadeStartTime) {
        // For a 3000 ms lifetime, 1500 gives a ratio of 0.5. Values at or above the lifetime are
        // ignored, and this path does not apply the 0.1 to 0.9 clamp.
        if (mLifeTime > 0 && fadeStartTime < mLifeTime) {
            mFadeStartRatio = (float) fadeStartTime / mLifeTime;
        }
    }

    /**
     * Holds the draw lock so a frame never draws a bitmap while it is being recycled and replaced.
     */
    private void reloadBitmaps() {
        mDrawLock.lock();
        try {
            if (mHeartBitmaps != null) {
                for (HeartBitmap heartBitmap : mHeartBitmaps) {
                    if (heartBitmap != null) {
                        heartBitmap.recycle();
                    }
                }
            }
            loadHeartBitmaps();
        } finally {
            mDrawLock.unlock();
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Set before the thread starts, because drawFrame and addHeart both check it.
        mIsSurfaceValid = true;
        startDrawThread();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // These dimensions drive spawn positions and on-screen clamping for all hearts.
        mScreenWidth = width;
        mScreenHeight = height;
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Cleared first so addHeart and drawFrame stop touching the surface while the thread winds
        // down.
        mIsSurfaceValid = false;
        stopDrawThread();
    }

    /**
     * Also resets the drawing and pause flags, so a fresh thread always begins in the drawing
     * state.
     */
    private void startDrawThread() {
        if (mThreadRunning.getAndSet(true)) {
            Log.w(TAG, "Thread already running, not starting again");
            return;
        }

        mIsDrawing = true;
        mShouldDraw.set(true);

        mDrawThread = new Thread(this, "HeartSurfaceView-DrawThread");
        mDrawThread.setPriority(Thread.MIN_PRIORITY + 1);
        mDrawThread.start();

        Log.d(TAG, "Draw thread started");
    }

    /**
     * Clears all three flags before waiting, so the loop exits on its next condition check.
     */
    private void stopDrawThread() {
        mIsDrawing = false;
        mShouldDraw.set(false);
        mThreadRunning.set(false);

        if (mDrawThread != null) {
            try {
                // Waits up to 500 ms for the loop to finish, then interrupts a thread that may be
                // stuck in a sleep.
                mDrawThread.join(500);
                if (mDrawThread.isAlive()) {
                    mDrawThread.interrupt();
                }
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            mDrawThread = null;
        }

        Log.d(TAG, "Draw thread stopped");
    }

    /**
     * Draw loop: paces frames, runs auto-add, skips work while paused, and otherwise draws one
     * frame per pass.
     */
    @Override
    public void run() {
        Log.d(TAG, "Draw thread entering main loop");

        // Auto-add timing starts here, so the first automatic heart comes one interval after the
        // thread starts.
        long lastFrameTime = System.currentTimeMillis();
        long lastAutoAddTime = System.currentTimeMillis();

        while (mIsDrawing && !Thread.currentThread().isInterrupted()) {
            long currentTime = System.currentTimeMillis();

            // 控制帧率
            long elapsed = currentTime - lastFrameTime;
            // Sleeps out the rest of the frame, then re-checks the time from the top so the loop
            // condition and pacing are evaluated again.
            if (elapsed < FRAME_TIME) {
                try {
                    Thread.sleep(FRAME_TIME - elapsed);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    break;
                }
                continue;
            }
            lastFrameTime = currentTime;

            // 自动添加爱心
            if (mAutoAdd && currentTime - lastAutoAddTime >= mAutoAddInterval) {
                // Runs before the pause check, so while paused hearts are still added, and they
                // age because position depends on elapsed time.
                addHeart();
                lastAutoAddTime = currentTime;
            }

            // 检查是否应该绘制
            if (!mShouldDraw.get()) {
                // 如果不需要绘制，休眠以减少CPU占用
                try {
                    // Paused passes sleep 50 ms instead of spinning at frame rate.
                    Thread.sleep(50); // 50ms休眠
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    break;
                }
                continue;
            }

            // 绘制帧
            drawFrame(currentTime);
        }

        Log.d(TAG, "Draw thread exiting, mIsDrawing=" + mIsDrawing);
    }

    /**
     * Skips the frame unless the surface is usable and bitmaps are loaded; lockCanvas would fail
     * otherwise.
     */
    private void drawFrame(long currentTime) {
        if (!mIsSurfaceValid || mHolder == null || mHolder.getSurface() == null ||
                !mHolder.getSurface().isValid()) {
            return;
        }

        if (mHeartBitmaps == null || mHeartBitmaps.length == 0) {
            return;
        }

        Canvas canvas = null;
        boolean isLocked = false;

        try {
            // Taken before lockCanvas and released only after posting, so a bitmap reload waits
            // for a whole frame.
            mDrawLock.lock();
            isLocked = true;

            // Returns null when the surface is not ready; the early return still releases the draw
            // lock in finally.
            canvas = mHolder.lockCanvas();
            if (canvas == null) {
                return;
            }

            // 清空画布
            canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);

            // 更新并绘制粒子
            if (mScreenWidth <= 0 || mScreenHeight <= 0) {
                // Falls back to the view's own size if the stored dimensions are not positive.
                mScreenWidth = getWidth();
                mScreenHeight = getHeight();
            }

            mHeartsLock.lock();
            try {
                // Dead particles are collected and removed after the loop, because removing from
                // an ArrayList inside a for-each would throw a ConcurrentModificationException.
                List<HeartParticle> toRemove = new ArrayList<>();

                for (HeartParticle heart : mHearts) {
                    heart.update(currentTime, mScreenWidth, mScreenHeight);

                    if (heart.isDead()) {
                        toRemove.add(heart);
                    } else if (heart.alpha > 0 && heart.scale > 0) {
                        drawHeart(heart, canvas);
                    }
                }

                if (!toRemove.isEmpty()) {
                    mHearts.removeAll(toRemove);
                }
            } finally {
                mHeartsLock.unlock();
            }

        } catch (Exception e) {
            Log.e(TAG, "Error in drawFrame", e);
        } finally {
            if (canvas != null) {
                try {
                    // Posting happens in finally, so any canvas that was locked is returned to the
                    // surface even when drawing throws.
                    mHolder.unlockCanvasAndPost(canvas);
                } catch (Exception e) {
                    Log.e(TAG, "Error unlocking canvas", e);
                }
            }
            if (isLocked) {
                try {
                    mDrawLock.unlock();
                } catch (Exception e) {
                    // 忽略解锁异常
                }
            }
        }
    }

    private void drawHeart(HeartParticle heart, Canvas canvas) {
        if (heart == null || canvas == null) {
            return;
        }

        // 验证bitmapIndex有效性
        if (heart.bitmapIndex < 0 || heart.bitmapIndex >= mHeartBitmaps.length) {
            // Guards against an index or bitmap that is no longer usable after a reload or
            // release, skipping that heart for this frame.
            return;
        }

        HeartBitmap heartBitmap = mHeartBitmaps[heart.bitmapIndex];
        if (heartBitmap == null || heartBitmap.bitmap == null || heartBitmap.bitmap.isRecycled()) {
            return;
        }

        try {
            canvas.save();

            // The shared paint takes each heart's opacity, so alpha 0.5 becomes 127.
            mPaint.setAlpha((int) (heart.alpha * 255));

            // The translate that follows moves the origin so (x, y) is the image centre, and the
            // destination rectangle scales the whole bitmap to the animated size.
            int drawWidth = heartBitmap.getDrawWidth(heart.scale);
            int drawHeight = heartBitmap.getDrawHeight(heart.scale);

            // 移动到爱心绘制位置
            canvas.translate(heart.x - drawWidth / 2f, heart.y - drawHeight / 2f);

            // 绘制bitmap
            canvas.drawBitmap(
                    heartBitmap.bitmap,
                    null,
                    new Rect(0, 0, drawWidth, drawHeight),
                    mPaint
            );

            // Undoes the translate so the next heart starts from the untranslated canvas.
            canvas.restore();

        } catch (Exception e) {
            Log.e(TAG, "Error drawing heart", e);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Reloads the images when the view is attached again after release has cleared them.
        if (mHeartBitmaps == null || mHeartBitmaps.length == 0) {
            loadHeartBitmaps();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the thread and frees the particles and bitmaps when the view leaves its window.
        release();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mScreenWidth = w;
        mScreenHeight = h;
    }

    /**
     * Requires a live surface. It starts a thread if none is running, or re-enables drawing on a
     * thread that is still marked running.
     */
    public void start() {
        if (!mIsSurfaceValid) {
            Log.w(TAG, "Cannot start: surface not valid");
            return;
        }

        if (!mThreadRunning.get()) {
            startDrawThread();
        } else if (!mIsDrawing) {
            mIsDrawing = true;
            mShouldDraw.set(true);
            Log.d(TAG, "Drawing resumed in start()");
        }
    }

    /**
     * Fully stops the thread; after this start or resume can create a new one.
     */
    public void stop() {
        stopDrawThread();
    }

    /**
     * Leaves the thread alive and only clears the pause flag, so resuming costs no thread start.
     */
    public void pause() {
        // 暂停绘制，但不停止线程
        mShouldDraw.set(false);
        Log.d(TAG, "Drawing paused");
    }

    /**
     * Starts a new thread when none runs, otherwise just clears the pause.
     */
    public void resume() {
        if (mIsSurfaceValid) {
            if (!mThreadRunning.get()) {
                mIsDrawing = true;
                mShouldDraw.set(true);
                startDrawThread();
                Log.d(TAG, "Drawing resumed (new thread started)");
            } else {
                mShouldDraw.set(true);
                Log.d(TAG, "Drawing resumed (thread already running)");
            }
        } else {
            Log.w(TAG, "Cannot resume: surface not valid");
        }
    }

    /**
     * Reads under the list lock because the draw thread removes particles concurrently.
     */
    public int getHeartCount() {
        mHeartsLock.lock();
        try {
            return mHearts.size();
        } finally {
            mHeartsLock.unlock();
        }
    }

    /**
     * Order matters: the thread is stopped before particles are cleared and bitmaps are recycled,
     * so no frame draws a recycled image.
     */
    public void release() {
        stopDrawThread();
        clearAll();

        if (mHeartBitmaps != null) {
            for (HeartBitmap heartBitmap : mHeartBitmaps) {
                if (heartBitmap != null) {
                    heartBitmap.recycle();
                }
            }
            // A null array makes drawFrame skip frames and lets onAttachedToWindow reload the
            // images.
            mHeartBitmaps = null;
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        Log.d(TAG, "onWindowFocusChanged: " + hasWindowFocus);

        // Losing focus pauses drawing and regaining it resumes, so no frames are drawn while the
        // window is in the background.
        if (hasWindowFocus) {
            resume();
        } else {
            pause();
        }
    }

    @Override
    protected void onVisibilityChanged(android.view.View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        Log.d(TAG, "onVisibilityChanged: " + visibility);

        if (visibility == View.VISIBLE) {
            // Resumes only if the window also has focus; any non-visible state pauses.
            if (hasWindowFocus()) {
                resume();
            }
        } else {
            pause();
        }
    }

    /**
     * True only when the thread is running, the loop flag is set and drawing is not paused.
     */
    public boolean isDrawing() {
        return mIsDrawing && mThreadRunning.get() && mShouldDraw.get();
    }

    /**
     * Snapshot of the lifecycle flags for logging; the values are read without locking.
     */
    public String getStateInfo() {
        return String.format("mIsDrawing=%s, mThreadRunning=%s, mShouldDraw=%s, mIsSurfaceValid=%s",
                mIsDrawing, mThreadRunning.get(), mShouldDraw.get(), mIsSurfaceValid);
    }
}
