/*
 * Adapter for a single-selection menu of columns. Tapping a row makes it the selected index and
 * refreshes the previous and new rows. The listener then receives the new index.
 */
package com.zc.hubei_news.ui.subscribe.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quick.qt.analytics.autotrack.ClickTracker;
import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Column;
import com.zc.hubei_news.ui.subscribe.vh.LinkableMenuViewHolder;

import java.util.List;

public class LinkableMenuAdapter extends RecyclerView.Adapter<LinkableMenuViewHolder> {

    private LayoutInflater inflater;
    private List<Column> columnList;

    /**
     * -1 means nothing is selected, so no previous row needs refreshing on the first pick.
     */
    private int selectIndex = -1;

    private OnMenuItemSelectedListener onMenuItemSelectedListener;

    public void setColumnList(List<Column> list){
        this.columnList = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public LinkableMenuViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if(inflater == null){
            inflater = LayoutInflater.from(parent.getContext());
        }
        View view = inflater.inflate(R.layout.layout_linkable_menu_item,parent,false);
        return new LinkableMenuViewHolder(view);
    }

    public int getSelectIndex() {
        return selectIndex;
    }

    public void setSelectIndex(int selectIndex) {
        // Reselecting the current row returns early, so rows are not rebound and the tap still
        // reaches the listener.
        if(selectIndex == this.selectIndex)return;
        int preIndex = this.selectIndex;
        this.selectIndex = selectIndex;

        if(preIndex >= 0)
            notifyItemChanged(preIndex);
        notifyItemChanged(this.selectIndex);
    }

    @Override
    public void onBindViewHolder(@NonNull LinkableMenuViewHolder holder, int position) {
        Column column = columnList.get(position);
        holder.setData(column,selectIndex == position);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position captured at bind time becomes selectIndex. The listener therefore
                // receives that same position after both rows have been refreshed.
                setSelectIndex(position);
                if(onMenuItemSelectedListener != null){
                    onMenuItemSelectedListener.onMenuItemSelected(selectIndex);
                }
                ClickTracker.trackViewOnClick(view);
            }
        });
    }

    public void setOnMenuItemSelectedListener(OnMenuItemSelectedListener listener) {
        this.onMenuItemSelectedListener = listener;
    }

    @Override
    public int getItemCount() {
        return columnList == null?0:columnList.size();
    }

    public interface OnMenuItemSelectedListener {
        void onMenuItemSelected(int position);
    }
}
