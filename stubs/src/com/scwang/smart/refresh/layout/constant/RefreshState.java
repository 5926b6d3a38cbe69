// Stand-in for SmartRefreshLayout 2.x (io.github.scwang90:refresh-layout-kernel): constant.RefreshState.
package com.scwang.smart.refresh.layout.constant;

/**
 * The states a SmartRefreshLayout passes through while it refreshes (header) or loads more (footer).
 */
public enum RefreshState {
    None,
    PullDownToRefresh,
    PullUpToLoad,
    ReleaseToRefresh,
    ReleaseToLoad,
    RefreshReleased,
    LoadReleased,
    Refreshing,
    Loading,
    RefreshFinish,
    LoadFinish
}
