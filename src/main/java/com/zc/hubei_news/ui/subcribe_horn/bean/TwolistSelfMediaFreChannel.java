/*
 * Describes a media account shown in a second-level list: int id and categoryId, the name,
 * introduce and lconImagePath strings, an int subscribeNum and an int isSubscribe. Every field
 * passes through a plain getter and setter without checks.
 */
package com.zc.hubei_news.ui.subcribe_horn.bean;

/**
 * 二级列表中的自媒体号
 */
public class TwolistSelfMediaFreChannel {
    private int id;
    private String name;
    private int categoryId;
    private String introduce;
    private String lconImagePath;
    private int subscribeNum;
    /**
     * Shares the name and int type of isSubscribe in MediaSelfSubDetailBean, whose comment
     * documents 0 as not subscribed and 1 as subscribed; this class states no codes of its own.
     */
    private int isSubscribe;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public String getIntroduce() {
        return introduce;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public String getLconImagePath() {
        return lconImagePath;
    }

    public void setLconImagePath(String lconImagePath) {
        this.lconImagePath = lconImagePath;
    }

    public int getSubscribeNum() {
        return subscribeNum;
    }

    public void setSubscribeNum(int subscribeNum) {
        this.subscribeNum = subscribeNum;
    }

    public int getIsSubscribe() {
        return isSubscribe;
    }

    public void setIsSubscribe(int isSubscribe) {
        this.isSubscribe = isSubscribe;
    }
}
