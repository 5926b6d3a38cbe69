/*
 * Draws a filled rounded-rectangle card with a drop shadow behind a FrameLayout's children, and
 * keeps that shadow in an offscreen bitmap so unchanged frames only copy it. initView reads corner
 * radii, colors, shadow insets, offsets and blur radius from attributes, and it turns the insets
 * into padding so the children sit inside the card. onSizeChanged allocates the cache bitmap.
 * dispatchDraw rebuilds the path and repaints the cache only when the dirty flags, or a snapshot
 * of the last drawn shadow properties, show a change, and then draws the children on top. Each
 * setter marks both flags and requests a redraw when its value changes, and detaching frees the
 * cache.
 */
package com.tj.tjbase.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.tj.tjbase.R;

public class RoundShadowCardView extends FrameLayout {

    private static final int DEFAULT_VALUE_SHADOW_LEFT_HEIGHT = 5;
    private static final int DEFAULT_VALUE_SHADOW_TOP_HEIGHT = 5;
    private static final int DEFAULT_VALUE_SHADOW_RIGHT_HEIGHT = 5;
    private static final int DEFAULT_VALUE_SHADOW_BOTTOM_HEIGHT = 5;
    private static final int DEFAULT_VALUE_SHADOW_ROUND = 0;
    private static final int DEFAULT_VALUE_SHADOW_COLOR = Color.parseColor("#4D666666");
    private static final int DEFAULT_VALUE_SHADOW_CARD_COLOR = Color.parseColor("#FFFFFF");
    private static final int DEFAULT_VALUE_SHADOW_RADIUS = 10;
    private static final int DEFAULT_VALUE_SHADOW_OFFSET_X = 1;
    private static final int DEFAULT_VALUE_SHADOW_OFFSET_Y = 0;

    private int shadowLeftHeight;
    private int shadowTopHeight;
    private int shadowRightHeight;
    private int shadowBottomHeight;

    private int shadowTopLeftRound;
    private int shadowTopRightRound;
    private int shadowBottomLeftRound;
    private int shadowBottomRightRound;
    private int shadowRound;

    private int shadowColor;
    private int shadowCardColor;
    private int shadowRadius;
    private int shadowOffsetX;
    private int shadowOffsetY;

    private Paint shadowPaint;
    private Path shadowPath;
    private RectF contentRect;

    private Canvas shadowCacheCanvas;
    private Bitmap shadowCacheBitmap;
    /**
     * cacheDirty means the bitmap no longer matches the paint settings, and isPathDirty means the
     * path must be rebuilt from contentRect and the corner radii; both start true so the first
     * draw builds everything.
     */
    private boolean cacheDirty = true;
    private boolean isPathDirty = true;

    /**
     * Snapshot of the shadow properties as of the last full draw, which hasShadowPropertiesChanged
     * compares against the live fields.
     */
    private int lastShadowColor;
    private int lastShadowCardColor;
    private int lastShadowRadius;
    private int lastShadowOffsetX;
    private int lastShadowOffsetY;
    /**
     * Starting at -1 makes the first positive size always count as a change in onSizeChanged.
     */
    private int lastWidth = -1;
    private int lastHeight = -1;


    public RoundShadowCardView(Context context) {
        this(context, null);
    }

    public RoundShadowCardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundShadowCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        setWillNotDraw(false);

        initializeDrawingObjects();

        TypedArray   typedArray = context.obtainStyledAttributes(attrs, R.styleable.RoundShadowCardView);

