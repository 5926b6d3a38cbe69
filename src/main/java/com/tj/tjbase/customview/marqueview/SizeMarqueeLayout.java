/*
 * Shows a list of strings as a vertical stack of MarqueeTextView rows, one page of rows at a time,
 * and moves to the next page once every row on the page reports its scroll complete. setData
 * splits the list into pages and builds the rows. start and stop only record whether running is
 * wanted; updateRunningState makes it actual only while the view is attached, its window is
 * visible and it is shown. Each page waits SCROLL_START_DELAY_MS before scrolling, and a pause
 * keeps the part of that wait already spent. A generation counter and the handler message with
 * what 100 tie completion callbacks and page switches to the current page, so stale callbacks are
 * dropped.
 */
package com.tj.tjbase.customview.marqueview;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.quick.qt.analytics.autotrack.ClickTracker;
import com.tj.tjbase.R;
import com.tj.tjbase.utils.FontScaleUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class SizeMarqueeLayout extends FrameLayout {

    private static final String TAG = "SizeMarqueeLayout";

    /**
     * Vertical container inflated once in init; holds one item view per row, with a spacer view
     * between neighbouring rows.
     */
    private LinearLayout rootView;

    private OnItemClickListener mItemClickListener;

    /**
     * Own copy of the last data given to setData; isSameData compares against it and showPage
     * reads page text from it.
     */
    private final List<String> mDatas = new ArrayList<>();

    /**
     * One text view per row of a page, in display order; after a non-empty setData its size equals
     * pageSize.
     */
    private final List<MarqueeTextView> mMarqueeTextViews = new ArrayList<>();

    //一页显示的条数
    private int pageSize;
    //数据总条数
    private int realSize;
    //轮播一周的页数
    private int totalPage;

    /**
     * Zero-based page index, wrapped back to 0 by switchNext after the last page.
     */
    private int currentPage;

    /**
     * Created on the first switch to running and kept afterwards; carries the delayed page-switch
     * message 100.
     */
    private MarqueeLayoutHandler mHandler;

    /** 标记各个item是否已滚动完成，全部完成后才换页 */
    private static final int FLAG_COMPLETE = R.id.size_marquee_layout_flag_completed;
    /** 全部滚动完成后到换页的延迟 */
    private static final long PAGE_END_PAUSE_MS = 2000L;
    /** 分离窗口后延迟暂停的时间 */
    private static final long DEFERRED_PAUSE_MS = 800L;
    /** 每页开始滚动前的等待时间 */
    private static final long SCROLL_START_DELAY_MS = 5000L;

    /**
     * True only from updateRunningState finding the view visible until the next pause; completion
     * listeners and handler messages do nothing while it is false.
     */
    private boolean running;
    /**
     * What the caller asked for through start or stop, apart from visibility; start leaves it
     * false when there is no data.
     */
    private boolean startRequested;
    /**
     * Uptime at which the current page's start wait began, shifted forward by paused time on
     * resume; -1 means the next showPage while running begins a fresh full wait.
     */
    private long pageShownAtMs = -1L;
    /**
     * Uptime of a pause taken while the page's start wait was still running, else -1; showPage
     * consumes it and resets it.
     */
    private long pausedAtMs = -1L;
    /**
     * Incremented by every showPage and pause; a completion listener acts only while the value it
     * captured is still current.
     */
    private int pageGeneration;

    /**
     * Rechecks visibility; posted on attach, and once a second while start is requested but the
     * view is not visible.
     */
    private final Runnable visibilityUpdater = new Runnable() {
        @Override
        public void run() {
            updateRunningState();
        }
    };

    /**
     * Posted on detach; onAttachedToWindow removes it, so a detach followed by reattach within
     * DEFERRED_PAUSE_MS keeps the marquee running.
     */
    private final Runnable deferredPause = new Runnable() {
        @Override
        public void run() {
            pause();
        }
    };

    public SizeMarqueeLayout(Context context) {
        super(context);
        init(context, null);
    }

    public SizeMarqueeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public SizeMarqueeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public SizeMarqueeLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // Inflated without attaching and then added, so the returned view is the inflated
        // LinearLayout itself rather than this FrameLayout.
        rootView = (LinearLayout) LayoutInflater.from(getContext())
                .inflate(R.layout.marquee_layout_size, this, false);
        addView(rootView);
    }

    /**
     * 展示数据，itemNum 为每页显示的条数，不大于 0 时按 2 处理
     */
    public void setData(List<String> data, int itemNum) {
        boolean emptyData = data == null || data.isEmpty();

        // Unchanged content and effective page size skip the rebuild, which leaves a running
        // marquee undisturbed; identical non-empty data with no rows built yet still falls through
        // to build them.
        if (isSameData(data, itemNum) && (emptyData || !mMarqueeTextViews.isEmpty())) {
            // 数据与当前展示一致时不重建
            return;
        }
        // stop clears startRequested, so after a rebuild the rows show static text until start is
        // called again.
        stop();
        mDatas.clear();
        totalPage = 0;
        currentPage = 0;
        pageSize = 0;
        realSize = 0;
        if (emptyData) {
            rootView.removeAllViews();
            mMarqueeTextViews.clear();
            return;
        }

        mDatas.addAll(data);
        realSize = mDatas.size();
        if (itemNum <= 0) {
            itemNum = 2;
        }
        // Example: 5 items with itemNum 2 give pageSize 2 and totalPage 5, because showPage wraps
        // indexes modulo realSize; the pages show 0,1 / 2,3 / 4,0 / 1,2 / 3,4 and the cycle ends
        // where it began. With 4 items totalPage is 2.
        if (realSize < itemNum) {
            pageSize = realSize;
            totalPage = 1;
        } else {
            pageSize = itemNum;
            totalPage = realSize / itemNum;
            if (realSize % itemNum != 0) {
                totalPage = realSize;
            }
        }

        // Row views are reused when only the text changes and rebuilt only when the row count
        // differs.
        if (mMarqueeTextViews.size() != pageSize) {
            rootView.removeAllViews();
            mMarqueeTextViews.clear();
            for (int i = 0; i < pageSize; i++) {
                View view = LayoutInflater.from(getContext()).inflate(R.layout.marquee_layout_item, rootView, false);
                rootView.addView(view);
                MarqueeTextView marqueeTextView = view.findViewById(R.id.tv_news);

                // 清除 ellipsize
                marqueeTextView.setEllipsize(null);

                mMarqueeTextViews.add(marqueeTextView);

                // The dp_3 spacer goes only between rows, never after the last one.
                if (i != pageSize - 1) {
                    View dim = new View(getContext());
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelOffset(R.dimen.dp_3));
                    dim.setLayoutParams(lp);
                    rootView.addView(dim);
                }
            }
        }

        showPage();
    }

    /**
     * @param itemNum 每页显示的条数
     */
    private boolean isSameData(List<String> data, int itemNum) {
        if (data == null || data.isEmpty()) {
            return mDatas.isEmpty();
        }
        if (mDatas.isEmpty() || data.size() != mDatas.size()) {
            return false;
        }
        for (int i = 0; i < data.size(); i++) {
            String newItem = data.get(i);
            String oldItem = mDatas.get(i);
            if (newItem == null ? oldItem != null : !newItem.equals(oldItem)) {
                return false;
            }
        }

        // Same page-size rule as setData: a count of zero or less becomes 2, and the count is
        // capped at the data size, so 3 items with itemNum 5 give 3.
        int newPageSize = itemNum > 0 ? itemNum : 2;
        int newRealSize = data.size();
        newPageSize = newRealSize < newPageSize ? newRealSize : newPageSize;
        return newPageSize == pageSize;
    }

    private void showPage() {
        // pageShownAtMs 为 -1 时表示当前是全新一页或手动开始，
        // 否则为暂停后恢复，按已经过的时间计算剩余等待时间。
        if (running) {
            if (pageShownAtMs < 0L) {
                pageShownAtMs = SystemClock.uptimeMillis();
            } else if (pausedAtMs >= 0L) {
                pageShownAtMs += SystemClock.uptimeMillis() - pausedAtMs;
            }
            pausedAtMs = -1L;
        }
        // A resumed page counts only the time it was shown before pausing. Example: paused 3000 ms
        // after showing, it starts scrolling 2000 ms after resume; a negative result is clamped to
        // 0.
        long startDelay = pageShownAtMs >= 0L
                ? SCROLL_START_DELAY_MS - (SystemClock.uptimeMillis() - pageShownAtMs)
                : SCROLL_START_DELAY_MS;
        if (startDelay < 0L) {
            startDelay = 0L;
        }
        // Captured by this page's listeners; any later showPage or pause makes it stale.
        final int currentGeneration = ++pageGeneration;

        resetFinish();
        for (int i = 0; i < mMarqueeTextViews.size(); i++) {
            MarqueeTextView tvNews = mMarqueeTextViews.get(i);
            // Example: page 2 with 5 items and pageSize 2 gives indexes 4 and 0.
            int realIndex = (currentPage * pageSize + i) % realSize;
            String newString = mDatas.get(realIndex);
            final MarqueeTextView finalTvNews = tvNews;
            // Plain tag holds the data index that onTvNewsClickListener reads back.
            tvNews.setTag(realIndex);

            FontScaleUtil.setFontScaleStandardSize(tvNews);

            // 每次刷新都重新设置点击监听
            tvNews.setOnClickListener(onTvNewsClickListener);

            if (!running) {
                // 暂停状态仍更新目标文本，但不启动滚动，也不要让旧通知触发后续流程。
                tvNews.setOnMarqueeCompleteListener(null);
                tvNews.setText(newString);
            } else {
                MarqueeTextView.OnMarqueeCompleteListener listener = new MarqueeTextView.OnMarqueeCompleteListener() {
                    @Override
                    public void onMarqueeComplete() {
                        // 仅接受当前运行且同属当前代次的完成通知。
                        if (!running || currentGeneration != pageGeneration) {
                            return;
                        }
                        finalTvNews.setTag(FLAG_COMPLETE, true);
                        if (isAllFinish()) {
                            // 当前最后一个完成后延迟换页
                            resetFinish();

                            if (mHandler == null) {
                                return;
                            }

                            // Removing first keeps a single page switch queued, fired
                            // PAGE_END_PAUSE_MS after the last row finishes.
                            mHandler.removeMessages(100);
                            mHandler.sendEmptyMessageDelayed(100, PAGE_END_PAUSE_MS);
                        }
                    }
                };
                tvNews.setOnMarqueeCompleteListener(listener);
                // Every row of a page gets the same delay, so they all begin scrolling together.
                tvNews.setMarqueText(newString, startDelay);
            }
        }
    }

    /**
     * True only when every row carries a Boolean true completion flag; also true when there are no
     * rows.
     */
    private boolean isAllFinish() {
        for (MarqueeTextView tvNews : mMarqueeTextViews) {
            Object tag = tvNews.getTag(FLAG_COMPLETE);
            if (tag == null) {
                return false;
            }

            if (tag instanceof Boolean) {
                if (!(boolean) tag) {
                    return false;
                }
            } else {
                return false;
            }
        }
        return true;
    }

    private void resetFinish() {
        for (MarqueeTextView tvNews : mMarqueeTextViews) {
            // 默认 Tag 存放数据下标，完成标记使用带 key 的 Tag
            tvNews.setTag(FLAG_COMPLETE, false);
        }
    }

    private void switchNext() {
        // Wraps to the first page after the last one; clearing pageShownAtMs gives the new page a
        // full start wait.
        if (currentPage == totalPage - 1) {
            currentPage = 0;
        } else {
            currentPage++;
        }
        pageShownAtMs = -1L;
        showPage();
    }

    public void start() {
        // 无数据时不启动
        startRequested = !mDatas.isEmpty();
        updateRunningState();
    }

    public void stop() {
        startRequested = false;
        // 停止时清空暂停恢复标记，避免下次 start 误用旧剩余时间。
        pageShownAtMs = -1L;
        // Dropping both runnables stops a pending visibility recheck or deferred pause from acting
        // after stop.
        removeCallbacks(visibilityUpdater);
        removeCallbacks(deferredPause);
        pause();
    }

    private void updateRunningState() {
        // 仅在已请求启动、已附加到窗口且可见时运行
        boolean visible = startRequested && isAttachedToWindow() && getWindowVisibility() == VISIBLE && isShown();
        if (visible) {
            if (!running) {
                removeCallbacks(visibilityUpdater);
                // showPage here either begins a fresh wait or resumes the saved one, depending on
                // pageShownAtMs and pausedAtMs.
                if (mHandler == null) {
                    mHandler = new MarqueeLayoutHandler(this);
                }
                running = true;
                showPage();
            } else {
                removeCallbacks(visibilityUpdater);
            }
            return;
        }
        // While detached nothing happens here; the deferred pause posted by onDetachedFromWindow
        // covers that case.
        if (isAttachedToWindow()) {
            pause();
            if (startRequested) {
                // 不可见时约 1 秒后再复查
                removeCallbacks(visibilityUpdater);
                postDelayed(visibilityUpdater, 1000L);
            }
        }
    }

    private void pause() {
        if (!running) {
            return;
        }
        running = false;
        if (pageShownAtMs >= 0L && SystemClock.uptimeMillis() - pageShownAtMs >= SCROLL_START_DELAY_MS) {
            // 已超过等待时间时，恢复后不再沿用这一页的计时。
            pageShownAtMs = -1L;
        }
        // Only a page still inside its start wait records the pause time, so showPage can push its
        // start later by the paused span.
        if (pageShownAtMs >= 0L) {
            pausedAtMs = SystemClock.uptimeMillis();
        }
        // Invalidates the current page's listeners, so a completion arriving after cancelMarquee
        // is ignored.
        pageGeneration++;
        // The pending page switch is dropped, so on resume the same page is shown again and
        // scrolls from the start.
        if (mHandler != null) {
            mHandler.removeMessages(100);
        }
        // 取消滚动并清空完成监听
        for (MarqueeTextView textView : mMarqueeTextViews) {
            textView.cancelMarquee();
            textView.setOnMarqueeCompleteListener(null);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        removeCallbacks(deferredPause);
        // Posted rather than run directly, so the check happens after the attach pass has
        // finished.
        post(visibilityUpdater);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(visibilityUpdater);
        // Only a running marquee needs the deferred pause; the visibility recheck is dropped
        // because the view is leaving the window.
        if (running) {
            removeCallbacks(deferredPause);
            postDelayed(deferredPause, DEFERRED_PAUSE_MS);
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // Any change of window or own visibility re-evaluates whether the marquee should run.
        updateRunningState();
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        updateRunningState();
    }

    /**
     * Holds the layout weakly, so a queued message does not keep a discarded layout alive.
     */
    private static class MarqueeLayoutHandler extends Handler {
        private final WeakReference<SizeMarqueeLayout> mReference;

        MarqueeLayoutHandler(SizeMarqueeLayout owner) {
            mReference = new WeakReference<>(owner);
        }

        @Override
        public void handleMessage(Message msg) {
            SizeMarqueeLayout owner = mReference.get();
            // 忽略布局已回收或已暂停时的消息
            if (owner == null || !owner.running) {
                return;
            }
            switch (msg.what) {
                case 100:
                    owner.switchNext();
                    break;
                default:
                    break;
            }
        }
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        mItemClickListener = itemClickListener;
    }

    /* 条目点击，回调数据下标 */
    private final OnClickListener onTvNewsClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            // The click is tracked whether or not a listener is set.
            if (mItemClickListener == null) {
                ClickTracker.trackViewOnClick(v);
                return;
            }
            // showPage sets this tag to the data index and is the only place that installs this
            // listener, so the tag is always present here.
            int position = (int) v.getTag();
            if (mDatas.size() > position) {
                position = position % realSize;
                mItemClickListener.onClick(v, position);
            }
            ClickTracker.trackViewOnClick(v);
        }
    };
}
