/*
 * Wraps a single picture URL string, which is null until setUrl is called.
 */
package com.tj.huodong.bean;

/**
 * 作品图片
 */
public class PicObj {
    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
