/*
 * Serializable descriptor of one live-room tab. It holds the display name, a category string that
 * decides which page the tab shows, and an int tab type. All three are set together in the
 * constructor and can be changed later through the setters.
 */
package com.zc.hubei_news.ui.liveroom.bean;

/**
 * 直播间 tab：名称、类别（tw 图文直播 / comment 评论 / 其他为简介）、tab 类型
 */
public class LiveRoomTabBean implements java.io.Serializable {
    private String name;
    private String category;
    private int tabType;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public int getTabType() {
        return tabType;
    }

    public void setTabType(int tabType) {
        this.tabType = tabType;
    }

    public LiveRoomTabBean(String name, String category, int tabType) {
        this.name = name;
        this.category = category;
        this.tabType = tabType;
    }
}
