/*
 * Holds one theme as parsed by Gson from the stored theme JSON, so each JSON key must match a
 * field name exactly (for example "isGray", "textColor", "appTabsArr"). Fields have plain getters
 * and setters. Values absent from the JSON keep Java defaults: null strings and list, 0 ints,
 * false booleans.
 */
package com.tj.tjbase.config.apptheme.ben;

import java.util.List;

/**
 * 功能：主题实体
 */

public class AppThemeBean {
    //背景图
    private String backgroundPicUrl1x;
    /**
     * Each background URL is an independent nullable field; nothing falls back from one to
     * another.
     */
    private String backgroundPicUrl2x;
    private String backgroundPicUrl3x;

    //tab标题按钮
    private String textColor;//默认状态
    /**
     * Colors are kept as raw strings; nothing here parses or checks them.
     */
    private String textSelectColor;//选中状态
    //整体灰色主题
    private boolean isGray;

    /**
     * Like the picture id fields, this is 0 when the key is absent.
     */
    private int type;
    //主题名称
    private String themeName;
    //顶部入口
    private int topPictureId;
    private String topPictureUrl;

    //下拉
    private int pullPictureId;
    private String pullPictureUrl;
    //tab
    private List<MainTabBean> appTabsArr;
    /**
     * Defaults to false and stays false unless the JSON carries "isShow": true.
     */
    private boolean isShow = false;
    /**
     * isGray()/setGray() and isIsGray()/setIsGray() both read and write the same isGray field.
     * Gson ignores these methods and binds the field directly by the key "isGray".
     */
    public boolean isGray() {
        return isGray;
    }

    public void setGray(boolean gray) {
        isGray = gray;
    }

    public boolean isShow() {
        return isShow;
    }

    public void setShow(boolean show) {
        isShow = show;
    }

    public String getBackgroundPicUrl1x() {
        return backgroundPicUrl1x;
    }

    public void setBackgroundPicUrl1x(String backgroundPicUrl1x) {
        this.backgroundPicUrl1x = backgroundPicUrl1x;
    }

    public String getBackgroundPicUrl2x() {
        return backgroundPicUrl2x;
    }

    public void setBackgroundPicUrl2x(String backgroundPicUrl2x) {
        this.backgroundPicUrl2x = backgroundPicUrl2x;
    }

    public String getBackgroundPicUrl3x() {
        return backgroundPicUrl3x;
    }

    public void setBackgroundPicUrl3x(String backgroundPicUrl3x) {
        this.backgroundPicUrl3x = backgroundPicUrl3x;
    }

    public String getTextColor() {
        return textColor;
    }

    public void setTextColor(String textColor) {
        this.textColor = textColor;
    }

    public String getTextSelectColor() {
        return textSelectColor;
    }

    public void setTextSelectColor(String textSelectColor) {
        this.textSelectColor = textSelectColor;
    }


    /**
     * AppThemeManager.isGrayTheme reads through this getter; it returns false for a freshly
     * created bean.
     */
    public boolean isIsGray() {
        return isGray;
    }

    public void setIsGray(boolean isGray) {
        this.isGray = isGray;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getThemeName() {
        return themeName;
    }

    public void setThemeName(String themeName) {
        this.themeName = themeName;
    }

    public int getTopPictureId() {
        return topPictureId;
    }

    public void setTopPictureId(int topPictureId) {
        this.topPictureId = topPictureId;
    }

    public String getTopPictureUrl() {
        return topPictureUrl;
    }

    public void setTopPictureUrl(String topPictureUrl) {
        this.topPictureUrl = topPictureUrl;
    }

    public int getPullPictureId() {
        return pullPictureId;
    }

    public void setPullPictureId(int pullPictureId) {
        this.pullPictureId = pullPictureId;
    }

    public String getPullPictureUrl() {
        return pullPictureUrl;
    }

    public void setPullPictureUrl(String pullPictureUrl) {
        this.pullPictureUrl = pullPictureUrl;
    }

    /**
     * Returns the list Gson built, or null when the JSON has no appTabsArr; callers must check
     * before iterating.
     */
    public List<MainTabBean> getAppTabsArr() {
        return appTabsArr;
    }

    public void setAppTabsArr(List<MainTabBean> appTabsArr) {
        this.appTabsArr = appTabsArr;
    }
}