        shadowRound = typedArray.getDimensionPixelSize(R.styleable.RoundShadowCardView_rSCVShadowRound, DEFAULT_VALUE_SHADOW_ROUND);
        // Each corner takes its own attribute, falls back to shadowRound and is never below it;
        // for example, shadowRound 8 px with a top-left value of 4 px gives 8.
        shadowTopLeftRound = Math.max(typedArray.getDimensionPixelSize(R.styleable.RoundShadowCardView_rSCVShadowTopLeftRound, shadowRound), shadowRound);
        shadowTopRightRound = Math.max(typedArray.getDimensionPixelSize(R.styleable.RoundShadowCardView_rSCVShadowTopRightRound, shadowRound), shadowRound);
        shadowBottomLeftRound = Math.max(typedArray.getDimensionPixelSize(R.styleable.RoundShadowCardView_rSCVShadowBottomLeftRound, shadowRound), shadowRound);
        shadowBottomRightRound = Math.max(typedArray.getDimensionPixelSize(R.styleable.RoundShadowCardView_rSCVShadowBottomRightRound, shadowRound), shadowRound);
        shadowColor = typedArray.getColor(R.styleable.RoundShadowCardView_rSCVShadowColor, DEFAULT_VALUE_SHADOW_COLOR);
        shadowCardColor = typedArray.getColor(R.styleable.RoundShadowCardView_rSCVShadowCardColor, DEFAULT_VALUE_SHADOW_CARD_COLOR);

        // The defaults are given in dp and converted here, while attribute values already arrive
        // in pixels.
        shadowTopHeight = typedArray.getDimensionPixelSize(R.styleable.RoundShadowCardView_rSCVShadowTopHeight, dp2px(getContext(), DEFAULT_VALUE_SHADOW_TOP_HEIGHT));
        shadowRightHeight = typedArray.getDimensionPixelSize(R.styleable.RoundShadowCardView_rSCVShadowRightHeight, dp2px(getContext(), DEFAULT_VALUE_SHADOW_RIGHT_HEIGHT));
        shadowLeftHeight = typedArray.getDimensionPixelSize(R.styleable.RoundShadowCardView_rSCVShadowLeftHeight, dp2px(getContext(), DEFAULT_VALUE_SHADOW_LEFT_HEIGHT));
        shadowBottomHeight = typedArray.getDimensionPixelSize(R.styleable.RoundShadowCardView_rSCVShadowBottomHeight, dp2px(getContext(), DEFAULT_VALUE_SHADOW_BOTTOM_HEIGHT));

        shadowOffsetY = typedArray.getDimensionPixelSize(R.styleable.RoundShadowCardView_rSCVShadowOffsetY, dp2px(getContext(), DEFAULT_VALUE_SHADOW_OFFSET_Y));
        shadowOffsetX = typedArray.getDimensionPixelSize(R.styleable.RoundShadowCardView_rSCVShadowOffsetX, dp2px(getContext(), DEFAULT_VALUE_SHADOW_OFFSET_X));

        // The blur radius is read as a plain integer in pixels, unlike the dp-based insets and
        // offsets.
        shadowRadius = typedArray.getInteger(R.styleable.RoundShadowCardView_rSCVShadowRadius, DEFAULT_VALUE_SHADOW_RADIUS);

        typedArray.recycle();

        // Seeding the snapshot with the current values keeps the first dispatchDraw from treating
        // them as changed.
        lastShadowColor = shadowColor;
        lastShadowCardColor = shadowCardColor;
        lastShadowRadius = shadowRadius;
        lastShadowOffsetX = shadowOffsetX;
        lastShadowOffsetY = shadowOffsetY;

        // The card rectangle is inset by these same shadow heights, so this padding keeps the
        // children inside the card that dispatchDraw fills.
        setPadding(shadowLeftHeight, shadowTopHeight, shadowRightHeight, shadowBottomHeight);

