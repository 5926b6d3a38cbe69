/*
 * Adapts a list of media matrix entries to a horizontal row of cover images, each bound by
 * MediaMatrixInnerViewHolder. setDataList swaps the whole list and redraws everything, and
 * onBindViewHolder adjusts the end margin by position before binding so the row ends with spacing.
 */
package com.zc.hubei_news.ui.mediamatrix.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.MediaMatrixBean;
import com.zc.hubei_news.ui.mediamatrix.viewholder.MediaMatrixInnerViewHolder;

import java.util.List;

public class MediaMatrixInnerListAdapter extends RecyclerView.Adapter<MediaMatrixInnerViewHolder> {

    /**
     * Held by reference, not copied; a null list shows zero items.
     */
    private List<MediaMatrixBean> mDataList;

    public MediaMatrixInnerListAdapter(List<MediaMatrixBean> dataList) {
        mDataList = dataList;
    }

    public void setDataList(List<MediaMatrixBean> dataList) {
        mDataList = dataList;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public MediaMatrixInnerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.base_media_matrix_layout_inner, parent, false);
        return new MediaMatrixInnerViewHolder(view);
    }

    // Only the last item gets an end margin
    private void setMargin(int position, View view) {
        // Margins are rewritten on every bind because holders are recycled: a holder that was last
        // and is rebound at another position must lose its end margin. With five items, position 4
        // gets dp_10 and positions 0 to 3 get 0.
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // New margin params are built from the current ones, so width and height carry over.
        ViewGroup.MarginLayoutParams marginParams = new ViewGroup.MarginLayoutParams(params);
        int dp10 = view.getContext().getResources().getDimensionPixelOffset(R.dimen.dp_10);
        marginParams.setMarginEnd(position == getItemCount() - 1 ? dp10 : 0);
        view.setLayoutParams(marginParams);
    }

    @Override
    public void onBindViewHolder(@NonNull MediaMatrixInnerViewHolder holder, int position) {
        // The margin is set before binding data so layout uses the params for this position.
        setMargin(position, holder.itemView);
        holder.setData(mDataList.get(position));
    }

    @Override
    public int getItemCount() {
        return mDataList != null ? mDataList.size() : 0;
    }
}
