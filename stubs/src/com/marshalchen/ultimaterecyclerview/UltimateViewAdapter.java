// Stand-in for UltimateRecyclerView (com.marshalchen.ultimaterecyclerview:library): UltimateViewAdapter,
// an adapter whose list may have a header view above the items and a load-more view below them.
package com.marshalchen.ultimaterecyclerview;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public abstract class UltimateViewAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    protected static final int VIEW_TYPE_NORMAL = 0;
    protected static final int VIEW_TYPE_HEADER = 1;
    protected static final int VIEW_TYPE_FOOTER = 2;

    protected View customHeaderView;
    protected View customLoadMoreView;

    /** The view shown below the items while more are loaded. */
    public void setCustomLoadMoreView(View customview) {
        customLoadMoreView = customview;
    }

    public boolean hasHeaderView() {
        return customHeaderView != null;
    }

    @Override
    public int getItemCount() {
        return getAdapterItemCount() + (customHeaderView != null ? 1 : 0) + (customLoadMoreView != null ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (customHeaderView != null && position == 0) {
            return VIEW_TYPE_HEADER;
        }
        if (customLoadMoreView != null && position == getItemCount() - 1) {
            return VIEW_TYPE_FOOTER;
        }
        return VIEW_TYPE_NORMAL;
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_HEADER) {
            return getViewHolder(customHeaderView);
        } else if (viewType == VIEW_TYPE_FOOTER) {
            return getViewHolder(customLoadMoreView);
        }
        return onCreateViewHolder(parent);
    }

    /** A holder for an item. */
    public abstract VH onCreateViewHolder(ViewGroup parent);

    /** A holder for the header or the load-more view. */
    public abstract VH getViewHolder(View view);

    /** The number of items, without header and load-more view. */
    public abstract int getAdapterItemCount();

    public abstract long generateHeaderId(int position);

    public abstract RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent);

    public abstract void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position);

    /** An item was dragged from fromPosition to toPosition. */
    public void onItemMove(int fromPosition, int toPosition) {
        notifyItemMoved(fromPosition, toPosition);
    }

    /** An item was swiped away. */
    public void onItemDismiss(int position) {
        notifyItemRemoved(position);
    }
}
