/*
 * Holds the three strings a player needs for one video, title, playback path and cover, set once
 * in the constructor and exposed only through getters.
 */
package com.tj.tjplayer.video.base;

/**
 * 播放器实体基类：标题、播放地址、封面
 */
public class BaseVideoModel {

    /**
     * 标题
     */
    private String title;

    /**
     * 播放地址
     */
    private String path;

    /**
     * 封面地址
     */
    private String thumb;

    public BaseVideoModel(String title, String path, String thumb) {
        this.title = title;
        this.path = path;
        this.thumb = thumb;
    }

    public String getTitle() {
        return title;
    }

    public String getPath() {
        return path;
    }

    public String getThumb() {
        return thumb;
    }
}
