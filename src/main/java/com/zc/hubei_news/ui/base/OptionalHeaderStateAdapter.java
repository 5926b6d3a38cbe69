/*
 * Renders a RecyclerView list whose body is either content rows or a single state card for
 * loading, empty or error, optionally preceded by one header row. Callers drive it through
 * showLoading, setData, addData and showError; each sets contentState, informs the state listener
 * and notifies RecyclerView. getItemViewType and getItemCount derive every position from hasHeader
 * and that state. Subclasses supply and bind the header and content holders, while state cards are
 * built here from a shared layout and stretched to fill the height left below the header.
 */
package com.zc.hubei_news.ui.base;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tj.tjbase.customview.EmptyLayout;
import com.zc.hubei_news.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 支持可选头部的状态 RecyclerView 适配器基类。
 * 兼容 LayoutManager 隐藏场景：空/异常/加载态由内部渲染，不依赖 emptyView 是否显示。
 * 使用方只需实现 hasHeader 与对应 ViewHolder 的创建/绑定方法。
 */
public abstract class OptionalHeaderStateAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View types used by getItemViewType; the five values only need to be distinct from each
     * other.
     */
    private static final int TYPE_HEADER = Integer.MIN_VALUE;
    private static final int TYPE_CONTENT = Integer.MIN_VALUE + 4;
    private static final int TYPE_LOADING = Integer.MIN_VALUE + 1;
    private static final int TYPE_ERROR = Integer.MIN_VALUE + 3;
    private static final int TYPE_EMPTY = Integer.MIN_VALUE + 2;

    public enum ContentState {
        LOADING,
        DATA,
        EMPTY,
        ERROR
    }

    public interface OnContentStateChangedListener {
        void onContentStateChanged(ContentState contentState);
    }

    /**
     * Holds the content rows; it is cleared by showLoading and showError, so hasData is false in
     * those states.
     */
    private final List<T> items = new ArrayList<>();
    private ContentState contentState = ContentState.LOADING;
    private View.OnClickListener retryClickListener;
    private OnContentStateChangedListener stateChangedListener;

    /**
     * 显示加载态
     */
    public final void showLoading() {
        items.clear();
        updateContentState(ContentState.LOADING);
        notifyDataSetChanged();
    }

    /**
     * 设置列表数据，空列表将自动展示空态
     */
    public final void setData(List<? extends T> data) {
        items.clear();
        if (data != null) {
            items.addAll(data);
        }
        // A null list is treated like an empty one and yields EMPTY.
        updateContentState(items.isEmpty() ? ContentState.EMPTY : ContentState.DATA);
        notifyDataSetChanged();
    }

    /**
     * 追加分页数据，处理 header 偏移
     */
    public final void addData(List<? extends T> data) {
        if (data == null || data.isEmpty()) {
            return;
        }
        // Row index where the new items begin: with a header and 10 existing items, adding 5
        // inserts rows 11 to 15.
        int startPosition = headerCount() + items.size();
        boolean wasData = contentState == ContentState.DATA;
        items.addAll(data);
        updateContentState(ContentState.DATA);
        if (!wasData) {
            // The state card is replaced by the content rows, so the whole list is refreshed.
            notifyDataSetChanged();
            return;
        }
        notifyItemRangeInserted(startPosition, data.size());
    }

    /**
     * 显示异常态
     */
    public final void showError() {
        items.clear();
        updateContentState(ContentState.ERROR);
        notifyDataSetChanged();
    }

    /**
     * 是否有实际内容数据
     */
    public final boolean hasData() {
        return !items.isEmpty();
    }

    /**
     * 子类可读的内容列表（只读语义）
     */
    protected final List<T> getItemsInternal() {
        // Returns the live list, so changes made through it skip the adapter's notify calls and
        // state updates.
        return items;
    }

    /**
     * 获取当前内容区域状态，便于外层同步其他容器显隐
     */
    public final ContentState getContentState() {
        return contentState;
    }

    /**
     * 设置异常态重试监听器，回调参数使用当前状态卡片 view
     */
    public final void setOnRetryClickListener(View.OnClickListener listener) {
        retryClickListener = listener;
    }

    /**
     * 设置内容状态变化监听器（立即回调一次当前状态）
     */
    public final void setOnContentStateChangedListener(OnContentStateChangedListener listener) {
        // The listener is called at once with the current state, so outer views can sync without
        // waiting for a change.
        stateChangedListener = listener;
        if (listener != null) {
            listener.onContentStateChanged(contentState);
        }
    }

    /**
     * The listener fires on every call, even when the state is unchanged, for example each addData
     * while already in DATA.
     */
    private void updateContentState(ContentState state) {
        contentState = state;
        if (stateChangedListener != null) {
            stateChangedListener.onContentStateChanged(state);
        }
    }

    /**
     * 为 StaggeredGridLayoutManager 场景提供全跨判断。
     * 头部与所有状态卡片均需要占满一行，内容项保持单列。
     */
    public final boolean isFullSpanPosition(int position) {
        // True for the header and for any state card, so a StaggeredGridLayoutManager can span
        // them across all columns.
        return getItemViewType(position) != TYPE_CONTENT;
    }

    /**
     * 将 adapter 位置映射到内容位置
     */
    public final int getContentPosition(int position) {
        // With a header, adapter position 3 maps to item index 2; without one, positions match
        // item indexes.
        return position - headerCount();
    }

    @Override
    public final int getItemViewType(int position) {
        // Position 0 is the header whenever hasHeader is true; every other position follows
        // contentState.
        if (hasHeader() && position == 0) {
            return TYPE_HEADER;
        }
        switch (contentState) {
            case LOADING:
                return TYPE_LOADING;
            case EMPTY:
                return TYPE_EMPTY;
            case ERROR:
                return TYPE_ERROR;
            case DATA:
            default:
                return TYPE_CONTENT;
        }
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            return onCreateHeaderViewHolder(parent);
        }
        if (viewType == TYPE_CONTENT) {
            return onCreateContentViewHolder(parent);
        }
        // Every non-header, non-content type gets the same state-card layout; bind later picks
        // what it shows.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_optional_header_content_state, parent, false);
        return new StateViewHolder(itemView);
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        if (viewType == TYPE_HEADER) {
            onBindHeaderViewHolder(holder);
            return;
        }
        if (viewType == TYPE_CONTENT) {
            int contentPosition = getContentPosition(position);
            onBindContentViewHolder(holder, items.get(contentPosition), contentPosition);
            return;
        }

        StateViewHolder stateViewHolder = (StateViewHolder) holder;
        // Height is applied now and again after layout, because before attachment the parent is
        // not a RecyclerView and the header may not be measured yet, so the first attempt can
        // return 0.
        stateViewHolder.updateHeight(resolveStateHeight(stateViewHolder));
        stateViewHolder.itemView.post(() -> stateViewHolder.updateHeight(resolveStateHeight(stateViewHolder)));
        stateViewHolder.bind(contentState, retryClickListener);
    }

    @Override
    public final int getItemCount() {
        // Outside DATA the body is exactly one state card: with a header and EMPTY the count is 2;
        // in DATA with a header and 5 items it is 6.
        if (contentState != ContentState.DATA) {
            return headerCount() + 1;
        }
        return headerCount() + items.size();
    }

    private int headerCount() {
        return hasHeader() ? 1 : 0;
    }

    /**
     * Space left for the state card: a 1000px RecyclerView with 20px top and bottom padding and a
     * 300px header gives 660; a negative result becomes 0.
     */
    private int resolveStateHeight(StateViewHolder stateViewHolder) {
        ViewParent parent = stateViewHolder.itemView.getParent();
        if (!(parent instanceof RecyclerView)) {
            return 0;
        }
        RecyclerView rv = (RecyclerView) parent;
        int headerHeight = 0;
        if (hasHeader()) {
            // The header holder is null when position 0 is not laid out, and then its height
            // counts as 0.
            RecyclerView.ViewHolder headerHolder = rv.findViewHolderForAdapterPosition(0);
            if (headerHolder != null) {
                headerHeight = headerHolder.itemView.getMeasuredHeight();
            }
        }
        int available = rv.getHeight() - rv.getPaddingTop() - rv.getPaddingBottom() - headerHeight;
        return Math.max(0, available);
    }

    /**
     * 是否存在头部
     */
    protected abstract boolean hasHeader();

    /**
     * 创建头部 ViewHolder（仅 hasHeader=true 时调用）
     */
    protected abstract RecyclerView.ViewHolder onCreateHeaderViewHolder(@NonNull ViewGroup parent);

    /**
     * 创建内容 ViewHolder
     */
    protected abstract RecyclerView.ViewHolder onCreateContentViewHolder(@NonNull ViewGroup parent);

    /**
     * 绑定头部数据（仅 hasHeader=true 时调用）
     */
    protected abstract void onBindHeaderViewHolder(@NonNull RecyclerView.ViewHolder holder);

    /**
     * 绑定内容项数据
     */
    protected abstract void onBindContentViewHolder(@NonNull RecyclerView.ViewHolder holder, T item, int position);

    private static final class StateViewHolder extends RecyclerView.ViewHolder {
        private final EmptyLayout emptyLayout;

        StateViewHolder(@NonNull View itemView) {
            super(itemView);
            emptyLayout = itemView.findViewById(R.id.state_empty_layout);
        }

        /**
         * Zero means no height could be measured yet, so the current height is kept; requestLayout
         * runs only on a real change, which keeps the posted second pass from re-laying out
         * needlessly.
         */
        void updateHeight(int height) {
            if (height <= 0) {
                return;
            }
            if (itemView.getLayoutParams().height != height) {
                itemView.getLayoutParams().height = height;
                itemView.requestLayout();
            }
        }

        void bind(ContentState contentState, View.OnClickListener retryClickListener) {
            // The retry wrapper passes the state card's itemView to the caller's listener rather
            // than an inner EmptyLayout view.
            emptyLayout.setRetryListener(retryClickListener == null ? null : () -> retryClickListener.onClick(itemView));
            if (contentState == ContentState.LOADING) {
                emptyLayout.setEmptyStatus(EmptyLayout.STATUS_LOADING);
            } else if (contentState == ContentState.EMPTY) {
                emptyLayout.setEmptyStatus(EmptyLayout.STATUS_NO_DATA);
            } else if (contentState == ContentState.ERROR) {
                emptyLayout.setEmptyStatus(EmptyLayout.STATUS_NO_NET);
            } else {
                emptyLayout.hideAllView();
            }
        }
    }
}
