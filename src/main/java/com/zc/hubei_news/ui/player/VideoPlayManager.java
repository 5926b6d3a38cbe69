/*
 * Keeps one app-wide playing list position behind a lazily created singleton; the position starts
 * at -1 and callers simply read or overwrite it, with no checks.
 */
package com.zc.hubei_news.ui.player;

/**
 * 列表视频播放管理：记录当前正在播放的列表位置
 */
public class VideoPlayManager {

    private static VideoPlayManager instance;

    /**
     * 正在播放的位置，-1 表示没有播放
     */
    private int playPosition = -1;

    private VideoPlayManager() {
    }

    public static synchronized VideoPlayManager instance() {
        if (instance == null) {
            instance = new VideoPlayManager();
        }
        return instance;
    }

    public int getPlayPosition() {
        return playPosition;
    }

    public void setPlayPosition(int playPosition) {
        this.playPosition = playPosition;
    }
}
