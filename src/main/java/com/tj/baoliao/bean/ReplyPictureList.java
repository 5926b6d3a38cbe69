/*
 * One picture in the reply to a report: its URL plus its width and height as sent by the server;
 * the sizes are 0 when the keys are absent.
 */
package com.tj.baoliao.bean;

/**
 * 回复图片
 */
public class ReplyPictureList {
    private String picUrl;
    private int picWidth;
    private int picHeight;

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public int getPicWidth() {
        return picWidth;
    }

    public void setPicWidth(int picWidth) {
        this.picWidth = picWidth;
    }

    public int getPicHeight() {
        return picHeight;
    }

    public void setPicHeight(int picHeight) {
        this.picHeight = picHeight;
    }
}
