/*
 * Layout container that forces itself to a fixed width-to-height ratio, read from XML attributes
 * or from setScale and 1:1 by default. By default it keeps the width the parent gives and derives
 * the height; with the max-height flag it keeps the height and derives the width. The result goes
 * to RelativeLayout as exact specs, so children are laid out inside the ratio-shaped box.
 */
package com.tj.tjplayer.video;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.tj.tjplayer.R;

public class SquareView extends RelativeLayout {
/*     matches_parent      当前控件大小和父容器大小相同
        wrap_content        当前控件大小根据所拥有的子控件大小匹配
        55dp                自定义大小*/
    private int mScaleHeight, mScaleWidth;
    /**
     * When true, height is the fixed side and width is computed from it.
     */
    private boolean mMaxHeight;

    public SquareView(Context context) {
        this(context, null);
    }

    public SquareView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SquareView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SquareView);
        mScaleHeight = typedArray.getInteger(R.styleable.SquareView_scale_height, 1);
        mScaleWidth = typedArray.getInteger(R.styleable.SquareView_scale_width, 1);
        mMaxHeight = typedArray.getBoolean(R.styleable.SquareView_max_height, false);
        typedArray.recycle();
    }


    /**
     * 设置视图的宽高比
     *
     * @param scaleWidth  宽占比
     * @param scaleHeight 高占比
     */
    public void setScale(int scaleWidth, int scaleHeight) {
        mScaleWidth = scaleWidth;
        mScaleHeight = scaleHeight;
        // Requests a new measure so the ratio applies at once.
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 1. 第一次测量，获取父容器可用尺寸
        final int parentWidth = getDefaultSize(0, widthMeasureSpec);
        // getDefaultSize with 0 returns the spec size for AT_MOST and EXACTLY specs and 0 for
        // UNSPECIFIED, so an unconstrained side yields 0.
        final int parentHeight = getDefaultSize(0, heightMeasureSpec);
        // 2. 保存初始测量尺寸
        setMeasuredDimension(parentWidth, parentHeight);
        // 3. 根据最大边约束计算目标尺寸
        int targetWidth = getMeasuredWidth();
        int targetHeight = getMeasuredHeight();

        if (mMaxHeight) {
            // 高度为最大边时：高度固定，计算宽度
            targetHeight = getMeasuredHeight();
            // Integer division truncates; a height of 300 at 4:3 gives a width of 400.
            targetWidth = (mScaleWidth * targetHeight) / mScaleHeight;
        } else {
            // 宽度为最大边时：宽度固定，计算高度
            targetWidth = getMeasuredWidth();
            // A width of 1080 at 16:9 gives 1080 * 9 / 16 = 607, with the fraction dropped.
            targetHeight = (mScaleHeight * targetWidth) / mScaleWidth;
        }
        // 4. 使用新尺寸进行二次测量
        final int widthSpec = MeasureSpec.makeMeasureSpec(targetWidth, MeasureSpec.EXACTLY);
        final int heightSpec = MeasureSpec.makeMeasureSpec(targetHeight, MeasureSpec.EXACTLY);
        // Both sides are EXACTLY, so RelativeLayout measures its children into this box and
        // records it as the final size.
        super.onMeasure(widthSpec, heightSpec);
    }

    public void setMaxHeight(boolean maxHeight) {
        mMaxHeight = maxHeight;
        requestLayout();
    }
}
