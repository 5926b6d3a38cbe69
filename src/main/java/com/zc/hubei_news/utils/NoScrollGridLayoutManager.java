/*
 * Grid layout manager whose only change is to report vertical scrolling as impossible, so the
 * RecyclerView does not scroll vertically by itself.
 */
package com.zc.hubei_news.utils;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * 不能竖向滚动的 GridLayoutManager（列表嵌在可滚动的父布局中）
 */
public class NoScrollGridLayoutManager extends GridLayoutManager {

    public NoScrollGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
