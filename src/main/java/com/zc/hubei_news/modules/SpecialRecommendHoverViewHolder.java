/*
 * Binds a titled horizontal carousel of slices that shrinks each visible item's height by its
 * distance from the leading edge and advances itself on a timer. setContent fills or reuses a
 * MultipleRecyclerAdapter, jumps to the adapter's start position and restarts the timer. The
 * scroll listener restarts the timer when scrolling settles and stops it while scrolling. The
 * Timer ticks on its own thread and posts each scroll to the view; loopingEnabled, changed through
 * setLoopingEnabled, gates every start.
 */
package com.zc.hubei_news.modules;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.bean.StyleSliceArray;
import com.zc.hubei_news.ui.news.MultipleRecyclerAdapter;
import com.zc.hubei_news.utils.ScreenUtils;
import com.zc.hubei_news.utils.ViewUtils;
import com.tj.tjjifeng.view.utils.SpacesItemDecoration;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class SpecialRecommendHoverViewHolder extends RecyclerView.ViewHolder {

    private static final String TAG = "SpecialRecommendHoverViewHolder";

    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.tv_title)
    TextView titleTV;

    public SpecialRecommendHoverViewHolder(@NonNull View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        ViewUtils.ShowTitleSpacing(titleTV);
        SpacesItemDecoration decoration = new SpacesItemDecoration(itemView.getContext().getResources()
                .getDimensionPixelOffset(R.dimen.dp_4));
        recyclerView.addItemDecoration(decoration);
        LinearLayoutManager llm = new LinearLayoutManager(itemView.getContext(), RecyclerView.HORIZONTAL, false);
        recyclerView.setLayoutManager(llm);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int childCount = recyclerView.getChildCount();
                // Items shrink vertically the further they are from the leading edge
                for (int i = 0; i < childCount; i++) {
                    View childAt = recyclerView.getChildAt(i);
                    // percent is the child's offset from the padded start in child widths; for a
                    // 600 px child offset by 300 px, percent 0.5 gives scale 1.0 - 0.15 × 0.5 =
                    // 0.925, and an offset of one width or more clamps to 0.85.
                    float percent = (Math.abs(childAt.getLeft() - recyclerView.getPaddingStart()) * 1.0f / (childAt.getWidth()));
                    float scale = MAX_SCALE - (MAX_SCALE - MIN_SCALE) * Math.min(1.0f, percent);
                    childAt.setScaleY(scale);
                }
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Idle restarts the timer from scratch, so the next auto-advance comes a full 3
                // seconds after a drag or fling ends; any other state stops it while the list
                // moves.
                if (newState == RecyclerView.SCROLL_STATE_IDLE){
                    startTimer(true);
                }else {
                    stopTimer();
                }
            }
        });
    }

    private static final float MAX_SCALE = 1.0F;
    private static final float MIN_SCALE = 0.85F;
    private static final float ITEM_WIDTH_SCALE = 0.85F;

    public void setContent(Content content, Context context) {
        ViewUtils.ShowTitle(content, titleTV);
        List<StyleSliceArray> styleSliceArrays = content.getStyleSliceArrays();
        boolean isEmpty = styleSliceArrays == null || styleSliceArrays.isEmpty();
        // With no slices the list is hidden and its adapter removed; a timer still running then
        // returns early on each tick because the adapter is null.
        if (isEmpty) {
            recyclerView.setVisibility(View.GONE);
            recyclerView.setAdapter(null);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            MultipleRecyclerAdapter adapter = (MultipleRecyclerAdapter) recyclerView.getAdapter();
            if (adapter == null) {
                adapter = new MultipleRecyclerAdapter(context, styleSliceArrays, ITEM_WIDTH_SCALE, true, 1);
                recyclerView.setAdapter(adapter);
            } else {
                adapter.setList(styleSliceArrays);
            }
            // Each bind starts from the adapter's start position and restarts the 3 second cycle.
            recyclerView.scrollToPosition(adapter.getStartPosition());
            startTimer(true);
        }
    }

    /**
     * Unlike the other strip holders, a call here does not move the list.
     */
    public void scrollBy(int dx) {
        //此处不执行任何逻辑
    }

    /**
     * timer and task are both null when stopped and both set while auto-scroll runs; stopTimer
     * clears them together.
     */
    private Timer timer;
    private TimerTask task;
    /**
     * 是否允许自动轮播（条目在屏幕内时由列表打开）
     */
    private boolean loopingEnabled = true;

    /**
     * 关闭时停止轮播，打开时若未在轮播则开始
     */
    public void setLoopingEnabled(boolean enabled) {
        loopingEnabled = enabled;
        if (enabled) {
            // Passing false keeps a timer that is already running instead of restarting its delay.
            startTimer(false);
        } else {
            stopTimer();
        }
    }

    public void stopTimer() {
        // The null checks make a second call a no-op.
        if (task != null) {
            task.cancel();
            task = null;
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    // Auto-scrolls every 3 seconds, jumping back to the start position once the end is visible
    public void startTimer(boolean reset) {
        if (!loopingEnabled) {
            return;
        }
        // With reset false, the method returns early while a timer is running; with reset true, it
        // cancels and reschedules, so the first tick comes 3 seconds later.
        if (!reset) {
            if (timer != null&&task!=null)
                return;
        }
        stopTimer();
        timer = new Timer();
        task = new TimerTask() {
            @Override
            public void run() {
                // Runs on the Timer thread, which is why scrolling is posted to the view.
                if (recyclerView == null) return;
                MultipleRecyclerAdapter adapter = (MultipleRecyclerAdapter) recyclerView.getAdapter();
                if (adapter == null || adapter.getRealCount() <= 0)
                    return;

                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                    // Once the last adapter item is on screen, the strip jumps without animation
                    // to the start position instead of advancing.
                    if (((LinearLayoutManager) layoutManager).findLastVisibleItemPosition() == adapter.getItemCount() - 1) {
                        recyclerView.post(new Runnable() {
                            @Override
                            public void run() {
                                recyclerView.scrollToPosition(adapter.getStartPosition());
                            }
                        });
                        return;
                    }
                }
                recyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        int screenWidth = ScreenUtils.getScreenWidth(itemView.getContext());
                        // Each tick scrolls by 85% of the screen width; a 1080 px screen gives 918
                        // px.
                        int dp = (int) (screenWidth * ITEM_WIDTH_SCALE);
                        recyclerView.smoothScrollBy(dp, 0);
                    }
                });
            }
        };
        // First tick 3000 ms after scheduling, then every 3000 ms.
        timer.schedule(task, 3000, 3000);
    }

}
