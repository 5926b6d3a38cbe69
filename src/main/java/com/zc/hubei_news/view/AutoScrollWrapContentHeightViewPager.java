/*
 * Advances a ViewPager to its next page on a fixed timer, wrapping from the last page back to the
 * first. One runnable is created per view and re-posts itself through postDelayed after each step.
 * The isAutoScrolling flag decides whether that chain keeps going. Attaching to a window or
 * releasing a touch starts the chain, and detaching, a touch-down or disabling stops it.
 * setScrollInterval restarts a running chain so the new delay takes effect.
 */
package com.zc.hubei_news.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.PagerAdapter;

import java.lang.ref.WeakReference;

public class AutoScrollWrapContentHeightViewPager extends WrapContentHeightViewPager {
    /**
     * Delay in milliseconds, as postDelayed expects, so pages change every three seconds by
     * default.
     */
    private static final int DEFAULT_INTERVAL = 3000;
    private boolean isAutoScrollEnabled = true;
    /**
     * True while a runnable chain is meant to be live; run() reads it, so clearing it ends the
     * chain even if a callback is already queued.
     */
    private boolean isAutoScrolling;
    private int scrollInterval = DEFAULT_INTERVAL;
    private AutoScrollRunnable autoScrollRunnable;

    public AutoScrollWrapContentHeightViewPager(Context context) {
        super(context);
        init();
    }

    public AutoScrollWrapContentHeightViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // Made once and reused, so removeCallbacks always targets the same instance that
        // postDelayed queued.
        autoScrollRunnable = new AutoScrollRunnable(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        stopAutoScroll();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        // Attaching restarts scrolling that detaching stopped, as long as it is still enabled.
        startAutoScroll();
        super.onAttachedToWindow();
    }

    public void setAutoScrollEnabled(boolean autoScrollEnabled) {
        isAutoScrollEnabled = autoScrollEnabled;
        if (!autoScrollEnabled) {
            stopAutoScroll();
        } else if (!isAutoScrolling) {
            startAutoScroll();
        }
    }

    public void startAutoScroll() {
        startAutoScroll(scrollInterval);
    }

    public void startAutoScroll(int interval) {
        // Returns early while already scrolling, so a second start never queues a second chain and
        // the interval argument is ignored in that case.
        if (!isAutoScrollEnabled || isAutoScrolling) {
            return;
        }

        scrollInterval = interval;
        isAutoScrolling = true;
        // Clears any leftover queued run before posting, so only one callback is ever pending.
        removeCallbacks(autoScrollRunnable);
        postDelayed(autoScrollRunnable, scrollInterval);
    }

    public void stopAutoScroll() {
        isAutoScrolling = false;
        removeCallbacks(autoScrollRunnable);
    }

    public void setScrollInterval(int interval) {
        scrollInterval = interval;
        // 动态调整滚动间隔
        if (isAutoScrolling) {
            // Stopping first is required because startAutoScroll returns early while
            // isAutoScrolling is true.
            stopAutoScroll();
            startAutoScroll();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (isAutoScrollEnabled) {
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // Holding a finger down pauses paging; up or cancel restarts with a full
                    // interval before the next step.
                    stopAutoScroll();
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    startAutoScroll();
                    break;
            }
        }
        return super.onTouchEvent(ev);
    }

    private static class AutoScrollRunnable implements Runnable {
        /**
         * A weak reference, so the queued runnable alone does not keep the pager reachable; run()
         * exits once it is cleared.
         */
        private final WeakReference<AutoScrollWrapContentHeightViewPager> viewPagerRef;

        AutoScrollRunnable(AutoScrollWrapContentHeightViewPager viewPager) {
            this.viewPagerRef = new WeakReference<>(viewPager);
        }

        @Override
        public void run() {
            AutoScrollWrapContentHeightViewPager viewPager = viewPagerRef.get();
            if (viewPager == null || !viewPager.isAutoScrolling) {
                return;
            }

            PagerAdapter adapter = viewPager.getAdapter();
            if (adapter != null && adapter.getCount() > 1) {
                // With 5 pages and page 4 showing, (4 + 1) % 5 = 0, so it wraps back to the first
                // page.
                int nextItem = (viewPager.getCurrentItem() + 1) % adapter.getCount();
                viewPager.setCurrentItem(nextItem, true);
            }

            // Re-posts even when there are 0 or 1 pages, so scrolling begins by itself once the
            // adapter gains more pages.
            viewPager.postDelayed(this, viewPager.scrollInterval);
        }
    }
}
