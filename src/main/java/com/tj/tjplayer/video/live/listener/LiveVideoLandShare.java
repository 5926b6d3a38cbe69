/*
 * One no-argument callback fired when the live player's share control is clicked.
 */
package com.tj.tjplayer.video.live.listener;

/**
 * 直播播放器：分享点击
 */
public interface LiveVideoLandShare {
    void onClickLandShareListener();
}
