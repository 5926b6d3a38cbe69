// Stand-in for SmartRefreshLayout 2.x (io.github.scwang90:refresh-layout-kernel): listener.OnLoadMoreListener.
package com.scwang.smart.refresh.layout.listener;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

public interface OnLoadMoreListener {

    void onLoadMore(@NonNull RefreshLayout refreshLayout);
}
