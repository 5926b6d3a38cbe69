/*
 * RecyclerView that wraps any adapter given to setAdapter in WrapAdapter. The wrapper adds an
 * optional header row and a footer row showing the load-more state, and sends item clicks to one
 * listener with header-free positions. A scroll listener starts a load when the last row comes
 * into view. startLoadMore guards against repeats through isLoadingMore and footerState, so the
 * owner must end each load with notifyMoreFinish or notifyLoadFaild. getAdapter returns the
 * wrapper, so positions seen through the RecyclerView include the header.
 */
package com.zc.hubei_news.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import java.util.List;

/**
 * 支持头部、加载更多和条目点击的 RecyclerView
 * setAdapter 传入的 adapter 被包装：第 0 项为头部（有头部时），最后一项为加载更多（开启时）
 */
public class LoadMoreRecyclerView extends RecyclerView {

    /**
     * View types for the two extra rows, taken from the bottom of the int range; the inner adapter
     * must not use these values.
     */
    private static final int TYPE_HEADER = Integer.MIN_VALUE;
    private static final int TYPE_FOOTER = Integer.MIN_VALUE + 1;

    /**
     * LOADING means more may come, FAILED waits for a click to retry, and NO_MORE stops loading
     * until notifyMoreFinish receives data.
     */
    private static final int FOOTER_LOADING = 0;
    private static final int FOOTER_FAILED = 1;
    private static final int FOOTER_NO_MORE = 2;

    private WrapAdapter wrapAdapter;
    private View headerView;
    private boolean loadMoreEnable = true;
    private boolean autoLoadMore = true;
    /**
     * Set by startLoadMore and cleared by notifyMoreFinish or notifyLoadFaild, so scrolling during
     * a load does not start another.
     */
    private boolean isLoadingMore;
    private int footerState = FOOTER_LOADING;
    private OnLoadMoreListener onLoadMoreListener;
    private OnItemClickListener onItemClickListener;

    public LoadMoreRecyclerView(@NonNull Context context) {
        super(context);
        init();
    }

