/*
 * Binds one column to a grid cell: its name, optionally prefixed with "+", a background and delete
 * icon chosen by subscription state, and a NEW badge. Views are looked up once in the constructor
 * and reused on every bind.
 */
package com.zc.hubei_news.ui.subscribe.vh;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.tj.tjbase.customview.JTextView;
import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Column;

/**
 * 条目列表的显示
 */
public class ContentInnerViewHolder extends RecyclerView.ViewHolder {
    private JTextView tvTitle;
    private JTextView tvHot;
    private ImageView ivDelete;

    public ContentInnerViewHolder(View itemView) {
        super(itemView);

        tvTitle = itemView.findViewById(R.id.tv_title);
        tvHot = itemView.findViewById(R.id.tv_hot);
        ivDelete = itemView.findViewById(R.id.iv_del);
    }

    public void setData(Column column, boolean isSelect, boolean needAdd) {
        // For a column named "Sports" with needAdd true, the title reads "+Sports".
        String preStr = needAdd ? "+" : "";
        tvTitle.setText(preStr + column.getName());
        // A column whose subscribed value is exactly 1 never shows the delete icon, even when
        // isSelect is true; null or any other value falls to the grey branch.
        if (column.getSubscribed() != null && column.getSubscribed() == 1) {
            tvTitle.setBackground(new ColorDrawable(Color.TRANSPARENT));
            ivDelete.setVisibility(View.GONE);
        } else {
            tvTitle.setBackgroundColor(Color.parseColor("#F8F8F8"));
            ivDelete.setVisibility(isSelect ? View.VISIBLE : View.GONE);
        }
        int usedNew = column.getUsedNew();
        tvHot.setText("NEW");
        // The badge text is fixed, so only the visibility changes between binds.
        tvHot.setVisibility(usedNew == 1 ? View.VISIBLE : View.GONE);
    }
}
