/*
 * ViewPager whose swipe paging stays off until setSlidingEnable(true) is called. Changing pages
 * from code still works.
 */
package com.zc.hubei_news.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * 可关闭手势滑动的 ViewPager（默认不可滑动，只能通过标签切换）
 */
public class NoSlidingViewPager extends ViewPager {

    /**
     * Starts false, so a new pager ignores swipes.
     */
    private boolean slidingEnable = false;

    public NoSlidingViewPager(Context context) {
        super(context);
    }

    public NoSlidingViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSlidingEnable(boolean slidingEnable) {
        this.slidingEnable = slidingEnable;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning false while disabled lets touches reach the pages' own children instead of
        // being taken for paging. The && skips the superclass call entirely.
        return slidingEnable && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return slidingEnable && super.onTouchEvent(ev);
    }
}
