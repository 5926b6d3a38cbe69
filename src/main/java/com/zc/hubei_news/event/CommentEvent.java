/*
 * Mutable holder with a setter for each int. All three stay 0 until set, so a receiver cannot tell
 * an unset value from a real 0.
 */
package com.zc.hubei_news.event;

/**
 * 发表评论成功（LiveEventBus，key 为 Comment_EVENT）：评论所属内容
 */
public class CommentEvent {
    private int contentId;
    private int contentType;
    private int fromFlag;

    /**
     * Sender and receivers must use this same key string for the event to arrive.
     */
    public static final String Comment_EVENT = "Comment_EVENT";

    public int getContentId() {
        return contentId;
    }

    public void setContentId(int contentId) {
        this.contentId = contentId;
    }

    public int getContentType() {
        return contentType;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public int getFromFlag() {
        return fromFlag;
    }

    public void setFromFlag(int fromFlag) {
        this.fromFlag = fromFlag;
    }
}