        updateLayerType();
    }

    private void initializeDrawingObjects() {
        if (shadowPaint == null) {
            shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            shadowPaint.setStyle(Paint.Style.FILL);
        }
        if (shadowPath == null) {
            shadowPath = new Path();
        }
        if (contentRect == null) {
            contentRect = new RectF();
        }
    }

    // 有阴影时使用软件层，以便 setShadowLayer 生效
    private void updateLayerType() {
        if (shadowRadius > 0) {
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        } else {
            setLayerType(View.LAYER_TYPE_HARDWARE, null);
        }
    }

    public static int dp2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel: 5 dp at density 2.75 is 13.75,
        // and 14.25 truncates to 14.
        return (int) (dpValue * scale + 0.5f);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Zero and unchanged sizes are skipped, so the cache is only reallocated when the
        // dimensions actually differ.
        if (w > 0 && h > 0 && (w != lastWidth || h != lastHeight)) {
            lastWidth = w;
            lastHeight = h;
            isPathDirty = true;
            cacheDirty = true;

            if (shadowCacheBitmap != null) {
                shadowCacheBitmap.recycle();
                shadowCacheBitmap = null;
            }
            try {
                shadowCacheBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
                shadowCacheCanvas = new Canvas(shadowCacheBitmap);
            } catch (OutOfMemoryError e) {
                shadowCacheBitmap = null;
                shadowCacheCanvas = null;
            }
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // setShadowRadius does not change the layer type itself; this check does, once the changed
        // radius shows up against the snapshot.
        if (hasShadowPropertiesChanged()) {
            cacheDirty = true;
            updateLayerType();
        }

        // Fast path: nothing has changed since the cache was painted, so the bitmap is drawn and
        // the children are drawn over it.
        if (shadowCacheBitmap != null && !cacheDirty && !isPathDirty) {
            canvas.drawBitmap(shadowCacheBitmap, 0, 0, null);
            canvas.save();
            super.dispatchDraw(canvas);
            canvas.restore();
            return;
        }

        ensureDrawingObjectsInitialized();

        if (canvas == null) {
            super.dispatchDraw(canvas);
            return;
        }

        // Example: a 300x200 view with 15 px insets gives a card from 15,15 to 285,185, and the
        // band outside it holds the blurred shadow.
        float left = shadowLeftHeight;
        float top = shadowTopHeight;
        float right = getWidth() - shadowRightHeight;
        float bottom = getHeight() - shadowBottomHeight;

        contentRect.set(left, top, right, bottom);

        // An empty path is also rebuilt, which covers a rectangle that had no area the last time.
        if (isPathDirty || shadowPath.isEmpty()) {
            updateShadowPath();
            isPathDirty = false;
        }

        if (shadowCacheCanvas != null && cacheDirty) {
            // The whole bitmap is cleared first, because the shadow is drawn with alpha and would
            // otherwise pile onto the previous contents.
            shadowCacheCanvas.drawColor(0, PorterDuff.Mode.CLEAR);

            shadowPaint.setColor(shadowCardColor);
            shadowPaint.setStyle(Paint.Style.FILL);
            // setShadowLayer makes one drawPath paint the blurred, offset shadow under the filled
            // card; it relies on the software layer chosen by updateLayerType.
            shadowPaint.setShadowLayer(shadowRadius, shadowOffsetX, shadowOffsetY, shadowColor);
            shadowCacheCanvas.drawPath(shadowPath, shadowPaint);

            cacheDirty = false;
        }

        if (shadowCacheBitmap != null) {
            canvas.drawBitmap(shadowCacheBitmap, 0, 0, null);
        } else {
            // Without a cache, whether allocation failed or the cache was freed on detach, the
            // card and shadow are drawn directly on each frame.
            shadowPaint.setColor(shadowCardColor);
            shadowPaint.setStyle(Paint.Style.FILL);
            shadowPaint.setShadowLayer(shadowRadius, shadowOffsetX, shadowOffsetY, shadowColor);
            canvas.drawPath(shadowPath, shadowPaint);
        }

        canvas.save();
        super.dispatchDraw(canvas);
        canvas.restore();

        // Only a full draw refreshes the snapshot, so a change detected above stays flagged until
        // a frame like this one completes.
        updateLastShadowProperties();
    }

    private boolean hasShadowPropertiesChanged() {
        return lastShadowColor != shadowColor ||
               lastShadowCardColor != shadowCardColor ||
               lastShadowRadius != shadowRadius ||
               lastShadowOffsetX != shadowOffsetX ||
               lastShadowOffsetY != shadowOffsetY;
    }

    private void updateLastShadowProperties() {
        lastShadowColor = shadowColor;
        lastShadowCardColor = shadowCardColor;
        lastShadowRadius = shadowRadius;
        lastShadowOffsetX = shadowOffsetX;
        lastShadowOffsetY = shadowOffsetY;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        ensureDrawingObjectsInitialized();
    }

    private void ensureDrawingObjectsInitialized() {
        if (shadowPaint == null || shadowPath == null || contentRect == null) {
            initializeDrawingObjects();
        }
    }

    private void updateShadowPath() {
        if (shadowPath == null) {
            shadowPath = new Path();
            return;
        }

        shadowPath.reset();
        // A view smaller than its insets gives an empty path, and nothing is filled.
        if (contentRect.width() <= 0 || contentRect.height() <= 0) {
            return;
        }

        // Path.addRoundRect takes x and y radius pairs in the order top-left, top-right,
        // bottom-right, bottom-left, so each corner fills two slots with the same value.
        float[] cornerRadii = new float[8];
        cornerRadii[0] = shadowTopLeftRound;
        cornerRadii[1] = shadowTopLeftRound;
        cornerRadii[2] = shadowTopRightRound;
        cornerRadii[3] = shadowTopRightRound;
        cornerRadii[4] = shadowBottomRightRound;
        cornerRadii[5] = shadowBottomRightRound;
        cornerRadii[6] = shadowBottomLeftRound;
        cornerRadii[7] = shadowBottomLeftRound;

        try {
            shadowPath.addRoundRect(contentRect, cornerRadii, Path.Direction.CW);
        } catch (Exception e) {
            shadowPath.addRect(contentRect, Path.Direction.CW);
        }
    }


    /**
     * Both flags are set so the next draw rebuilds the path and the cache. postInvalidate is used
     * once the view has a handler, which also works off the UI thread; otherwise invalidate is
     * used.
     */
    private void markDirty() {
        isPathDirty = true;
        cacheDirty = true;
        if (getHandler() != null) {
            postInvalidate();
        } else {
            invalidate();
        }
    }


    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        cleanupResources();
    }

    private void cleanupResources() {
        // The cache canvas wraps this bitmap, so it is dropped together with it.
        if (shadowCacheBitmap != null) {
            shadowCacheBitmap.recycle();
            shadowCacheBitmap = null;
            shadowCacheCanvas = null;
        }
    }


    public void setShadowRound(int shadowRound) {
        if (this.shadowRound == shadowRound) return;

        this.shadowRound = shadowRound;
        // Corners are only raised to the new value, never lowered: with corners at 12 and
        // shadowRound set to 8, they stay at 12.
        shadowTopLeftRound = Math.max(shadowTopLeftRound, shadowRound);
        shadowTopRightRound = Math.max(shadowTopRightRound, shadowRound);
        shadowBottomLeftRound = Math.max(shadowBottomLeftRound, shadowRound);
        shadowBottomRightRound = Math.max(shadowBottomRightRound, shadowRound);
        markDirty();
    }


    public void setShadowColor(int shadowColor) {
        if (this.shadowColor == shadowColor) return;

        this.shadowColor = shadowColor;
        markDirty();
    }

    public void setShadowCardColor(int shadowCardColor) {
        if (this.shadowCardColor == shadowCardColor) return;

        this.shadowCardColor = shadowCardColor;
        markDirty();
    }

    public void setShadowRadius(int shadowRadius) {
        if (this.shadowRadius == shadowRadius) return;

        this.shadowRadius = shadowRadius;
        markDirty();
    }

    /**
     * Floats are truncated to whole pixels (4.9 becomes 4) both in this comparison and in the
     * stored values, and unlike setShadowRound these values may go below shadowRound.
     */
    public void setCornerRadii(float topLeft, float topRight, float bottomRight, float bottomLeft) {
        if (shadowTopLeftRound == (int) topLeft && shadowTopRightRound == (int) topRight &&
            shadowBottomRightRound == (int) bottomRight && shadowBottomLeftRound == (int) bottomLeft) {
            return;
        }

        shadowTopLeftRound = (int) topLeft;
        shadowTopRightRound = (int) topRight;
        shadowBottomRightRound = (int) bottomRight;
        shadowBottomLeftRound = (int) bottomLeft;
        markDirty();
    }
}
