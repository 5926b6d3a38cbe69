// Stand-in for SmartRefreshLayout 2.x (io.github.scwang90:refresh-layout-kernel): listener.OnRefreshLoadMoreListener.
package com.scwang.smart.refresh.layout.listener;

public interface OnRefreshLoadMoreListener extends OnRefreshListener, OnLoadMoreListener {
}
