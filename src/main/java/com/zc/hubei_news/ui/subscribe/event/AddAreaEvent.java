/*
 * Wraps one Column, set once in the constructor and read through a getter, so it can be passed
 * around as an event object.
 */
package com.zc.hubei_news.ui.subscribe.event;

import com.zc.hubei_news.bean.Column;

public class AddAreaEvent {
    private Column column;

    public AddAreaEvent(Column column) {
        this.column = column;
    }

    public Column getColumn() {
        return column;
    }

}
