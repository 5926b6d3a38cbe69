/*
 * Plain getter and setter holder for the commented content's title and code; it has no logic, and
 * fields stay null when not set.
 */
package com.zc.hubei_news.ui.comment;

/**
 * 评论回复列表返回中被评论内容的信息：标题、编码
 */
public class ContentCommentJsonBean {
    private String contentTitle;
    private String contentCode;

    public String getContentTitle() {
        return contentTitle;
    }

    public void setContentTitle(String contentTitle) {
        this.contentTitle = contentTitle;
    }

    public String getContentCode() {
        return contentCode;
    }

    public void setContentCode(String contentCode) {
        this.contentCode = contentCode;
    }
}
