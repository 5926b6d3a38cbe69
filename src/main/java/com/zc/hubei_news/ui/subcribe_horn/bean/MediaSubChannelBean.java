/*
 * Plain data holder for one media channel in lists: id, name, counters, publish flags and times,
 * image paths and a selection flag. Getters and setters read and write fields directly, and
 * isSubscribe adds one derived check over the int flag. SelfMediaPersonAdapter reads the name,
 * loads the lcon image path as the avatar and passes the id when opening channel detail.
 */
package com.zc.hubei_news.ui.subcribe_horn.bean;

public class MediaSubChannelBean {

    private int id; //栏目ID
    private String name; //栏目名称
    private int categoryId; //分类ID
    private String introduce; //简介
    private int lconResourceId;
    private int subscribeNum; //订阅数
    private int resourceId;
    private int focusPictureid;
    private int sort;
    private int isSubscribe; //是否订阅 {“0”:“未订阅”,”1”:“订阅”}
    private int browseNum;
    private String tags;
    private String wapPublishTime;
    private int wapPublishStatus;
    private String appPublishTime;
    private int appPublishStatus;
    private String creationTime;
    /**
     * Present here but absent from MediaDetialsDataBean.
     */
    private int recommendFlag;
    private String modificationTime;
    /**
     * Loaded into the circular avatar by SelfMediaPersonAdapter; null when never set.
     */
    private String lconImagePath;
    private String imagePath;
    private String focusImagePath;
    /**
     * The only field with a non-default start value: true unless changed, while every other field
     * starts at 0 or null.
     */
    private boolean isSubSelectApp = true;

    public int getIsSubscribe() {
        return isSubscribe;
    }

    public void setIsSubscribe(int isSubscribe) {
        this.isSubscribe = isSubscribe;
    }

    /**
     * True only when the flag is exactly 1; the default 0 and any other value read as not
     * subscribed.
     */
    public boolean isSubscribe() {
        return getIsSubscribe() == 1;
    }

    /**
     * Passed as departId to OpenHandler.openMediaDetail when a list item is clicked.
     */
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

    public int getLconResourceId() {
        return lconResourceId;
    }

    public void setLconResourceId(int lconResourceId) {
        this.lconResourceId = lconResourceId;
    }

    public int getResourceId() {
        return resourceId;
    }

    public void setResourceId(int resourceId) {
        this.resourceId = resourceId;
    }

    public int getFocusPictureid() {
        return focusPictureid;
    }

    public void setFocusPictureid(int focusPictureid) {
        this.focusPictureid = focusPictureid;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public int getSubscribeNum() {
        return subscribeNum;
    }

    public void setSubscribeNum(int subscribeNum) {
        this.subscribeNum = subscribeNum;
    }

    public int getBrowseNum() {
        return browseNum;
    }

    public void setBrowseNum(int browseNum) {
        this.browseNum = browseNum;
    }

    public String getTags() {
        return tags;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public int getRecommendFlag() {
        return recommendFlag;
    }

    public void setRecommendFlag(int recommendFlag) {
        this.recommendFlag = recommendFlag;
    }

    public String getWapPublishTime() {
        return wapPublishTime;
    }

    public void setWapPublishTime(String wapPublishTime) {
        this.wapPublishTime = wapPublishTime;
    }

    public int getWapPublishStatus() {
        return wapPublishStatus;
    }

    public void setWapPublishStatus(int wapPublishStatus) {
        this.wapPublishStatus = wapPublishStatus;
    }

    public String getAppPublishTime() {
        return appPublishTime;
    }

    public void setAppPublishTime(String appPublishTime) {
        this.appPublishTime = appPublishTime;
    }

    public int getAppPublishStatus() {
        return appPublishStatus;
    }

    public void setAppPublishStatus(int appPublishStatus) {
        this.appPublishStatus = appPublishStatus;
    }

    public String getCreationTime() {
        return creationTime;
    }

    public void setCreationTime(String creationTime) {
        this.creationTime = creationTime;
    }

    public String getModificationTime() {
        return modificationTime;
    }

    public void setModificationTime(String modificationTime) {
        this.modificationTime = modificationTime;
    }

    public String getLconImagePath() {
        return lconImagePath;
    }

    public void setLconImagePath(String lconImagePath) {
        this.lconImagePath = lconImagePath;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public String getFocusImagePath() {
        return focusImagePath;
    }

    public void setFocusImagePath(String focusImagePath) {
        this.focusImagePath = focusImagePath;
    }

    public boolean isSubSelectApp() {
        return isSubSelectApp;
    }

    /**
     * The setter name drops the "is" prefix of the field, pairing with the isSubSelectApp getter.
     */
    public void setSubSelectApp(boolean subSelectApp) {
        isSubSelectApp = subSelectApp;
    }
}
