/*
 * Shows a bitmap drawable cropped to a circle inside a ring outline, with a second-colored arc
 * drawn over the ring that grows clockwise from the top as progress rises. The constructors read
 * the ring thickness and the two ring colors into two stroke paints. onMeasure forces a square
 * size and places the arc bounds. onDraw scales and masks the bitmap through
 * getCroppedRoundBitmap, then strokes the ring and arc through drawCircleBorder. setMax has to be
 * called before setProgress, because with max at zero every positive progress is rejected.
 */
package com.tj.tjbase.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.tj.tjbase.R;

public class RoundImageView extends ImageView {

    private Context mContext;

    //圆圈的画笔
    private Paint mCirclePaint;
    //圆圈画笔的宽度
    private int mBorderThickness;
    /**
     * Fully transparent (alpha 0), so the ring and the arc stay invisible unless their color
     * attributes are set.
     */
    private int defaultColor = 0x00FFFFFF;

    //用于定义的圆弧的形状和大小的界限
    private RectF mWheelRectangle;
    private float mWheelRadius;
    /**
     * Arc length in degrees, recomputed by setProgress and read on every draw; it stays zero until
     * a progress value is accepted.
     */
    private float sweepAngle;
    private Paint mArcPaint;
    private int max;
    private int progress;
    /**
     * These hold the size from the first draw with a nonzero view; later draws keep those values
     * even if the view is resized.
     */
    private int defaultWidth;
    private int defaultHeight;

    public RoundImageView(Context context) {
        super(context);
        mWheelRectangle = new RectF();
        mContext = context;
        setCustomAttributes(null);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mWheelRectangle = new RectF();
        mContext = context;
        setCustomAttributes(attrs);
    }

    public RoundImageView(Context context, AttributeSet attrs,
                          int defStyle) {
        super(context, attrs, defStyle);
        mWheelRectangle = new RectF();
        mContext = context;
        setCustomAttributes(attrs);
    }

