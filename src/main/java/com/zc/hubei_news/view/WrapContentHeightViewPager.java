/*
 * A ViewPager whose height becomes its tallest page's measured height, and whose swiping can be
 * turned off while programmatic page changes still work.
 */
package com.zc.hubei_news.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * 高度随当前页内容（取各页最高）的 ViewPager，可关闭手势滑动
 */
public class WrapContentHeightViewPager extends ViewPager {

    private boolean userEnabled = true;

    public WrapContentHeightViewPager(Context context) {
        super(context);
    }

    public WrapContentHeightViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 是否允许用户手势滑动
     */
    public void setUserEnabled(boolean userEnabled) {
        this.userEnabled = userEnabled;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Each page is measured with an unspecified height to get its natural size. Example: pages
        // of 200px and 350px make the pager exactly 350px. With no pages, or all heights zero, the
        // parent's spec is used unchanged.
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            height = Math.max(height, child.getMeasuredHeight());
        }
        if (height > 0) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // When disabled, both touch methods return false, so swipes are neither intercepted nor
        // handled here and go to the parent instead.
        return userEnabled && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return userEnabled && super.onTouchEvent(ev);
    }
}
