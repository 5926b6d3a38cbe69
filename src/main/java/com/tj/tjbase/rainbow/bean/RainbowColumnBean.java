/*
 * Header row for one column in a feed, holding the column id, its name and whether a "more" entry
 * is shown.
 */
package com.tj.tjbase.rainbow.bean;

/**
 * 一级栏目条目（RainbowHomeItemType.COLUMN_ITEM）：栏目名与“更多”入口
 */
public class RainbowColumnBean extends RainbowBean {

    private int columnId;
    private String columnName;
    private boolean displayMore;

    public RainbowColumnBean(int columnId, String columnName, boolean displayMore) {
        // The column id fills both the id and the content id; content type and top flag are 0, and
        // the style is always the column-header style.
        super(columnId, columnId, 0, 0, RainbowHomeItemType.COLUMN_ITEM.getType());
        this.columnId = columnId;
        this.columnName = columnName;
        this.displayMore = displayMore;
    }

    public int getColumnId() {
        return columnId;
    }

    public String getColumnName() {
        return columnName;
    }

    public boolean isDisplayMore() {
        return displayMore;
    }
}