    private void setCustomAttributes(AttributeSet attrs) {

        // attrs is null when the one-argument constructor is used; the defaults below then apply,
        // which means zero thickness and transparent colors.
        TypedArray a = mContext.obtainStyledAttributes(attrs, R.styleable.RoundImageView);

        mBorderThickness = a.getDimensionPixelSize(R.styleable.RoundImageView_border_thickness, 0);
        int mBorderOutsideColor = a.getColor(R.styleable.RoundImageView_border_outside_color, defaultColor);
        int topColor = a.getColor(R.styleable.RoundImageView_border_top_color, defaultColor);

        mCirclePaint = new Paint();
        //抗锯齿
        mCirclePaint.setAntiAlias(true);
        //对位图进行滤波处理
        mCirclePaint.setFilterBitmap(true);
        //设定是否使用图像抖动处理，会使绘制出来的图片颜色更加平滑和饱满
        mCirclePaint.setDither(true);
        //设置画笔颜色
        mCirclePaint.setColor(mBorderOutsideColor);
        //设置空心
        mCirclePaint.setStyle(Paint.Style.STROKE);
        mCirclePaint.setStrokeWidth(mBorderThickness);

        // Both paints use the same stroke width, so the progress arc covers exactly the band of
        // the ring.
        mArcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mArcPaint.setColor(topColor);
        mArcPaint.setStyle(Paint.Style.STROKE);
        mArcPaint.setStrokeWidth(mBorderThickness);
        mArcPaint.setAntiAlias(true);
        mArcPaint.setDither(true);

        a.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {

        Drawable drawable = getDrawable();
        if (drawable == null) {
            return;
        }

        if (getWidth() == 0 || getHeight() == 0) {
            return;
        }
        // 只处理位图，其它类型（如 .9 图、矢量图）不绘制
        if (!(drawable instanceof BitmapDrawable)) {
            return;
        }
        Bitmap b = ((BitmapDrawable) drawable).getBitmap();

        // The copy gives a mutable ARGB_8888 bitmap, so the scaling and masking below always work
        // on the same pixel format.
        Bitmap bitmap = b.copy(Bitmap.Config.ARGB_8888, true);

        // 初始化画布大小
        if (defaultWidth == 0) {
            defaultWidth = getWidth();
        }
        if (defaultHeight == 0) {
            defaultHeight = getHeight();
        }

        int realWidth = Math.min(defaultWidth, defaultHeight);
        // Example: a 200 px view with 10 px thickness gives radius 90, which leaves the outer 10
        // px for the ring.
        int radius = realWidth / 2 - mBorderThickness;// 图片外圈圆的半径

        // 裁剪为圆形图片
        Bitmap squareBitmap = getCroppedRoundBitmap(bitmap, radius);
        // The cropped bitmap is 2*radius wide, so each offset is half the width minus the radius;
        // in the example above both offsets are 10.
        canvas.drawBitmap(squareBitmap, defaultWidth / 2 - radius, defaultWidth / 2 - radius, null);

        // 绘制圆环
        drawCircleBorder(canvas, radius + mBorderThickness / 2);
    }


    /**
     * 将图片按比例缩放到直径大小并裁剪为圆形
     *
     * @param bitmap 原图
     * @param radius 圆的半径
     * @return 圆形图片
     */
    public Bitmap getCroppedRoundBitmap(Bitmap bitmap, int radius) {
        int diameter = radius * 2;

        int bmpWidth = bitmap.getWidth();
        int bmpHeight = bitmap.getHeight();
        int x = 0, y = 0;
        // 按比例缩放，较短的一边在圆内居中
        if (bmpHeight > 0 && bmpWidth > 0) {
            if (bmpHeight > bmpWidth) {// 高大于宽
                bitmap = Bitmap.createScaledBitmap(bitmap, bmpWidth * diameter / bmpHeight, diameter, true);
                x = (diameter - bitmap.getWidth()) / 2;
            } else if (bmpHeight < bmpWidth) {// 宽大于高
                bitmap = Bitmap.createScaledBitmap(bitmap, diameter, bmpHeight * diameter / bmpWidth, true);
                y = (diameter - bitmap.getHeight()) / 2;
            } else if (bitmap.getWidth() != diameter
                    || bitmap.getHeight() != diameter) {
                bitmap = Bitmap.createScaledBitmap(bitmap, diameter,
                        diameter, true);
            }
        }
        // diameter must be positive or createBitmap throws, so the border thickness has to stay
        // below half of the shorter view side.
        Bitmap output = Bitmap.createBitmap(diameter, diameter, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);

        Paint paint = new Paint();
        new Rect(0, 0, diameter, diameter);

        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);
        paint.setDither(true);
        paint.setARGB(255, 255, 255, 255); //不透明的白色圆作为遮罩
        // Clearing to transparent keeps every pixel outside the circle see-through in the returned
        // bitmap.
        canvas.drawARGB(0, 0, 0, 0);
        float center = diameter / 2;
        canvas.drawCircle(center, center, center, paint);

        //只保留圆形区域内的图像
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        // The circle's anti-aliased edge alpha carries into the result, and any part of the square
        // not covered by the scaled image stays transparent.
        canvas.drawBitmap(bitmap, x, y, paint);
        return output;
    }

    /**
     * 绘制圆环
     *
     * @param canvas 画布
     * @param radius 半径
     */
    private void drawCircleBorder(Canvas canvas, int radius) {
        canvas.drawCircle(defaultWidth / 2, defaultHeight / 2, radius, mCirclePaint);
        // mWheelRectangle comes from onMeasure; the arc starts at -90 degrees, the top of the
        // circle, and runs clockwise for sweepAngle degrees.
        canvas.drawArc(mWheelRectangle, -90, sweepAngle, false, mArcPaint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        // The view is made square, using the smaller of the two proposed sizes.
        int realMesureSpec = Math.min(width, height);
        setMeasuredDimension(realMesureSpec, realMesureSpec);
        int mPadding;
        //设置运动轨迹区域
        mWheelRadius = (realMesureSpec * 0.5f);
        mPadding = realMesureSpec / 2;
        // Because mPadding equals mWheelRadius, the bounds reduce to an inset of half the
        // thickness (integer division) on each side. A 200 px size with 10 px thickness gives
        // 5,5,195,195, the same circle that drawCircleBorder strokes.
        mWheelRectangle.set(-mWheelRadius + (mBorderThickness / 2) + mPadding,
                -mWheelRadius + (mBorderThickness / 2) + mPadding,
                mWheelRadius - (mBorderThickness / 2) + mPadding,
                mWheelRadius - (mBorderThickness / 2) + mPadding);
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        // Values above max and repeated values are ignored. Example: max 100 and progress 25 give
        // a sweep of 90 degrees.
        if (progress > max || this.progress == progress) {
            return;
        }
        this.progress = progress;
        this.sweepAngle = (progress / (float) max) * 360;
        invalidate();
    }

    public int getMax() {
        return max;
    }

    public void setMax(int max) {
        // sweepAngle is not recomputed here; the new max only takes effect at the next accepted
        // setProgress.
        this.max = max;
    }
}
