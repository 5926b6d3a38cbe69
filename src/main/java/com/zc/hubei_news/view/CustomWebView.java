/*
 * Web view for pages inside a swipeable pager. Every touch-down asks the ancestors not to
 * intercept, so the page receives horizontal swipes. When a horizontal scroll hits the page edge,
 * the request is dropped and the outer pager can take over.
 */
package com.zc.hubei_news.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.github.lzyzsd.jsbridge.BridgeWebView;

/**
 * 栏目页中的网页：页面内可横向滑动时不让外层 ViewPager 抢走滑动
 */
public class CustomWebView extends BridgeWebView {

    public CustomWebView(Context context) {
        super(context);
    }

    public CustomWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // requestDisallowInterceptTouchEvent passes up through every ancestor, and the flag
            // lasts until the gesture ends or it is cleared.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
        // 页面横向滑到边缘时交还给外层
        if (clampedX) {
            getParent().requestDisallowInterceptTouchEvent(false);
        }
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
    }
}
