/*
 * Forces a RelativeLayout to a width:height ratio read from attributes or set by setScale. It
 * derives the height from the offered width or, when max_height is set, the width from the offered
 * height. The defaults of 1:1 give a square.
 */
package com.tj.tjbase.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.tj.tjbase.R;

public class SquareView extends RelativeLayout {
    private int mScaleHeight;
    private int mScaleWidth;
    /**
     * When true the height is the fixed side; setScale does not change this.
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
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SquareView);
        mScaleHeight = a.getInteger(R.styleable.SquareView_scale_height, 1);
        mScaleWidth = a.getInteger(R.styleable.SquareView_scale_width, 1);
        mMaxHeight = a.getBoolean(R.styleable.SquareView_max_height, false);
        a.recycle();
    }

    /**
     * 设置比例
     *
     * @param width
     * @param height
     */
    public void setScale(int width, int height) {
        this.mScaleWidth = width;
        this.mScaleHeight = height;
        requestLayout();
    }

    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // getDefaultSize yields 0 for an UNSPECIFIED spec, so the fixed side needs a bounded
        // parent: with max_height inside a vertical scroll the height is 0, and so the derived
        // width is 0 too.
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        if (mMaxHeight) {
            width = mScaleWidth * height / mScaleHeight;
        } else {
            // Integer math truncates: a width of 1080 at 16:9 gives 9 * 1080 / 16 = 607. The
            // divisor side of the ratio must not be zero.
            height = mScaleHeight * width / mScaleWidth;
        }
        super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }

}
