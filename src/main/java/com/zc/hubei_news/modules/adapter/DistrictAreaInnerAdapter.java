/*
 * Lists the sub-columns of one parent column and reports a tap as the tapped column's id and name
 * to an OnSubColumnClickListener. It then records the click with the ClickTracker analytics hook.
 * Its callback type is the one DistrictAreaAdapter passes when binding each outer row.
 */
package com.zc.hubei_news.modules.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quick.qt.analytics.autotrack.ClickTracker;
import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Column;
import com.zc.hubei_news.modules.view_hodler.DistrictAreaInnerViewHolder;

import java.util.List;

public class DistrictAreaInnerAdapter extends RecyclerView.Adapter<DistrictAreaInnerViewHolder>{

    private List<Column> columnList;

    private OnSubColumnClickListener onColumnClickListener;

    @NonNull
    @Override
    public DistrictAreaInnerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.district_item_area_inner, parent, false);
        return new DistrictAreaInnerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull DistrictAreaInnerViewHolder holder, int position) {
        final Column column = columnList.get(position);
        // The click listener is replaced on every bind, so a recycled row reports the column now
        // bound to it.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onColumnClickListener != null) {
                    onColumnClickListener.onColumnClick(column.getId(), column.getName());
                }
                // Tracking runs after the callback, and it also runs when no listener is set.
                ClickTracker.trackViewOnClick(view);
            }
        });
        holder.setData(column);
    }

    @Override
    public int getItemCount() {
        return columnList == null ? 0 : columnList.size();
    }

    public void setDataList(List<Column> columnList) {
        // Stores the list by reference and rebinds all rows; null counts as an empty list.
        this.columnList = columnList;
        notifyDataSetChanged();
    }

    public void setOnSubColumnClickListener(OnSubColumnClickListener onColumnClickListener) {
        this.onColumnClickListener = onColumnClickListener;
    }

    public interface OnSubColumnClickListener{
        void onColumnClick(int columnId, String columnName);
    }

}
