/*
 * Adds to ContentBean the fields of an item listed under a media account's column: an int sort,
 * createdTime and modifiedTime strings, an int frechannelId, and editor, sourceURL and summary
 * strings. Each field has a plain getter and setter that store and return the value unchanged,
 * with no checks.
 */
package com.zc.hubei_news.ui.subcribe_horn.bean;

import java.util.List;

/**
 * 自媒体号栏目下的内容（逐项读出，再转成各卡片类型）
 */
public class DetailsContentBean extends ContentBean {
    private int sort;
    /**
     * Both times are kept as strings exactly as set; nothing here parses, compares or formats
     * them.
     */
    private String createdTime;
    private String modifiedTime;
    private int frechannelId;
    private String editor;
    private String sourceURL;
    private String summary;

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public String getCreatedTime() {
        return createdTime;
    }

    public void setCreatedTime(String createdTime) {
        this.createdTime = createdTime;
    }

    public String getModifiedTime() {
        return modifiedTime;
    }

    public void setModifiedTime(String modifiedTime) {
        this.modifiedTime = modifiedTime;
    }

    public int getFrechannelId() {
        return frechannelId;
    }

    public void setFrechannelId(int frechannelId) {
        this.frechannelId = frechannelId;
    }

    public String getEditor() {
        return editor;
    }

    public void setEditor(String editor) {
        this.editor = editor;
    }

    public String getSourceURL() {
        return sourceURL;
    }

    public void setSourceURL(String sourceURL) {
        this.sourceURL = sourceURL;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }
}
