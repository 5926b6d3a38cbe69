/*
 * Serializable holder for a report's video: the play URL, a cover image URL, and the pixel width
 * and height, with plain accessors and no validation.
 */
package com.tj.tjbase.route.tjbaoliao.bean;

import java.io.Serializable;

/**
 * 爆料的视频
 */
public class BLVideoBean implements Serializable {
    /** 播放地址 */
    private String streamPlayUrl;
    /** 封面 */
    private String samplePicUrl;
    /**
     * Width and height stay 0 when never set.
     */
    private int videoWidth;
    private int videoHeight;

    public String getStreamPlayUrl() {
        return streamPlayUrl;
    }

    public void setStreamPlayUrl(String streamPlayUrl) {
        this.streamPlayUrl = streamPlayUrl;
    }

    public String getSamplePicUrl() {
        return samplePicUrl;
    }

    public void setSamplePicUrl(String samplePicUrl) {
        this.samplePicUrl = samplePicUrl;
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
