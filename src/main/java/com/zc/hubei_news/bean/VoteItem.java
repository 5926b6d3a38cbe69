/*
 * Holds one vote option: its id, title, optional image, vote count, percentage and a default flag.
 * The methods are plain accessors with no checks.
 */
package com.zc.hubei_news.bean;

import java.io.Serializable;

/**
 * 投票选项
 */
public class VoteItem implements Serializable {
    private int itemId;
    private String title;
    private String image;
    private int count;
    /**
     * An int, so it holds only whole percentages, and nothing here ties it to count.
     */
    private int percent;
    /**
     * Defaults to false until setIsDefault is called.
     */
    private boolean isDefault;

    public int getItemId() {
        return itemId;
    }

    public void setItemId(int itemId) {
        this.itemId = itemId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getPercent() {
        return percent;
    }

    public void setPercent(int percent) {
        this.percent = percent;
    }

    public boolean isDefault() {
        return isDefault;
    }

    public void setIsDefault(boolean isDefault) {
        this.isDefault = isDefault;
    }
}
