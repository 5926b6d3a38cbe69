package com.zc.hubei_news.ui.district.vh;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Column;

/**
 * 选择频道（添加到桌面 / 分享）网格中的一项：频道名，选中时高亮
 */
public class SelectChannelViewHolder extends RecyclerView.ViewHolder {

    private final TextView tvName;

    public SelectChannelViewHolder(@NonNull View itemView) {
        super(itemView);
        tvName = itemView.findViewById(R.id.tv_name);
    }

    public void setData(Column column, boolean selected) {
        tvName.setText(column.getName());
        itemView.setSelected(selected);
        tvName.setSelected(selected);
    }
}
