/*
 * Holds the detail of one media account: an int id, the name, introduce, lconImagePath and
 * shareUrl strings, counts of subscribers, published works and likes, and several display flags,
 * each read and written through a plain getter and setter. The yes/no values are mixed:
 * isSubscribe, isShowSubscribeNum and isReporterFreChannel are ints whose codes are given in their
 * field comments, while showAllTopCount is a real boolean.
 */
package com.zc.hubei_news.ui.subcribe_horn.bean;

/**
 * 自媒体号（媒体号）详情
 */
public class MediaSelfSubDetailBean {
    private int id;
    private String name;
    private String introduce;
    /**
     * The field keeps the spelling lconImagePath, and so do getLconImagePath and setLconImagePath;
     * renaming one means renaming all three.
     */
    private String lconImagePath;
    private String shareUrl;
    private int isSubscribe;//0 未订阅 1 已订阅
    private int subscribeNum;//订阅数（粉丝）
    /**
     * Only 1 is documented as showing the count; the default 0, held when nothing sets the field,
     * is not that value.
     */
    private int isShowSubscribeNum;//1 显示订阅数
    private int pubContentsCount;//发布作品数
    private int allTopCount;//获赞总数
    private boolean showAllTopCount;//是否显示获赞数
    /**
     * Same int style as the flags above: 1 is the documented value, and 0 is what an unset field
     * holds.
     */
    private int isReporterFreChannel;//1 记者号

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

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public int getIsSubscribe() {
        return isSubscribe;
    }

    public void setIsSubscribe(int isSubscribe) {
        this.isSubscribe = isSubscribe;
    }

    public int getSubscribeNum() {
        return subscribeNum;
    }

    public void setSubscribeNum(int subscribeNum) {
        this.subscribeNum = subscribeNum;
    }

    public int getIsShowSubscribeNum() {
        return isShowSubscribeNum;
    }

    public void setIsShowSubscribeNum(int isShowSubscribeNum) {
        this.isShowSubscribeNum = isShowSubscribeNum;
    }

    public int getPubContentsCount() {
        return pubContentsCount;
    }

    public void setPubContentsCount(int pubContentsCount) {
        this.pubContentsCount = pubContentsCount;
    }

    public int getAllTopCount() {
        return allTopCount;
    }

    public void setAllTopCount(int allTopCount) {
        this.allTopCount = allTopCount;
    }

    public boolean isShowAllTopCount() {
        return showAllTopCount;
    }

    public void setShowAllTopCount(boolean showAllTopCount) {
        this.showAllTopCount = showAllTopCount;
    }

    public int getIsReporterFreChannel() {
        return isReporterFreChannel;
    }

    public void setIsReporterFreChannel(int isReporterFreChannel) {
        this.isReporterFreChannel = isReporterFreChannel;
    }
}
