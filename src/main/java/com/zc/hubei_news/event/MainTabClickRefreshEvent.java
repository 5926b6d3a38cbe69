/*
 * Immutable message carrying one refresh flag, read through isRefresh().
 */
package com.zc.hubei_news.event;

/**
 * 主tab点击刷新事件
 */
public class MainTabClickRefreshEvent {
    private final boolean isRefresh;

    public MainTabClickRefreshEvent(boolean isRefresh) {
        this.isRefresh = isRefresh;
    }

    public boolean isRefresh() {
        return isRefresh;
    }
}
