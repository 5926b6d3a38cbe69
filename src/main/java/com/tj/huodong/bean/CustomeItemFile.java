/*
 * Describes one uploaded file of a custom field as a mutable bean, and CustomeItem's value holds a
 * list of these for type 5 fields. Width and height stay 0 and both URLs stay null when unset, and
 * no method here checks them.
 */
package com.tj.huodong.bean;

/**
 * One uploaded file of a custom field (type 5): a picture, or a video when it has a cover URL.
 */
public class CustomeItemFile {
    /**
     * resourceId and url are set independently, and the bean never derives one from the other.
     */
    private int resourceId;
    /**
     * Kept as a raw int, with no constants or helpers here that give its values meaning.
     */
    private int transcodeStatus;
    private String url;
    private String coverUrl;
    private int videoWidth;
    private int videoHeight;

    public int getResourceId() {
        return resourceId;
    }

    public void setResourceId(int resourceId) {
        this.resourceId = resourceId;
    }

    public int getTranscodeStatus() {
        return transcodeStatus;
    }

    public void setTranscodeStatus(int transcodeStatus) {
        this.transcodeStatus = transcodeStatus;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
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
