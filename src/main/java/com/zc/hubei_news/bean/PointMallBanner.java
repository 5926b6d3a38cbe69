/*
 * Holds an int enable flag and a banner URL string with plain getters and setters; the int starts
 * at 0 and the URL at null until set.
 */
package com.zc.hubei_news.bean;

public class PointMallBanner {
    private int pointsMallBannerEnable;
    private String pointsMallBannerUrl;

    public int getPointsMallBannerEnable() {
        return pointsMallBannerEnable;
    }

    public void setPointsMallBannerEnable(int pointsMallBannerEnable) {
        this.pointsMallBannerEnable = pointsMallBannerEnable;
    }

    public String getPointsMallBannerUrl() {
        return pointsMallBannerUrl;
    }

    public void setPointsMallBannerUrl(String pointsMallBannerUrl) {
        this.pointsMallBannerUrl = pointsMallBannerUrl;
    }
}
