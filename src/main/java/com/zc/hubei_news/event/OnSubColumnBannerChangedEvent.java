/*
 * Immutable message pairing a column id with a color int. The color is passed in as color and read
 * back through getDefaultColor().
 */
package com.zc.hubei_news.event;

public class OnSubColumnBannerChangedEvent {
    private final int defaultColor;
    private final int columnId;

    public OnSubColumnBannerChangedEvent(int color, int columnId) {
        defaultColor = color;
        this.columnId = columnId;
    }

    public int getDefaultColor() {
        return defaultColor;
    }

    public int getColumnId() {
        return columnId;
    }
}