    public LoadMoreRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LoadMoreRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // Upward scrolls are ignored; dy 0 still passes, so a layout that leaves the end
                // visible can also trigger a load.
                if (dy < 0 || !autoLoadMore) {
                    return;
                }
                // The layout manager's count includes the header and footer, so this holds once
                // the last row, the footer when enabled, is visible. Example: 20 data rows with
                // header and footer give a count of 22, and a last visible position of 21
                // triggers.
                if (getLastVisiblePosition() >= getLayoutManagerItemCount() - 1) {
                    // onScrolled(0, 0) also comes at the end of a layout pass, where a footer
                    // change would leave an update pending that no later change lays out
                    post(new Runnable() {
                        @Override
                        public void run() {
                            startLoadMore();
                        }
                    });
                }
            }
        });
    }

    private int getLayoutManagerItemCount() {
        return getLayoutManager() == null ? 0 : getLayoutManager().getItemCount();
    }

    /**
     * GridLayoutManager is a LinearLayoutManager subclass and takes the first branch; for
     * staggered grids, the largest last position across all spans is used.
     */
    private int getLastVisiblePosition() {
        LayoutManager layoutManager = getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            return ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            int[] positions = ((StaggeredGridLayoutManager) layoutManager).findLastVisibleItemPositions(null);
            int max = -1;
            for (int p : positions) {
                max = Math.max(max, p);
            }
            return max;
        }
        return -1;
    }

    private void startLoadMore() {
        if (!loadMoreEnable || isLoadingMore || onLoadMoreListener == null || footerState == FOOTER_NO_MORE
                || footerState == FOOTER_FAILED) {
            return;
        }
        // The flag and footer state change before the callback, so a listener that completes
        // synchronously still leaves its own final state.
        isLoadingMore = true;
        setFooterState(FOOTER_LOADING);
        onLoadMoreListener.onLoadMore();
    }

    /**
     * Afterwards, getAdapter returns the wrapper, not the adapter passed here.
     */
    @Override
    public void setAdapter(@Nullable Adapter adapter) {
        if (adapter == null) {
            wrapAdapter = null;
            super.setAdapter(null);
            return;
        }
        wrapAdapter = new WrapAdapter(adapter);
        super.setAdapter(wrapAdapter);
    }

    @Override
    public void setLayoutManager(@Nullable LayoutManager layout) {
        super.setLayoutManager(layout);
        // 网格布局中头部、加载更多占满一行
        if (layout instanceof GridLayoutManager) {
            final GridLayoutManager gridLayoutManager = (GridLayoutManager) layout;
            final GridLayoutManager.SpanSizeLookup lookup = gridLayoutManager.getSpanSizeLookup();
            // Wraps the lookup present at this call; setting another lookup later replaces this
            // wrapper and loses the full-width header and footer.
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    if (wrapAdapter != null && wrapAdapter.isHeaderOrFooter(position)) {
                        return gridLayoutManager.getSpanCount();
                    }
                    // The inner lookup gets inner positions: with a header, wrapped position 3
                    // becomes inner position 2.
                    return lookup.getSpanSize(position - (hasHeaderView() ? 1 : 0));
                }
            });
        }
    }

    /**
     * A full refresh is needed because adding or removing the header shifts every position.
     */
    public void setHeaderView(View headerView) {
        this.headerView = headerView;
        if (wrapAdapter != null) {
            wrapAdapter.notifyDataSetChanged();
        }
    }

    public boolean hasHeaderView() {
        return headerView != null;
    }

    /**
     * 是否显示加载更多
     */
    public void setLoadMoreEnable(boolean enable) {
        // Turning this on or off adds or removes the footer row, which changes the item count.
        this.loadMoreEnable = enable;
        if (wrapAdapter != null) {
            wrapAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 滑到底部时是否自动加载；关闭时点击底部加载
     */
    public void setAutoLoadMore(boolean autoLoadMore) {
        // No refresh happens here; the footer text follows on its next bind.
        this.autoLoadMore = autoLoadMore;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * 本次加载完成
     *
     * @param list 本页数据，为空表示没有更多
     */
    public void notifyMoreFinish(List<?> list) {
        // The flag is cleared before the refresh so the footer binds with its final text; the full
        // refresh also shows any rows the inner adapter added.
        isLoadingMore = false;
        setFooterState(list == null || list.isEmpty() ? FOOTER_NO_MORE : FOOTER_LOADING);
        if (wrapAdapter != null) {
            wrapAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 本次加载失败，点击底部重试
     */
    public void notifyLoadFaild() {
        // Only the footer row is refreshed; startLoadMore then refuses to run until the footer is
        // clicked.
        isLoadingMore = false;
        setFooterState(FOOTER_FAILED);
    }

    private void setFooterState(int state) {
        footerState = state;
        // The footer is the last position only while load more is enabled; otherwise that position
        // is a data row and is left alone.
        if (wrapAdapter != null && loadMoreEnable) {
            wrapAdapter.notifyItemChanged(wrapAdapter.getItemCount() - 1);
        }
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    private static class SimpleHolder extends ViewHolder {
        SimpleHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Adapter seen by the RecyclerView: position 0 is the header when present, the last position
     * is the footer when enabled, and the rest map to the inner adapter shifted by headerCount.
     */
    private class WrapAdapter extends Adapter<ViewHolder> {
        private final Adapter<ViewHolder> inner;

        @SuppressWarnings("unchecked")
        WrapAdapter(Adapter<?> inner) {
            this.inner = (Adapter<ViewHolder>) inner;
            // Forwards the inner adapter's change notices with positions shifted past the header.
            // Example: with a header, 10 items inserted at inner position 0 are reported at
            // wrapped positions 1 to 10.
            this.inner.registerAdapterDataObserver(new AdapterDataObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeChanged(int positionStart, int itemCount) {
                    notifyItemRangeChanged(positionStart + headerCount(), itemCount);
                }

                @Override
                public void onItemRangeChanged(int positionStart, int itemCount, @Nullable Object payload) {
                    notifyItemRangeChanged(positionStart + headerCount(), itemCount, payload);
                }

                @Override
                public void onItemRangeInserted(int positionStart, int itemCount) {
                    notifyItemRangeInserted(positionStart + headerCount(), itemCount);
                }

                @Override
                public void onItemRangeRemoved(int positionStart, int itemCount) {
                    notifyItemRangeRemoved(positionStart + headerCount(), itemCount);
                }

                // Moves are reported as a full refresh rather than a shifted move.
                @Override
                public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                    notifyDataSetChanged();
                }
            });
        }

        private int headerCount() {
            return hasHeaderView() ? 1 : 0;
        }

        boolean isHeaderOrFooter(int position) {
            int type = getItemViewType(position);
            return type == TYPE_HEADER || type == TYPE_FOOTER;
        }

        @Override
        public int getItemViewType(int position) {
            if (hasHeaderView() && position == 0) {
                return TYPE_HEADER;
            }
            // The header is tested first; with a header, a footer and an empty inner adapter, the
            // count is 2, so position 0 is the header and position 1 is the footer.
            if (loadMoreEnable && position == getItemCount() - 1) {
                return TYPE_FOOTER;
            }
            return inner.getItemViewType(position - headerCount());
        }

        @Override
        public int getItemCount() {
            return inner.getItemCount() + headerCount() + (loadMoreEnable ? 1 : 0);
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (viewType == TYPE_HEADER) {
                // 头部可能被替换，包一层容器在绑定时放入当前头部
                android.widget.FrameLayout container = new android.widget.FrameLayout(parent.getContext());
                container.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                return new SimpleHolder(container);
            }
            if (viewType == TYPE_FOOTER) {
                TextView footer = new TextView(parent.getContext());
                footer.setGravity(Gravity.CENTER);
                // This is 12dp in pixels, truncated; for example, density 3 gives 36px at top and
                // bottom.
                int padding = (int) (12 * parent.getResources().getDisplayMetrics().density);
                footer.setPadding(0, padding, 0, padding);
                footer.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                return new SimpleHolder(footer);
            }
            return inner.onCreateViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            int type = getItemViewType(position);
            if (type == TYPE_HEADER) {
                ViewGroup container = (ViewGroup) holder.itemView;
                container.removeAllViews();
                if (headerView != null) {
                    // A view can have only one parent, so the header is taken out of any earlier
                    // container before being added to this one.
                    if (headerView.getParent() instanceof ViewGroup) {
                        ((ViewGroup) headerView.getParent()).removeView(headerView);
                    }
                    container.addView(headerView);
                }
                return;
            }
            if (type == TYPE_FOOTER) {
                TextView footer = (TextView) holder.itemView;
                if (footerState == FOOTER_NO_MORE) {
                    footer.setText("没有更多了");
                } else if (footerState == FOOTER_FAILED) {
                    footer.setText("加载失败，点击重试");
                } else {
                    // While LOADING, the text says loading when loads start on scroll or one is
                    // already running, and asks for a click otherwise.
                    footer.setText(autoLoadMore || isLoadingMore ? "正在加载..." : "点击加载更多");
                }
                footer.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A click moves FAILED back to LOADING so startLoadMore's guard lets the
                        // retry through; in NO_MORE, the click does nothing.
                        if (footerState == FOOTER_FAILED) {
                            footerState = FOOTER_LOADING;
                        }
                        startLoadMore();
                    }
                });
                return;
            }
            // The click listener is attached only if one was set before this bind; rows bound
            // earlier get it only when they are bound again.
            final int realPosition = position - headerCount();
            inner.onBindViewHolder(holder, realPosition);
            if (onItemClickListener != null) {
                holder.itemView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read at click time, so inserts or removals made since
                        // binding are accounted for.
                        int adapterPosition = holder.getAdapterPosition();
                        if (adapterPosition == NO_POSITION) {
                            return;
                        }
                        onItemClickListener.onItemClick(v, adapterPosition - headerCount());
                    }
                });
            }
        }

        /**
         * Header, footer and payload-free binds take the full path; otherwise, the payloads go to
         * the inner adapter at its own position.
         */
        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position, @NonNull List<Object> payloads) {
            int type = getItemViewType(position);
            if (type == TYPE_HEADER || type == TYPE_FOOTER || payloads.isEmpty()) {
                onBindViewHolder(holder, position);
            } else {
                inner.onBindViewHolder(holder, position - headerCount(), payloads);
            }
        }
    }
}
