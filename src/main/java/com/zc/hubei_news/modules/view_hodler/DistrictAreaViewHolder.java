/*
 * Binds a district group: the column's name in a title, and its child columns in a nested
 * four-column grid. Each holder builds its own grid layout manager and DistrictAreaInnerAdapter
 * once in its constructor. setData then only pushes new data into that adapter, so rebinding a
 * recycled holder reuses the same nested list.
 */
package com.zc.hubei_news.modules.view_hodler;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tj.tjbase.customview.JTextView;
import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Column;
import com.zc.hubei_news.modules.adapter.DistrictAreaInnerAdapter;

import java.util.List;

public class DistrictAreaViewHolder extends RecyclerView.ViewHolder {
    private Context context;
    private JTextView tvTitle;
    private RecyclerView recyclerView;
    private DistrictAreaInnerAdapter adapter;

    public DistrictAreaViewHolder(View itemView) {
        super(itemView);

        context = itemView.getContext();

        tvTitle = (JTextView) itemView.findViewById(R.id.tv_title);

        recyclerView = (RecyclerView) itemView.findViewById(R.id.recyclerView);
        // Four columns per row: for example, 10 child columns fill two full rows and a third row
        // of 2.
        recyclerView.setLayoutManager(new GridLayoutManager(context, 4));
        adapter = new DistrictAreaInnerAdapter();
        recyclerView.setAdapter(adapter);
    }

    public void setData(Column column, DistrictAreaInnerAdapter.OnSubColumnClickListener listener) {

        tvTitle.setText(column.getName());

        List<Column> childColumns = column.getChildColumns();

        // The click listener goes to the adapter before the data list, so the new listener is in
        // place when the new child columns are passed in.
        adapter.setOnSubColumnClickListener(listener);
        adapter.setDataList(childColumns);
    }
}
