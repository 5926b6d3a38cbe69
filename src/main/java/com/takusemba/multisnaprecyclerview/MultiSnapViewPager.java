/*
 * A ViewPager that can be locked against user swiping through setNoScroll, and that swallows
 * exceptions thrown by the base ViewPager touch handling.
 */
package com.takusemba.multisnaprecyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class MultiSnapViewPager extends ViewPager {
    private boolean noScroll = false;

    public MultiSnapViewPager(Context context) {
        super(context);
    }

    public MultiSnapViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // When locked, returning false from this method and from onInterceptTouchEvent means the
        // pager neither consumes nor steals touches, so its children still receive them; page
        // changes made in code are not affected by this flag.
        if (noScroll) {
            return false;
        } else {
            try {
                return super.onTouchEvent(ev);
            } catch (Exception e) {
                // Any exception from the base handler is reported as an unhandled event instead of
                // reaching the caller.
                return false;
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (noScroll) {
            return false;
        } else {
            try {
                return super.onInterceptTouchEvent(ev);
            } catch (Exception e) {
                return false;
            }
        }
    }

    public void setNoScroll(boolean noScroll) {
        this.noScroll = noScroll;
    }
}
