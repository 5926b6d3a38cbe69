package com.zc.hubei_news.bean;

import java.io.Serializable;

/**
 * 列表滚动广告的一张图：type 决定点击打开外链还是内容
 */
public class ListScrollAdImage implements Serializable {
    private int id;
    /**
     * Only the int code is stored; no value is interpreted here, so callers compare the code
     * themselves.
     */
    private int type;
    private String title;
    private String desc;
    private String imgUrl;
    private String linkUrl;
    private Content content;

    public void setId(int id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public Content getContent() {
        return content;
    }

    public void setContent(Content content) {
        this.content = content;
    }
}
