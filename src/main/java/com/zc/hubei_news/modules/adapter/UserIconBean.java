/*
 * Plain entry holder. The three-argument constructor leaves count at 0, so a badge number has to
 * be set afterwards with setCount.
 */
package com.zc.hubei_news.modules.adapter;

/**
 * 我的页面功能入口：类型、图标、名称、角标数量
 */
public class UserIconBean {
    private int type;
    /**
     * photo is an int given through the constructor or setPhoto.
     */
    private int photo;
    private String name;
    private int count;

    public UserIconBean() {
    }

    public UserIconBean(int type, int photo, String name) {
        this.type = type;
        this.photo = photo;
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getPhoto() {
        return photo;
    }

    public void setPhoto(int photo) {
        this.photo = photo;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
