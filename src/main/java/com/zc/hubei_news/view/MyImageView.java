/*
 * ImageView that reports its measured width and height to an optional listener after each measure
 * pass. The caller can use this to size image loading to the view's real size.
 */
package com.zc.hubei_news.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 测量完成后回调宽高的 ImageView（按实际大小加载本地图片）
 */
public class MyImageView extends AppCompatImageView {

    private OnMeasureListener onMeasureListener;

    public MyImageView(Context context) {
        super(context);
    }

    public MyImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Only one listener is held, and passing null stops the callbacks.
     */
    public void setOnMeasureListener(OnMeasureListener onMeasureListener) {
        this.onMeasureListener = onMeasureListener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The listener must be called after super.onMeasure, since the measured width and height
        // are only set there. onMeasure can run several times per layout, so the callback can fire
        // repeatedly.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (onMeasureListener != null) {
            onMeasureListener.onMeasureSize(getMeasuredWidth(), getMeasuredHeight());
        }
    }

    public interface OnMeasureListener {
        void onMeasureSize(int width, int height);
    }
}
