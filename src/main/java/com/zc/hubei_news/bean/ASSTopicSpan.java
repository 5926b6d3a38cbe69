/*
 * Serializable holder for one topic mention in a text: the topic's id and title plus the start and
 * end index of its span.
 */
package com.zc.hubei_news.bean;

import java.io.Serializable;

/**
 * 文本中的话题：话题id、名称，以及在文本中的起止位置
 */
public class ASSTopicSpan implements Serializable {
    private int topicId;
    private String topicTitle;
    /**
     * Nothing here checks that startIndex is at most endIndex or lies within the text, so callers
     * must keep the range valid.
     */
    private int startIndex;
    private int endIndex;

    public int getTopicId() {
        return topicId;
    }

    public void setTopicId(int topicId) {
        this.topicId = topicId;
    }

    public String getTopicTitle() {
        return topicTitle;
    }

    public void setTopicTitle(String topicTitle) {
        this.topicTitle = topicTitle;
    }

    public int getStartIndex() {
        return startIndex;
    }

    public void setStartIndex(int startIndex) {
        this.startIndex = startIndex;
    }

    public int getEndIndex() {
        return endIndex;
    }

    public void setEndIndex(int endIndex) {
        this.endIndex = endIndex;
    }
}
