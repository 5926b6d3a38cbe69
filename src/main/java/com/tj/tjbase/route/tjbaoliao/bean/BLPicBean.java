/*
 * Serializable holder for one media entry of a report, its URL and a type code; being Serializable
 * it can travel in an Intent or Bundle.
 */
package com.tj.tjbase.route.tjbaoliao.bean;

import java.io.Serializable;

/**
 * 爆料的图片
 */
public class BLPicBean implements Serializable {
    /**
     * No check is made here; it may be null.
     */
    private String picUrl;
    /** 类型：3 为视频 */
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
