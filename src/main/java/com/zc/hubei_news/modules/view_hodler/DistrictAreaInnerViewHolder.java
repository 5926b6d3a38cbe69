/*
 * Shows a column's name in a single title view that the constructor looks up once by id.
 */
package com.zc.hubei_news.modules.view_hodler;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.tj.tjbase.customview.JTextView;
import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Column;

/**
 * Cell holder for a district column inside the inner grid.
 */
public class DistrictAreaInnerViewHolder extends RecyclerView.ViewHolder {
    private JTextView tvTitle;

    public DistrictAreaInnerViewHolder(View itemView) {
        super(itemView);

        tvTitle = (JTextView) itemView.findViewById(R.id.tv_title);
    }

    public void setData(Column column) {

        tvTitle.setText(column.getName());
    }
}
