/*
 * Shows a list of strings as pages of scrolling text views and cycles through those pages. setData
 * works out the page size, inflates one CustomMarqueeTextView slot per page position and shows
 * page 0. showPage fills each slot from mDatas by absolute position. start posts a repeating
 * handler message that turns the page every mSwitchTime ms. Each text view's completion callback
 * marks that view with a tag, and once every slot is marked, the pending switch is replaced by one
 * four seconds later.
 */
package com.tj.tjbase.customview.marqueview;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.quick.qt.analytics.autotrack.ClickTracker;
import com.tj.tjbase.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class ColumnSizeMarqueeLayout extends FrameLayout {

    private static final String TAG = "ColumnSizeMarqueeLayout";
    /**
     * View-tag key under which each slot records whether its text finished for the current page.
     */
    private static final int FLAG_COMPLETE = R.id.size_marquee_layout_flag_completed;
    private LinearLayout rootView;
    /**
     * Milliseconds between page switches; 300 applies only when no attributes are given, since
     * init falls back to 10000 when inflated from XML without switchTime.
     */
    private int mSwitchTime = 300;
    private MarqueeLayoutHandler mHandler;
    private int pageSize;
    private int currentPage;
    private int totalPage;
    /**
     * Item count before setData repeats the list; clicks reduce positions modulo this to report an
     * index into the caller's list.
     */
    private int realSize;
    private final List<String> mDatas = new ArrayList<>();
    private final List<CustomMarqueeTextView> mCustomMarqueeTextViews = new ArrayList<>();
    private OnItemClickListener mItemClickListener;
    private final OnClickListener onTvNewsClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {

            if (mItemClickListener == null) {
                ClickTracker.trackViewOnClick(v);
                return;
            }
            // The tag is the absolute position set by showPage, e.g. with 5 items repeated twice,
            // position 8 is reported as 8 % 5 = 3.
            int index = (int) v.getTag();
            if (mDatas.size() > index) {
                index = index % realSize;
                mItemClickListener.onClick(v, index);
            }
            ClickTracker.trackViewOnClick(v);
        }
    };

    public ColumnSizeMarqueeLayout(Context context) {
        super(context);
        init(context, null);
    }

    public ColumnSizeMarqueeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public ColumnSizeMarqueeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public ColumnSizeMarqueeLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.SizeMarqueeLayout);
            mSwitchTime = ta.getInt(R.styleable.SizeMarqueeLayout_switchTime, 10000);
            ta.recycle();
        }
        // Inflated unattached so the cast gets the layout's own root view, which is then added as
        // the only child.
        rootView = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.marquee_layout_size, this, false);
        addView(rootView);
    }

    public void setData(List<String> mDatas, int pageSize) {
        // All paging state is reset first, so a null or empty list leaves no slots, and start()
        // then returns early because mDatas is empty.
        this.mDatas.clear();
        rootView.removeAllViews();
        mCustomMarqueeTextViews.clear();
        totalPage = 0;
        currentPage = 0;
        this.pageSize = 0;
        realSize = 0;
        if (mDatas == null || mDatas.isEmpty()) {
            return;
        }
        this.mDatas.addAll(mDatas);
        realSize = this.mDatas.size();

        if (pageSize <= 0) {
            pageSize = 2;
        }
        // Fewer items than a page shrinks the page to the item count with one page, e.g. 1 item
        // and pageSize 3 gives a single slot.
        if (this.mDatas.size() < pageSize) {
            this.pageSize = this.mDatas.size();
            totalPage = 1;
        } else {
            this.pageSize = pageSize;
            // Exact division: 6 items with pageSize 2 gives 3 pages showing positions 0-1, 2-3 and
            // 4-5.
            totalPage = this.mDatas.size() / pageSize;
            if (this.mDatas.size() % pageSize != 0) {
                // 不能整除时把数据重复 pageSize 次，保证每一页都能取满
                totalPage = this.mDatas.size();
                List<String> add = new ArrayList<>(this.mDatas);
                this.mDatas.clear();
                for (int i = 0; i < this.pageSize; i++) {
                    this.mDatas.addAll(add);
                }
            }
        }
        // The number of text views created here fixes the slot count that showPage, isAllFinish
        // and resetFinish iterate.
        for (int i = 0; i < this.pageSize; i++) {
            View itemView = LayoutInflater.from(getContext()).inflate(R.layout.marquee_layout_item_column, rootView, false);
            rootView.addView(itemView);
            CustomMarqueeTextView tv_news = itemView.findViewById(R.id.tv_news);
            mCustomMarqueeTextViews.add(tv_news);
        }
        showPage();

    }

    /**
     * Slot i shows entry currentPage*pageSize+i, keeps that position as its plain tag for clicks
     * and gets a fresh completion listener bound to this layout and the view.
     */
    private void showPage() {
        for (int i = 0; i < mCustomMarqueeTextViews.size(); i++) {
            CustomMarqueeTextView view = mCustomMarqueeTextViews.get(i);
            int pos = currentPage * pageSize + i;
            view.setMarqueText(mDatas.get(pos));
            view.setTag(pos);
            view.setOnClickListener(onTvNewsClickListener);
            view.setOnMarqueeCompleteListener(new OnMarqueeCompleteListener(this, view));
        }
    }

    /**
     * A missing or non-Boolean tag counts as unfinished; with no slots the loop is skipped and the
     * result is true.
     */
    private boolean isAllFinish() {
        for (CustomMarqueeTextView tv : mCustomMarqueeTextViews) {
            // 获取标记
            Object tag = tv.getTag(FLAG_COMPLETE);
            if (tag == null) return false;
            if (!(tag instanceof Boolean)) return false;
            if (!(boolean) tag) return false;
        }
        return true;
    }

    private void resetFinish() {
        for (CustomMarqueeTextView v : mCustomMarqueeTextViews) {
            v.setTag(FLAG_COMPLETE, false);
        }
    }

    /**
     * With totalPage 1 this reloads the same page.
     */
    private void switchNext() {
        if (currentPage == totalPage - 1) {
            currentPage = 0;
        } else {
            currentPage++;
        }
        showPage();
    }

    /**
     * Once a handler exists it is kept, so later calls return early and only one message loop
     * runs; the first switch comes after mSwitchTime.
     */
    public void start() {
        if (mDatas.isEmpty()) return;
        if (mHandler != null) return;
        mHandler = new MarqueeLayoutHandler(this);
        mHandler.sendEmptyMessageDelayed(100, mSwitchTime);
    }

    public void stop() {
        // Removes pending switches but leaves the handler in place, so the completion listener can
        // still post through it.
        if ((mHandler == null)) return;
        mHandler.removeMessages(100);
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }

    /**
     * Holds the layout weakly so a queued message does not keep it alive; each message 100 turns a
     * page and posts the next one.
     */
    private static class MarqueeLayoutHandler extends Handler {
        private final WeakReference<ColumnSizeMarqueeLayout> mReference;

        MarqueeLayoutHandler(ColumnSizeMarqueeLayout mColumnSizeMarqueeLayout) {
            mReference = new WeakReference<>(mColumnSizeMarqueeLayout);
        }

        @Override
        public void handleMessage(Message msg) {
            ColumnSizeMarqueeLayout parent = mReference.get();
            if (parent == null) return;
            if (msg.what == 100) {
                parent.switchNext();
                sendEmptyMessageDelayed(100, parent.mSwitchTime);
            }
        }
    }

    private static class OnMarqueeCompleteListener implements CustomMarqueeTextView.OnMarqueeCompleteListener {

        private final WeakReference<ColumnSizeMarqueeLayout> parentWeakReference;
        private final WeakReference<CustomMarqueeTextView> tvNewsWeakReference;

        private OnMarqueeCompleteListener(ColumnSizeMarqueeLayout parent, CustomMarqueeTextView tvNews) {
            parentWeakReference = new WeakReference<>(parent);
            tvNewsWeakReference = new WeakReference<>(tvNews);
        }

        @Override
        public void onMarqueeComplete() {
            // When the last slot finishes, the flags are cleared for the next page and the
            // periodic switch is replaced by one 4000 ms later, after which handleMessage resumes
            // the mSwitchTime cadence.
            CustomMarqueeTextView tvNews = tvNewsWeakReference.get();
            if (tvNews != null) {
                tvNews.setTag(FLAG_COMPLETE, true);
            }
            ColumnSizeMarqueeLayout parent = parentWeakReference.get();
            if (parent != null) {
                if (parent.isAllFinish()) {
                    parent.resetFinish();
                    parent.stop();
                    if (parent.mHandler != null) {
                        parent.mHandler.sendEmptyMessageDelayed(100, 4000);
                    }
                }
            }
        }
    }
}
