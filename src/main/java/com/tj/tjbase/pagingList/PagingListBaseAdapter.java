/*
 * RecyclerView adapter that holds no data of its own and forwards creation, binding, item count
 * and view type to the PagingListViewInterface given at construction, so the host decides what
 * each row looks like.
 */
package com.tj.tjbase.pagingList;

import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class PagingListBaseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private PagingListViewInterface mPagingLvInterface;

    public PagingListBaseAdapter(PagingListViewInterface mPagingLvInterface) {
        this.mPagingLvInterface = mPagingLvInterface;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return mPagingLvInterface.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        mPagingLvInterface.onBindViewHolder(holder, position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        // Non-empty payloads go to the interface's partial bind; a null or empty list falls back
        // to a full bind, following RecyclerView's convention that an empty payload list means a
        // full rebind.
        if (payloads != null && payloads.size() >= 1) {
            mPagingLvInterface.onBindViewHolder(holder, position, payloads);
        } else {
            onBindViewHolder(holder, position);
        }
    }

    @Override
    public int getItemCount() {
        return mPagingLvInterface.getItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        return mPagingLvInterface.getItemViewType(position);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        // The span lookup is installed only if a GridLayoutManager is already set when the adapter
        // is attached; a layout manager set afterwards gets no lookup from here.
        if(manager instanceof GridLayoutManager) {
            ((GridLayoutManager)manager).setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // A row's span is looked up by its view type, so every row of one type takes
                    // the same width in the grid.
                    int itemViewType = getItemViewType(position);
                    return mPagingLvInterface.getItemSpanCountFormItemType(itemViewType);
                }
            });
        }
    }

}
