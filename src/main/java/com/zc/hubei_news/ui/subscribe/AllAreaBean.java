/*
 * Carries one area group from the more-area listing: its id, name, type and flag fields, plus the
 * child columns shown under it. MoreAreaActivity fills a list of these beans from the parsed
 * response. FirstAreaChannelSubAdapter renders one row per bean, and both classes read the
 * children through getChildArray.
 */
package com.zc.hubei_news.ui.subscribe;

import com.zc.hubei_news.bean.Column;

import java.util.ArrayList;
import java.util.List;

public class AllAreaBean {

    private int columnId;
    private String columnName;
    private int contentType;
    private int subscribed;
    private int tag;
    private String imageUrl;
    private boolean existSubcolumn;
    private List<Column> childArray;

    public int getColumnId() {
        return columnId;
    }

    public void setColumnId(int columnId) {
        this.columnId = columnId;
    }

    public String getColumnName() {
        return columnName;
    }

    public void setColumnName(String columnName) {
        this.columnName = columnName;
    }

    public int getContentType() {
        return contentType;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public int getSubscribed() {
        return subscribed;
    }

    public void setSubscribed(int subscribed) {
        this.subscribed = subscribed;
    }

    public int getTag() {
        return tag;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public boolean isExistSubcolumn() {
        return existSubcolumn;
    }

    public void setExistSubcolumn(boolean existSubcolumn) {
        this.existSubcolumn = existSubcolumn;
    }

    public List<Column> getChildArray() {
        // A missing child list comes back as a new empty list, so callers can size it and loop
        // over it without a null check; anything added to that empty list is not kept in the bean.
        return childArray == null ? new ArrayList<Column>() : childArray;
    }

    public void setChildArray(List<Column> childArray) {
        this.childArray = childArray;
    }
}
