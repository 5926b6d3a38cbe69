/*
 * Interest tag carrying an id, a display name and a selected flag. The only constructor sets all
 * three.
 */
package com.zc.hubei_news.ui.user.bean;

/**
 * 兴趣标签
 */
public class UserLikeTagItem {
    private int tagId;
    private String tagName;
    /**
     * Changed in place through setSelected, so a list of these items can track selection directly.
     */
    private boolean selected;

    public int getTagId() {
        return tagId;
    }

    public void setTagId(int tagId) {
        this.tagId = tagId;
    }

    public String getTagName() {
        return tagName;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public UserLikeTagItem(int tagId, String tagName, boolean selected) {
        this.tagId = tagId;
        this.tagName = tagName;
        this.selected = selected;
    }
}
