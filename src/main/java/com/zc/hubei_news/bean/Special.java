/*
 * Holds a special-topic page on top of the base Content fields: a header image or header video,
 * its sub-columns, the tab and list colors, a broadcast switch and a content style. hasHeaderVideo
 * and getHeaderCoverUrl work out what the header shows from the raw fields. Callers should read
 * the header through these two methods, because showHeaderVideo and headerVideoCoverUrl have no
 * getters of their own. Every other member is a plain accessor.
 */
package com.zc.hubei_news.bean;

import android.text.TextUtils;

import java.util.List;

/**
 * 专题：内容的基本信息之外，还有头图/头部视频、分类栏目和页面配色
 */
public class Special extends Content {
    private String bigResouceUrl;
    private List<Column> columns;
    /**
     * Int flag in which only the value 1 means on, so 0, 2 or -1 all act as off. It has no getter
     * and is read only inside hasHeaderVideo.
     */
    private int showHeaderVideo;
    private String headerVideoUrl;
    /**
     * No getter; getHeaderCoverUrl is the only place that reads it.
     */
    private String headerVideoCoverUrl;
    private String leaderPhotoThumbnail;
    private String modeFkBgColorUrl;
    private String listBgColor;
    private String tabBgColor;
    private String tabSelectedColor;
    private String tabUnselectColor;
    private boolean enableBroadcast;
    private ColumnTemplateStyleData specialContentStyle;

    /**
     * 显示头部视频：showHeaderVideo 为 1 且有视频地址
     */
    public boolean hasHeaderVideo() {
        // Both checks are needed. Flag 1 with a null or "" url gives false, and so does a url with
        // flag 0. TextUtils.isEmpty treats null and "" alike.
        return showHeaderVideo == 1 && !TextUtils.isEmpty(headerVideoUrl);
    }

    /**
     * 头部封面：有头部视频时用视频封面（没有则用大图），否则用大图
     */
    public String getHeaderCoverUrl() {
        // Example: with flag 1, a video url set and an empty cover, the code falls through to
        // bigResouceUrl. With flag 0 and a cover set, the result is also bigResouceUrl and the
        // cover is ignored. The result is null when bigResouceUrl was never set.
        if (hasHeaderVideo() && !TextUtils.isEmpty(headerVideoCoverUrl)) {
            return headerVideoCoverUrl;
        }
        return bigResouceUrl;
    }

    public String getBigResouceUrl() {
        return bigResouceUrl;
    }

    public void setBigResouceUrl(String bigResouceUrl) {
        this.bigResouceUrl = bigResouceUrl;
    }

    public List<Column> getColumns() {
        return columns;
    }

    public void setColumns(List<Column> columns) {
        this.columns = columns;
    }

    public void setShowHeaderVideo(int showHeaderVideo) {
        this.showHeaderVideo = showHeaderVideo;
    }

    public String getHeaderVideoUrl() {
        return headerVideoUrl;
    }

    public void setHeaderVideoUrl(String headerVideoUrl) {
        this.headerVideoUrl = headerVideoUrl;
    }

    public void setHeaderVideoCoverUrl(String headerVideoCoverUrl) {
        this.headerVideoCoverUrl = headerVideoCoverUrl;
    }

    public String getLeaderPhotoThumbnail() {
        return leaderPhotoThumbnail;
    }

    public void setLeaderPhotoThumbnail(String leaderPhotoThumbnail) {
        this.leaderPhotoThumbnail = leaderPhotoThumbnail;
    }

    public String getModeFkBgColorUrl() {
        return modeFkBgColorUrl;
    }

    public void setModeFkBgColorUrl(String modeFkBgColorUrl) {
        this.modeFkBgColorUrl = modeFkBgColorUrl;
    }

    public String getListBgColor() {
        return listBgColor;
    }

    public void setListBgColor(String listBgColor) {
        this.listBgColor = listBgColor;
    }

    public String getTabBgColor() {
        return tabBgColor;
    }

    public void setTabBgColor(String tabBgColor) {
        this.tabBgColor = tabBgColor;
    }

    public String getTabSelectedColor() {
        return tabSelectedColor;
    }

    public void setTabSelectedColor(String tabSelectedColor) {
        this.tabSelectedColor = tabSelectedColor;
    }

    public String getTabUnselectColor() {
        return tabUnselectColor;
    }

    public void setTabUnselectColor(String tabUnselectColor) {
        this.tabUnselectColor = tabUnselectColor;
    }

    public boolean isEnableBroadcast() {
        return enableBroadcast;
    }

    public void setEnableBroadcast(boolean enableBroadcast) {
        this.enableBroadcast = enableBroadcast;
    }

    public ColumnTemplateStyleData getSpecialContentStyle() {
        return specialContentStyle;
    }

    public void setSpecialContentStyle(ColumnTemplateStyleData specialContentStyle) {
        this.specialContentStyle = specialContentStyle;
    }
}
