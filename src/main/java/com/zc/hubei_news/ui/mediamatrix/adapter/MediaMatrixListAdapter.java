/*
 * Adapts the full media matrix list for the list screen, where each row shows a cover and a name.
 * The activity calls setDataList for a first page and addDataList for later pages; both send range
 * notifications instead of a full redraw so RecyclerView can animate removals and inserts.
 */
package com.zc.hubei_news.ui.mediamatrix.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.MediaMatrixBean;
import com.zc.hubei_news.ui.mediamatrix.viewholder.MediaMatrixListViewHolder;

import java.util.List;

public class MediaMatrixListAdapter extends RecyclerView.Adapter<MediaMatrixListViewHolder> {
    /**
     * Holds the caller's list directly; setDataList clears this list in place, so a list passed in
     * earlier is emptied too.
     */
    private List<MediaMatrixBean> mDataList;

    public MediaMatrixListAdapter(List<MediaMatrixBean> list) {
        this.mDataList = list;
    }

    public void setDataList(List<MediaMatrixBean> list) {
        if (mDataList != null && !mDataList.isEmpty()) {
            // The size is read before clear() so the removal range matches the old rows, e.g. 20
            // rows gives notifyItemRangeRemoved(0, 20).
            int size = mDataList.size();
            mDataList.clear();
            notifyItemRangeRemoved(0, size);
        }
        // A null or empty new list leaves the adapter holding its now-empty old list, so the
        // screen ends up with zero rows.
        if (list != null && !list.isEmpty()) {
            mDataList = list;
            notifyItemRangeInserted(0, mDataList.size());
        }
    }

    public void addDataList(List<MediaMatrixBean> list) {
        if (list != null && !list.isEmpty()) {
            // With no list yet, appending is the same as setting; otherwise new rows go after the
            // old ones, e.g. 20 existing plus 10 new notifies an insert at 20 for 10 items.
            if (mDataList == null) {
                setDataList(list);
            } else {
                int size = mDataList.size();
                // addAll changes the held list, so that list must support adding.
                mDataList.addAll(list);
                notifyItemRangeInserted(size, list.size());
            }
        }
    }

    @Override
    public MediaMatrixListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.base_media_matrix_list_item, parent, false);
        return new MediaMatrixListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MediaMatrixListViewHolder holder, int position) {
        holder.setData(mDataList.get(position));
    }

    @Override
    public int getItemCount() {
        return mDataList != null ? mDataList.size() : 0;
    }
}
