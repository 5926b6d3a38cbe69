/*
 * Plain holder for one video record: a resource id, a video url, a cover url and an int transcode
 * status, each with a getter and setter and no checks.
 */
package com.tj.huodong.bean;

/**
 * 活动宣传视频
 */
public class AdVideoItem {
    private int resourceId;
    private String url;
    /**
     * The status is stored as the raw int; nothing here maps it to named states.
     */
    private int transcodeStatus;
    private String coverUrl;

    public int getResourceId() {
        return resourceId;
    }

    public void setResourceId(int resourceId) {
        this.resourceId = resourceId;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getTranscodeStatus() {
        return transcodeStatus;
    }

    public void setTranscodeStatus(int transcodeStatus) {
        this.transcodeStatus = transcodeStatus;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }
}
