/*
 * Keeps a fixed 16:9 box and clips its content to a rounded rectangle. Measuring keeps the width
 * the parent gives and derives the height from it; drawing rebuilds a round-rect path from the
 * current size on each frame and clips the canvas before RelativeLayout draws its background and
 * children.
 */
package com.tj.tjplayer.video;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public final class ThumbCoverLayout extends RelativeLayout {

    // 宽高比 16:9
    private static final int mScaleWidth = 16;
    private static final int mScaleHeight = 9;
    // 圆角
    private static final float CORNER_RADIUS = 7f;
    /**
     * 这里要设置clip
     */
    private Path mPath;
    /**
     * Corner radius in px, computed once from 7 dp in init.
     */
    private float cornerRadius = 0;
    // 支持代码直接 new
    public ThumbCoverLayout(Context context) {
        super(context);
        init(context, null, 0);
    }

    // 支持在 XML 中使用
    public ThumbCoverLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public ThumbCoverLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        cornerRadius = dp2px(context, ThumbCoverLayout.CORNER_RADIUS);
        mPath = new Path();
        // Clears the will-not-draw flag so the draw override below runs even when the layout has
        // no background.
        setWillNotDraw(false);
    }
    /**
     * @param context 传context
     * @param dpValue 传float数值
     * @return 返回int数值
     */
    public static int dp2px(Context context, float dpValue){
        // Adding 0.5 before truncating rounds to the nearest pixel: 7 dp at density 2.75 is 19.25,
        // which gives 19, and at density 3 it is exactly 21.
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }
    @Override
    public void draw(Canvas canvas) {
        // 指定圆角+方向
        float[] radii = new float[]{
                cornerRadius, cornerRadius, // 上左
                cornerRadius, cornerRadius, // 上右
                cornerRadius, cornerRadius, // 下右
                cornerRadius, cornerRadius  // 下左
        };

        // 加入剪切路径；先清空旧路径，避免尺寸变化后残留旧的圆角矩形
        mPath.reset();
        // The radii array holds an x and y pair for each corner, all equal here; the path spans
        // the current bounds, so it follows size changes.
        mPath.addRoundRect(new RectF(0, 0, getWidth(), getHeight()), radii, Path.Direction.CW);
        // The clip applies to everything super.draw paints, including background, children and
        // foreground.
        canvas.clipPath(mPath);

        try {
            super.draw(canvas);
        } catch (Exception e) {

        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 1. 第一次测量，获取父容器可用尺寸
        final int parentWidth = getDefaultSize(0, widthMeasureSpec);
        // As in the first pass, an UNSPECIFIED width spec gives a width of 0 and so a height of 0.
        final int parentHeight = getDefaultSize(0, heightMeasureSpec);
        // 2. 保存初始测量尺寸
        setMeasuredDimension(parentWidth, parentHeight);
        // 3. 以宽度为准按比例计算高度
        int targetWidth = getMeasuredWidth();
        int targetHeight = getMeasuredHeight();
        // 4. 使用新尺寸进行二次测量
        targetWidth = getMeasuredWidth();
        // Height comes from width alone and the parent height is ignored: a width of 720 gives 720
        // * 9 / 16 = 405.
        targetHeight = (mScaleHeight * targetWidth) / mScaleWidth;

        final int widthSpec = MeasureSpec.makeMeasureSpec(targetWidth, MeasureSpec.EXACTLY);
        final int heightSpec = MeasureSpec.makeMeasureSpec(targetHeight, MeasureSpec.EXACTLY);
        super.onMeasure(widthSpec, heightSpec);
    }

}
