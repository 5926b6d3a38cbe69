/*
 * Linear layout manager whose only change is to report vertical scrolling as impossible, so the
 * RecyclerView does not scroll vertically by itself.
 */
package com.zc.hubei_news.utils;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * 不能竖向滚动的 LinearLayoutManager（列表嵌在可滚动的父布局中）
 */
public class NoScrollLinearLayoutManager extends LinearLayoutManager {

    public NoScrollLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
