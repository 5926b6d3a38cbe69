/*
 * One callback for the live player's top control, passing the isTop state.
 */
package com.tj.tjplayer.video.live.listener;

/**
 * 直播播放器：置顶点击
 */
public interface LiveVideoTop {
    void onClickLiveTopListener(boolean isTop);
}
