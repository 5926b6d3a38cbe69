/*
 * Event value that pairs an action type from the share panel with a message string, both fixed at
 * construction.
 */
package com.zc.hubei_news.ui.news;

/**
 * 详情页分享面板中的操作：1 调整字体 2 复制链接
 */
public class NewsDetialEvent {
    private int type;
    private String message;

    public NewsDetialEvent(int type, String message) {
        this.type = type;
        this.message = message;
    }

    public int getType() {
        return type;
    }

    public String getMessage() {
        return message;
    }
}
