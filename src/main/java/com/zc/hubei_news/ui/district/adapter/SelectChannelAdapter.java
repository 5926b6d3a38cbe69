/*
 * Grid adapter that shows a list of Column entries with one highlighted at a time and reports taps
 * through OnItemClickListener. The highlight lives in selectIndex: setSelectIndex redraws only the
 * old and new rows, and getSelectItem reads the current choice for the popup's confirm button.
 */
package com.zc.hubei_news.ui.district.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quick.qt.analytics.autotrack.ClickTracker;
import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Column;
import com.zc.hubei_news.ui.district.vh.SelectChannelViewHolder;

import java.util.List;

public class SelectChannelAdapter extends RecyclerView.Adapter<SelectChannelViewHolder> {

    private final List<Column> columnList;
    private LayoutInflater inflater;
    /**
     * Starts at 0, so the first row is highlighted until setSelectIndex says otherwise; -1 leaves
     * nothing highlighted.
     */
    private int selectIndex = 0;
    private OnItemClickListener onItemClickListener;

    public void setSelectIndex(int selectIndex) {
        int oldIndex = this.selectIndex;
        // Setting the same index skips the redraw; otherwise both the previous and the new row are
        // refreshed so the highlight moves in one step.
        if (oldIndex == selectIndex)
            return;
        this.selectIndex = selectIndex;
        notifyItemChanged(oldIndex);
        notifyItemChanged(this.selectIndex);
    }

    public SelectChannelAdapter(List<Column> columnList) {
        this.columnList = columnList;
    }

    @NonNull
    @Override
    public SelectChannelViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The inflater is created from the first parent's context and then reused.
        if (inflater == null) {
            inflater = LayoutInflater.from(parent.getContext());
        }
        View itemView = inflater.inflate(R.layout.channel_item_select_channel, parent, false);
        return new SelectChannelViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull SelectChannelViewHolder holder, final int position) {
        // The position is captured at bind time; a tap selects that row, then passes its Column to
        // the listener.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setSelectIndex(position);
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(v, columnList.get(position));
                }
                ClickTracker.trackViewOnClick(v);
            }
        });
        holder.setData(columnList.get(position), selectIndex == position);
    }

    @Override
    public int getItemCount() {
        return columnList.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public Column getSelectItem() {
        // Guards against an empty list and an out-of-range index, including -1, by returning null
        // instead of throwing.
        if (getItemCount() == 0) return null;
        if (selectIndex < 0) return null;
        if (selectIndex >= getItemCount()) return null;
        return columnList.get(selectIndex);
    }

    public interface OnItemClickListener {
        void onItemClick(View view, Column column);
    }
}
