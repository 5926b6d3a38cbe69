/*
 * A Gson-mapped holder for a short-video list response, made up of a total, a source string and
 * the items.
 */
package com.zc.hubei_news.ui.shortVideo.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 短视频列表数据（列表在 contentList 或 list 中）
 */
public class ShortVideoBeanData {
    private int total;
    private String source;
    /**
     * Gson fills this field from either a contentList key or a list key, and writes it back under
     * contentList.
     */
    @SerializedName(value = "contentList", alternate = {"list"})
    private List<ShortVideoBean> shortVideoBeanList;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public List<ShortVideoBean> getShortVideoBeanList() {
        return shortVideoBeanList;
    }

    public void setShortVideoBeanList(List<ShortVideoBean> shortVideoBeanList) {
        this.shortVideoBeanList = shortVideoBeanList;
    }
}
