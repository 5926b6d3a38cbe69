package com.zc.hubei_news.ui.special.listener;

/**
 * <p> 可用的广播状态改变监听
 */
public interface OnEnableBroadcastChangedListener {
    /**
     * 当广播状态改变
     */
    void onEnableBroadcastChanged(boolean isEnableBroadcast);
}
