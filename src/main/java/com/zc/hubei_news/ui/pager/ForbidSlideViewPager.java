/*
 * ViewPager whose swiping can be switched off at run time.
 */
package com.zc.hubei_news.ui.pager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * 可以禁止左右滑动的 ViewPager
 */
public class ForbidSlideViewPager extends ViewPager {
    /**
     * Starts enabled, so the pager behaves like a plain ViewPager until setPagingEnabled(false) is
     * called.
     */
    private boolean isPagingEnabled = true;

    public ForbidSlideViewPager(Context context) {
        super(context);
    }

    public ForbidSlideViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPagingEnabled(boolean enabled) {
        this.isPagingEnabled = enabled;
    }

    /**
     * When disabled, both touch hooks return false without calling the parent, so swipes are
     * neither taken from child views nor consumed.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return isPagingEnabled && super.onTouchEvent(event);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return isPagingEnabled && super.onInterceptTouchEvent(event);
    }
}
