/*
 * Callback receiving the danmaku show flag after each resolve.
 */
package com.tj.tjplayer.video.danmaku;

/**
 * 弹幕显示状态切换回调
 */
public interface DanmakuShowListener {
    void onClickDanmakuShowListener(boolean danmuShow);
}
