// Stand-in for SmartRefreshLayout 2.x (io.github.scwang90:refresh-layout-kernel): listener.OnRefreshListener.
package com.scwang.smart.refresh.layout.listener;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

public interface OnRefreshListener {

    void onRefresh(@NonNull RefreshLayout refreshLayout);
}
