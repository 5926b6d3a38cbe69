/*
 * Carries the chosen district Column, fixed at construction, with no setter.
 */
package com.zc.hubei_news.event;

import com.zc.hubei_news.bean.Column;

/**
 * 切换到区县频道
 */
public class DistrictChannelEvent {
    private Column column;

    public DistrictChannelEvent(Column column) {
        this.column = column;
    }

    public Column getColumn() {
        return column;
    }
}
