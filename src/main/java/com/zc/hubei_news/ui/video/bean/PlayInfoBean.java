/*
 * Serializable holder for a video's cover URL, play URL, width, height and a countParams string,
 * exposed through plain getters and setters.
 */
package com.zc.hubei_news.ui.video.bean;

import java.io.Serializable;

/**
 * 视频播放信息（封面、播放地址、视频宽高）
 */
public class PlayInfoBean implements Serializable {
    private String coverUrl;//封面
    private String playUrl;//播放地址
    private int videoWidth;//视频宽
    private int videoHeight;//视频高
    /**
     * Stored and returned unchanged; nothing in this class reads or parses it.
     */
    private String countParams;

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public String getPlayUrl() {
        return playUrl;
    }

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }

    public int getVideoWidth() {
        return videoWidth;
    }

    public void setVideoWidth(int videoWidth) {
        this.videoWidth = videoWidth;
    }

    public int getVideoHeight() {
        return videoHeight;
    }

    public void setVideoHeight(int videoHeight) {
        this.videoHeight = videoHeight;
    }

    public String getCountParams() {
        return countParams;
    }

    public void setCountParams(String countParams) {
        this.countParams = countParams;
    }
}
