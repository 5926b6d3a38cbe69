/*
 * Message naming a tab index and a column id. It can be built only through the static factories
 * because the constructor is private: buildHome uses tab index 0, buildVideo uses 1 and
 * buildDistrict uses 2.
 */
package com.zc.hubei_news.event;

public class FloatAdColumnChangedEvent {
    private final int tabIndex;
    private final int columnId;
    /**
     * Only buildHome sets this field, so events from the other two factories report 0.
     */
    private int isLink;


    private FloatAdColumnChangedEvent(int tabIndex, int columnId) {
        this.tabIndex = tabIndex;
        this.columnId = columnId;
    }

    public int getIsLink() {
        return isLink;
    }

    public static FloatAdColumnChangedEvent buildHome(int columnId, int isLink) {
        FloatAdColumnChangedEvent event = new FloatAdColumnChangedEvent(0, columnId);
        event.isLink = isLink;
        return event;
    }

    public static FloatAdColumnChangedEvent buildVideo(int columnId) {
        return new FloatAdColumnChangedEvent(1, columnId);
    }

    public static FloatAdColumnChangedEvent buildDistrict(int columnId) {
        return new FloatAdColumnChangedEvent(2, columnId);
    }

    public int getTabIndex() {
        return tabIndex;
    }

    public int getColumnId() {
        return columnId;
    }

}
