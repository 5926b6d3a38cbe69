/*
 * Holds one attached video's address, width and height for a report, with the ints reading 0 until
 * set. It is Serializable because BaoliaoContent, itself Serializable, keeps a list of these.
 */
package com.zc.hubei_news.ui.baoliao.bean;

/**
 * 爆料视频
 */
public class BaoLVideo implements java.io.Serializable {
    private String videoUrl;
    private int videoWidth;
    private int videoHeight;

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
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
}
