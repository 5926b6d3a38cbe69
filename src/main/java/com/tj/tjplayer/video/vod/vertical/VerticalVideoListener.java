package com.tj.tjplayer.video.vod.vertical;

/**
 * 垂直播放器状态回调
 */
public interface VerticalVideoListener {

    /**
     * 准备中
     */
    void onPrepareing();

    /**
     * 暂停
     */
    void onPause();

    /**
     * 播放中
     */
    void onPlaying();

    /**
     * 播放完成
     */
    void onComplete();
}
