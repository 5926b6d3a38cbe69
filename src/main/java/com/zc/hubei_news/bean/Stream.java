/*
 * Serializable record of one playable stream: play address, bit stream name and type, a default
 * flag and a cover image address. Each is read and written through plain accessors with no checks.
 */
package com.zc.hubei_news.bean;

import java.io.Serializable;

public class Stream implements Serializable {
    private String playUrl;
    private String bitStreamName;
    private String bitStreamType;
    private boolean isdefault;
    private String coverUrl;

    public String getPlayUrl() {
        return playUrl;
    }

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }

    public String getBitStreamName() {
        return bitStreamName;
    }

    public void setBitStreamName(String bitStreamName) {
        this.bitStreamName = bitStreamName;
    }

    public String getBitStreamType() {
        return bitStreamType;
    }

    public void setBitStreamType(String bitStreamType) {
        this.bitStreamType = bitStreamType;
    }

    /**
     * Named isdefault() like the field, not isIsdefault(). It returns false until
     * setIsdefault(true) is called.
     */
    public boolean isdefault() {
        return isdefault;
    }

    public void setIsdefault(boolean isdefault) {
        this.isdefault = isdefault;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }
}
