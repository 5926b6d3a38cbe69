/*
 * Serializable upload result made of an int id, a URL and an int type, all with plain accessors.
 */
package com.tj.tjbase.upfile.ben;

import java.io.Serializable;

/**
 * 上传结果：图片为 pictureId 和访问地址，音视频为 streamId
 */
public class UpFileCallBean implements Serializable {
    /**
     * Stays 0 until set.
     */
    private int id;
    private String url;
    private int type;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
