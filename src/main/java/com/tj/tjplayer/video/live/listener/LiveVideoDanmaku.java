/*
 * One no-argument callback for a click on the live player's danmaku control.
 */
package com.tj.tjplayer.video.live.listener;

/**
 * 直播播放器：发送弹幕点击
 */
public interface LiveVideoDanmaku {
    void onClickDanmakuListener();
}
