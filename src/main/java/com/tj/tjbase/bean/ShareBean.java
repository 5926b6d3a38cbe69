/*
 * Serializable holder of four share fields. All are set once in the constructor and only getters
 * are exposed, with no null or format checks.
 */
package com.tj.tjbase.bean;

import java.io.Serializable;

/**
 * 分享内容：标题、摘要、链接、图片
 */
public class ShareBean implements Serializable {
    private String title;
    private String content;
    private String contentUrl;
    private String shareImgUrl;

    public ShareBean(String title, String content, String contentUrl, String shareImgUrl) {
        this.title = title;
        this.content = content;
        this.contentUrl = contentUrl;
        this.shareImgUrl = shareImgUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getContentUrl() {
        return contentUrl;
    }

    public String getShareImgUrl() {
        return shareImgUrl;
    }
}
