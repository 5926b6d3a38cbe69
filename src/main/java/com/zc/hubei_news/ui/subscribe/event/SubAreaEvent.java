/*
 * Carries a single Column given at construction and exposes it read-only, for passing as an event
 * object.
 */
package com.zc.hubei_news.ui.subscribe.event;

import com.zc.hubei_news.bean.Column;

public class SubAreaEvent {
    private Column column;

    public SubAreaEvent(Column column) {
        this.column = column;
    }

    public Column getColumn() {
        return column;
    }

}
