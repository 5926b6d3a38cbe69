/*
 * Shows a vertical list of parent columns, each row binding its own inner list of sub-columns
 * through DistrictAreaViewHolder. A tap on a sub-column arrives through the inner callback. This
 * adapter then adds the parent column's id and name and passes all four values on to its own
 * listener.
 */
package com.zc.hubei_news.modules.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Column;
import com.zc.hubei_news.modules.view_hodler.DistrictAreaViewHolder;

import java.util.List;

public class DistrictAreaAdapter extends RecyclerView.Adapter<DistrictAreaViewHolder> {

    private List<Column> columnList;

    private OnColumnClickListener onColumnClickListener;

    @NonNull
    @Override
    public DistrictAreaViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.district_item_area, parent, false);
        return new DistrictAreaViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull DistrictAreaViewHolder holder, int position) {
        // Captured as final, so the callback reports the parent of the row being bound in this
        // pass.
        final Column column = columnList.get(position);
        holder.setData(column, new DistrictAreaInnerAdapter.OnSubColumnClickListener() {
            @Override
            public void onColumnClick(int columnId, String columnName) {
                // The listener is read at tap time, so one set after binding still receives
                // events; with none set, the tap is dropped.
                if (onColumnClickListener != null) {
                    onColumnClickListener.onColumnClick(column.getId(), column.getName(), columnId, columnName);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return columnList == null ? 0 : columnList.size();
    }

    public void setDataList(List<Column> columnList) {
        // Keeps the caller's list by reference and rebinds every row; a null list shows zero rows.
        this.columnList = columnList;
        notifyDataSetChanged();
    }

    public void setOnColumnClickListener(OnColumnClickListener onColumnClickListener) {
        this.onColumnClickListener = onColumnClickListener;
    }

    public interface OnColumnClickListener {
        void onColumnClick(int columnId, String columnName, int subColumnId, String subColumnName);
    }

}
