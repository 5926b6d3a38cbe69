/*
 * Variant for groups the user adds from: the hint is fixed at construction, the adapter is put in
 * add mode, and tapping an inner item removes that column from this grid before the outer listener
 * is told.
 */
package com.zc.hubei_news.ui.subscribe.vh;

import android.view.View;

import com.quick.qt.analytics.autotrack.ClickTracker;
import com.zc.hubei_news.bean.Column;

public class LinkableContentNormalViewHolder extends LinkableContentBaseViewHolder {
    public LinkableContentNormalViewHolder(View itemView) {
        super(itemView);
        tvHint.setText("（点击添加）");
        btnSortDelete.setVisibility(View.INVISIBLE);
    }

    @Override
    public void setData(Column data, final boolean isSelect) {
        super.setData(data, isSelect);
        adapter.setNeedAdd(true);
        adapter.setOnItemClickListener(new android.view.View.OnClickListener() {
            public void onClick(android.view.View v) {
                // Each inner item view carries its Column as its tag; because removal comes first,
                // the outer listener runs with the grid already without that column.
                Column columnTag = (Column) v.getTag();
                adapter.onlyRemoveColumn(columnTag);
                if (onItemClickListener != null) {
                    onItemClickListener.onClick(v);
                }

                ClickTracker.trackViewOnClick(v);
            }
        });
    }
}
