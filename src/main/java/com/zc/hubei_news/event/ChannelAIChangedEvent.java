/*
 * Immutable message carrying the Column given at construction, read back through getAiColumn().
 */
package com.zc.hubei_news.event;

import com.zc.hubei_news.bean.Column;

/**
 * 频道中所有AI的变化事件
 */
public class ChannelAIChangedEvent {
    private final Column aiColumn;

    public ChannelAIChangedEvent(Column aiColumn) {
        this.aiColumn = aiColumn;
    }

    public Column getAiColumn() {
        return aiColumn;
    }
}
