/*
 * Clips a RelativeLayout, background and children alike, to a rectangle whose four corner radii
 * are set separately, and can force its height to follow its width by a width:height ratio. The
 * radii come from XML attributes or from the setRound methods, which redraw. The ratio comes from
 * attributes or from setScale, which re-measures. On every draw a fresh rounded-rect path is built
 * from the current size and radii. That path becomes the canvas clip before the normal drawing
 * runs.
 */
package com.tj.tjbase.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.tj.tjbase.R;

/**
 * 带有圆角的View
 */
public final class RoundedCornerLayout extends RelativeLayout {
    private Paint paint;
    private Paint maskPaint;
    private final float CORNER_RADIUS = 15;
    private Path mPath;
    private float cornerRadius;
    private float topLeftCornerRadius;
    private float topRightCornerRadius;
    private float bottomLeftCornerRadius;
    private float bottomRightCornerRadius;
    private Bitmap maskBitmap;
    /**
     * The 16:9 defaults apply only when the view is built from code; inflating with attributes
     * replaces them with the attribute values, which default to 1:1.
     */
    private int mScaleHeight = 9;
    private int mScaleWidth = 16;
    private boolean useRatio = true;//是否使用比例

    public RoundedCornerLayout(Context context) {
        super(context);
        init(context, null, 0);
    }

    public RoundedCornerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public RoundedCornerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    private void init(Context context, AttributeSet attrs, int defStyle) {
        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.RoundedCornerLayout);
            // 获取自定义属性和默认值
            cornerRadius = ta.getDimension(R.styleable.RoundedCornerLayout_round, 0);
            // A positive uniform round wins, and the four per-corner attributes are then not read
            // at all; at 0 each corner takes its own attribute, whose default of 0 means a square
            // corner.
            if (cornerRadius > 0) {
                topLeftCornerRadius = cornerRadius;
                topRightCornerRadius = cornerRadius;
                bottomLeftCornerRadius = cornerRadius;
                bottomRightCornerRadius = cornerRadius;
            } else {
                topLeftCornerRadius = ta.getDimension(R.styleable.RoundedCornerLayout_topLeftRound, 0);
                topRightCornerRadius = ta.getDimension(R.styleable.RoundedCornerLayout_topRightRound, 0);
                bottomLeftCornerRadius = ta.getDimension(R.styleable.RoundedCornerLayout_bottomLeftRound, 0);
                bottomRightCornerRadius = ta.getDimension(R.styleable.RoundedCornerLayout_bottomRightRound, 0);
            }
            mScaleHeight = ta.getInteger(R.styleable.RoundedCornerLayout_ratio_height, 1);
            mScaleWidth = ta.getInteger(R.styleable.RoundedCornerLayout_ratio_width, 1);
            useRatio = ta.getBoolean(R.styleable.RoundedCornerLayout_useRatio, true);
            ta.recycle();
        }
        mPath = new Path();
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));

        // Without this, a ViewGroup with no background is drawn by dispatching straight to its
        // children, which skips the draw override below and so skips the clip.
        setWillNotDraw(false);
    }

    /**
     * 选取比例值
     *
     * @param w Width
     * @param h Height
     */
    public void setScale(int w, int h) {
        mScaleWidth = w;
        mScaleHeight = h;
        // Turns ratio mode back on even if the useRatio attribute turned it off; requestLayout
        // makes onMeasure apply the new ratio.
        useRatio = true;
        requestLayout();
    }

    /**
     * 设置圆角
     *
     * @param radius
     */
    public void setRound(float radius) {
        // Also stores the uniform radius, which the four-corner overload below leaves unchanged.
        this.cornerRadius = radius;
        topLeftCornerRadius = radius;
        topRightCornerRadius = radius;
        bottomLeftCornerRadius = radius;
        bottomRightCornerRadius = radius;
        // Only a redraw is needed, since the radii do not affect the measured size.
        invalidate();
    }

    /**
     * 设置四个角圆角
     *
     * @param topLeftCornerRadius
     * @param topRightCornerRadius
     * @param bottomLeftCornerRadius
     * @param bottomRightCornerRadius
     */
    public void setRound(float topLeftCornerRadius, float topRightCornerRadius, float bottomLeftCornerRadius, float bottomRightCornerRadius) {
        this.topLeftCornerRadius = topLeftCornerRadius;
        this.topRightCornerRadius = topRightCornerRadius;
        this.bottomLeftCornerRadius = bottomLeftCornerRadius;
        this.bottomRightCornerRadius = bottomRightCornerRadius;
        invalidate();
    }

    @Override
    public void draw(Canvas canvas) {
        // Path.addRoundRect takes x/y radius pairs in the order top-left, top-right, bottom-right,
        // bottom-left, so bottom-right comes before bottom-left here.
        float[] outerR = new float[]{topLeftCornerRadius, topLeftCornerRadius, topRightCornerRadius, topRightCornerRadius, bottomRightCornerRadius, bottomRightCornerRadius, bottomLeftCornerRadius, bottomLeftCornerRadius};
        // The path is rewound and rebuilt on every frame, so the clip follows size and radius
        // changes without a separate layout hook.
        mPath.rewind();
        mPath.addRoundRect(new RectF(0, 0, getWidth(), getHeight()), outerR, Path.Direction.CW);
        // The saved count lets restoreToCount in the finally block undo the clip even if drawing
        // throws, so the clip does not carry over into the parent's later drawing.
        int checkPoint = canvas.save();
        try {
            canvas.clipPath(mPath);
            // Clipping around super.draw, rather than in dispatchDraw, covers the background and
            // foreground as well as the children.
            super.draw(canvas);
        } catch (Exception e) {
        } finally {
            canvas.restoreToCount(checkPoint);
        }
    }

    private Bitmap createMask(int width, int height) {
        Bitmap mask = Bitmap.createBitmap(width, height, Bitmap.Config.ALPHA_8);
        Canvas canvas = new Canvas(mask);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        paint.setColor(android.graphics.Color.WHITE);
        canvas.drawRect(0, 0, width, height, paint);

        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        canvas.drawRoundRect(new RectF(0, 0, width, height), cornerRadius, cornerRadius, paint);

        return mask;
    }

    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With ratio mode off, ordinary RelativeLayout measuring applies.
        if (!useRatio) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } else {
            // getDefaultSize gives the spec size for EXACTLY and AT_MOST and 0 for UNSPECIFIED;
            // from here on only the width is used, and the incoming height spec is ignored.
            setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
            int measuredWidth = getMeasuredWidth();
            int measuredHeight = getMeasuredHeight();
            // Integer math truncates: a width of 1080 at 9:16 gives 9720 / 16 = 607. The ratio
            // width is the divisor and must not be zero.
            int height = measuredWidth * mScaleHeight / mScaleWidth;
            super.onMeasure(MeasureSpec.makeMeasureSpec(measuredWidth, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }

    }
}
