/*
 * Plain serializable pair of a media address and its type code, with no behaviour beyond the
 * getters and setters.
 */
package com.zc.hubei_news.ui.baoliao.bean;

/**
 * 爆料的图片/视频，type 1 图片，2 视频
 */
public class PictureBean implements java.io.Serializable {
    private String picUrl;
    private int type;

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
