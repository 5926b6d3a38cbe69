package com.zc.hubei_news.bean;

import java.io.Serializable;

/**
 * 区县频道的桌面快捷方式（以 JSON 存入快捷方式的 Bundle）：城市（parent）- 区县频道（column）- 子频道（subColumn）
 */
public class ShortcutColumn implements Serializable {
    private int parentId;
    private String parentName;
    private String parentIntro;
    private int columnId;
    private String columnName;
    private String columnIntro;
    private int subColumnId;
    private String subColumnName;
    private String subColumnIntro;
    private int isLink;
    private String linkUrl;

    /**
     * 快捷方式打开的频道：有子频道时为子频道，否则为区县频道
     */
    public int getId() {
        // For example, subColumnId 0 with columnId 12 gives 12, while subColumnId 35 gives 35. A
        // negative subColumnId also falls back to columnId.
        return subColumnId > 0 ? subColumnId : columnId;
    }

    public String getName() {
        // Uses the same subColumnId test as getId, so the name always belongs to the same level as
        // the id.
        return subColumnId > 0 ? subColumnName : columnName;
    }

    /**
     * 分享副标题：频道简介，没有简介时为“新闻客户端xx频道”
     */
    public String getShareSubTitle() {
        String intro = subColumnId > 0 ? subColumnIntro : columnIntro;
        // A whitespace-only intro has a length above 0 and is returned as is; only a null or empty
        // intro falls through.
        if (intro != null && intro.length() > 0) {
            return intro;
        }
        // With no intro and a name of X, the result is 新闻客户端X频道.
        return "新闻客户端" + getName() + "频道";
    }

    public int getParentId() {
        return parentId;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    public String getParentName() {
        return parentName;
    }

    public void setParentName(String parentName) {
        this.parentName = parentName;
    }

    public String getParentIntro() {
        return parentIntro;
    }

    public void setParentIntro(String parentIntro) {
        this.parentIntro = parentIntro;
    }

    public int getColumnId() {
        return columnId;
    }

    public void setColumnId(int columnId) {
        this.columnId = columnId;
    }

    public void setColumnName(String columnName) {
        this.columnName = columnName;
    }

    public void setColumnIntro(String columnIntro) {
        this.columnIntro = columnIntro;
    }

    public int getSubColumnId() {
        return subColumnId;
    }

    public void setSubColumnId(int subColumnId) {
        this.subColumnId = subColumnId;
    }

    public void setSubColumnName(String subColumnName) {
        this.subColumnName = subColumnName;
    }

    public void setSubColumnIntro(String subColumnIntro) {
        this.subColumnIntro = subColumnIntro;
    }

    public int getIsLink() {
        return isLink;
    }

    public void setIsLink(int isLink) {
        this.isLink = isLink;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }
}
