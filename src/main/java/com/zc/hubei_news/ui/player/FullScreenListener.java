package com.zc.hubei_news.ui.player;

/**
 * 播放器全屏切换监听
 */
public interface FullScreenListener {

    /**
     * 切到横屏全屏
     */
    void Horizontal();

    /**
     * 退回竖屏
     */
    void vertical();
}
