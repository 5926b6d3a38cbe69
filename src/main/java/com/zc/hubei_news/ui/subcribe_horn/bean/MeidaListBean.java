/*
 * Plain mutable data holder for one self-media entry in a subscription list. Each value has a
 * private field and a getter/setter pair, and the class has no logic of its own.
 * MediaFollowTopBinder reads getId and getName from the entries it gets through
 * MediaListDataBean.getList. It also builds one entry itself, with id -1 and a fixed name, as the
 * leading "all subscriptions" item. Times are held as strings and flags and counters as ints, so
 * nothing here parses, converts or validates a value. Until a setter runs, int fields read 0 and
 * String fields read null.
 */
package com.zc.hubei_news.ui.subcribe_horn.bean;

public class MeidaListBean {
    /**
     * The value -1 is reserved by MediaFollowTopBinder for its synthetic leading entry. If any
     * entry in a list already has id -1, that binder inserts no extra entry, so real entries
     * should use other ids.
     */
    private int id;
    private String name;
    private int categoryId;
    private String introduce;
    private int lconResourceId;
    private int resourceId;
    private int focusPictureid;
    private int sort;
    private int subscribeNum;
    /**
     * Kept as an int rather than a boolean. This class gives no meaning to particular values and
     * does not restrict them.
     */
    private int isSubscribe;
    private int browseNum;
    private String tags;
    /**
     * Publish, creation and modification times are stored exactly as received. No date parsing or
     * format check happens here, so an empty or malformed string passes through unchanged.
     */
    private String wapPublishTime;
    private int wapPublishStatus;
    private String appPublishTime;
    private int appPublishStatus;
    private String creationTime;
    private String modificationTime;
    /**
     * Image paths are stored as given. A null or empty path is not replaced with a default here;
     * handling that falls to whatever loads the image.
     */
    private String lconImagePath;
    private String imagePath;
    private String focusImagePath;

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

    public int getIsSubscribe() {
        return isSubscribe;
    }

    public void setIsSubscribe(int isSubscribe) {
        this.isSubscribe = isSubscribe;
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
}
