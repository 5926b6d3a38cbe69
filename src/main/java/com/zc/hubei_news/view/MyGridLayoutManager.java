/*
 * Grid layout manager that reports it cannot scroll vertically, leaving vertical scrolling to an
 * enclosing container.
 */
package com.zc.hubei_news.view;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * 嵌在滚动布局中的网格：自身不滚动，全部展开
 */
public class MyGridLayoutManager extends GridLayoutManager {

    public MyGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
