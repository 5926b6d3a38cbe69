/*
 * Wraps a single video URL string, which is null until setUrl is called.
 */
package com.tj.huodong.bean;

/**
 * 作品视频
 */
public class VidObj {
    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
