/*
 * Immutable message that copies a like's content id and type out of a Top and adds the liked flag
 * and count, so receivers never hold the Top itself.
 */
package com.zc.hubei_news.event;

import com.zc.hubei_news.bean.Top;

/**
 * 内容点赞状态变化事件
 */
public class ContentTopChangedEvent {
    private final int contentId;
    private final int contentType;
    private final boolean top;
    private final int topCount;

    public ContentTopChangedEvent(Top top, boolean isTop, int topCount) {
        // A null Top yields 0 for contentId and contentType instead of throwing.
        this.contentId = top == null ? 0 : top.getContentId();
        this.contentType = top == null ? 0 : top.getContentType();
        this.top = isTop;
        this.topCount = topCount;
    }

    public int getContentId() {
        return contentId;
    }

    public int getContentType() {
        return contentType;
    }

    public boolean isTop() {
        return top;
    }

    public int getTopCount() {
        return topCount;
    }
}
