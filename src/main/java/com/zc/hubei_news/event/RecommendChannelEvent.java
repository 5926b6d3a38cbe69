/*
 * Carries the target Column, fixed at construction, with no setter.
 */
package com.zc.hubei_news.event;

import com.zc.hubei_news.bean.Column;

/**
 * 切换到首页的指定频道
 */
public class RecommendChannelEvent {
    private Column column;

    public RecommendChannelEvent(Column column) {
        this.column = column;
    }

    public Column getColumn() {
        return column;
    }
}
