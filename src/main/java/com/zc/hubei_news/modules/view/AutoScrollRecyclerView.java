/*
 * Runs a horizontal auto-scroll on a RecyclerView that moves 2 px every 40 ms, which is 25 ticks a
 * second or about 50 px per second, and jumps back to position 0 once the last item is fully
 * visible. The loop is a single ScrollTask that re-posts itself on the view's message queue. Two
 * flags gate it: isScrollEnabled is the caller's switch and isRunning marks that a tick is
 * pending. Attaching to a window or lifting a finger starts the loop, while detaching or a new
 * touch-down stops it. It only scrolls with a LinearLayoutManager and at least two items.
 */
package com.zc.hubei_news.modules.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.ref.WeakReference;

public class AutoScrollRecyclerView extends RecyclerView {

    private static final int SCROLL_DELAY = 40; // 每次滚动间隔时间 ms
    private static final int SCROLL_PER_TIME = 2; // 每次滚动距离 px
    /**
     * One task instance is reused for every post, so removeCallbacks in stopAutoScroll can cancel
     * whichever tick is pending.
     */
    private final ScrollTask scrollTask = new ScrollTask(this);

    private boolean isScrollEnabled;
    private boolean isRunning;


    public AutoScrollRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Enabling while detached only sets the flag, and the loop then starts in onAttachedToWindow;
     * disabling always cancels any pending tick.
     */
    public void setAutoScrollEnabled(boolean autoScrollEnabled) {
        this.isScrollEnabled = autoScrollEnabled;
        if (!autoScrollEnabled) {
            stopAutoScroll();
        } else if (isAttachedToWindow()) {
            startAutoScroll();
        }
    }

    public void startAutoScroll() {
        // The isRunning check keeps a second start from posting a parallel chain of ticks, which
        // would double the scroll speed.
        if (isScrollEnabled && !isRunning) {
            isRunning = true;
            postDelayed(scrollTask, SCROLL_DELAY);
        }
    }

    public void stopAutoScroll() {
        // Clearing the flag also stops a tick that is already running, since run checks isRunning
        // before it scrolls or re-posts.
        isRunning = false;
        removeCallbacks(scrollTask);
    }

    @Override
    protected void onDetachedFromWindow() {
        // 离开窗口时停止自动滚动
        stopAutoScroll();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        // 进入窗口时开始自动滚动
        startAutoScroll();
        super.onAttachedToWindow();
    }


    /**
     * Touch handling only pauses and resumes the loop and never consumes the event, so a manual
     * drag still reaches RecyclerView normally.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (isScrollEnabled) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                    startAutoScroll();
                    break;
                case MotionEvent.ACTION_DOWN:
                    stopAutoScroll();
                    break;
            }
        }
        return super.onTouchEvent(event);
    }

    /**
     * Reaches the view only through a weak reference and stops quietly once that reference is
     * cleared.
     */
    private static class ScrollTask implements Runnable {
        private final WeakReference<AutoScrollRecyclerView> weakRef;

        ScrollTask(AutoScrollRecyclerView view) {
            this.weakRef = new WeakReference<>(view);
        }

        @Override
        public void run() {
            AutoScrollRecyclerView scrollRCV = weakRef.get();
            if (scrollRCV == null)
                return;
            // Any unmet condition ends the chain without re-posting and resets isRunning, so a
            // later startAutoScroll can begin a new one.
            if (!scrollRCV.isRunning || !scrollRCV.isScrollEnabled || !scrollRCV.isAttachedToWindow()) {
                scrollRCV.isRunning = false;
                return;
            }
            LayoutManager layoutManager = scrollRCV.getLayoutManager();
            if (layoutManager instanceof LinearLayoutManager) {
                LinearLayoutManager linerLayoutManager = ((LinearLayoutManager) layoutManager);
                // For example, with 5 items a last fully visible position of 4 triggers the reset
                // to 0; -1, meaning no item fully visible, keeps scrolling.
                int visibleItemPos = linerLayoutManager.findLastCompletelyVisibleItemPosition();
                int totalItems = linerLayoutManager.getItemCount();
                if (totalItems <= 1) {
                    // 数据为空或只有一项，不需要滑动
                    scrollRCV.isRunning = false;
                    return;
                }
                if (visibleItemPos == totalItems - 1) {
                    // 滚动到最后一项时，再从头开始滚动
                    scrollRCV.scrollToPosition(0);
                } else {
                    // 每次都只是相对距离
                    scrollRCV.scrollBy(SCROLL_PER_TIME, 0);
                }
                // Re-posting happens on both branches, so the loop continues after a reset to the
                // start.
                scrollRCV.postDelayed(this, SCROLL_DELAY);
            } else {
                // 如果不是 LinearLayoutManager 则停止滚动
                scrollRCV.isRunning = false;
            }
        }
    }
}
