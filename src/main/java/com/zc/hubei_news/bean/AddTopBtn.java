/*
 * Serializable set of six icon address strings for the home page's top-right add button: a normal
 * and a pressed value for a base variant and for variants _1 and _2. The accessors drop the
 * underscores, so getIconUrlPress1 reads iconUrl_press_1, while the fields keep them.
 */
package com.zc.hubei_news.bean;

import java.io.Serializable;

/**
 * 首页右上角添加图标
 */
public class AddTopBtn implements Serializable {
    private String iconUrl_normal;//图标地址
    /**
     * Each press field pairs with the normal field that has the same suffix; all six are null
     * until set.
     */
    private String iconUrl_press;
    private String iconUrl_normal_1;
    private String iconUrl_press_1;
    private String iconUrl_normal_2;
    private String iconUrl_press_2;


    public String getIconUrlNormal() {
        return iconUrl_normal;
    }

    public void setIconUrlNormal(String iconUrl_normal) {
        this.iconUrl_normal = iconUrl_normal;
    }

    public String getIconUrlNormal1() {
        return iconUrl_normal_1;
    }

    public void setIconUrlNormal1(String iconUrl_normal_1) {
        this.iconUrl_normal_1 = iconUrl_normal_1;
    }

    public String getIconUrlNormal2() {
        return iconUrl_normal_2;
    }

    public void setIconUrlNormal2(String iconUrl_normal_2) {
        this.iconUrl_normal_2 = iconUrl_normal_2;
    }

    public String getIconUrlPress() {
        return iconUrl_press;
    }

    public void setIconUrlPress(String iconUrl_press) {
        this.iconUrl_press = iconUrl_press;
    }

    public String getIconUrlPress1() {
        return iconUrl_press_1;
    }

    public void setIconUrlPress1(String iconUrl_press_1) {
        this.iconUrl_press_1 = iconUrl_press_1;
    }

    public String getIconUrlPress2() {
        return iconUrl_press_2;
    }

    public void setIconUrlPress2(String iconUrl_press_2) {
        this.iconUrl_press_2 = iconUrl_press_2;
    }
}
