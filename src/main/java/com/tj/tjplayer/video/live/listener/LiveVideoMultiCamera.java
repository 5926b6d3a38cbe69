/*
 * One no-argument callback for a click on the live player's multi-camera control.
 */
package com.tj.tjplayer.video.live.listener;

/**
 * 直播播放器：多机位点击
 */
public interface LiveVideoMultiCamera {
    void onClickMultiCameraListener();
}
