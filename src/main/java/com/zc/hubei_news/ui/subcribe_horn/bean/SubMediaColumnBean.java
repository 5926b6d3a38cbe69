/*
 * Describes one media category column by int id, category name, image path string and int sort
 * value. All four fields go in and out unchanged through plain getters and setters; nothing here
 * orders items by sort.
 */
package com.zc.hubei_news.ui.subcribe_horn.bean;

/**
 * 自媒体号分类栏目
 */
public class SubMediaColumnBean {
    private int id;
    private String categoryName;
    private String imagePath;
    private int sort;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }
}
