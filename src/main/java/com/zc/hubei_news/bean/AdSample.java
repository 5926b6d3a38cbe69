/*
 * Holds an ad sample's jump link as a String and its image as an int, read and written through
 * plain getters and setters with no checks.
 */
package com.zc.hubei_news.bean;

/**
 * 广告样图配置
 */
public class AdSample {

    //广告样图跳转链接
    private String advertisementSampleUrl;
    //广告样图
    private int advertisementSample;

    public String getAdvertisementSampleUrl() {
        return advertisementSampleUrl;
    }

    public void setAdvertisementSampleUrl(String advertisementSampleUrl) {
        this.advertisementSampleUrl = advertisementSampleUrl;
    }

    public int getAdvertisementSample() {
        return advertisementSample;
    }

    public void setAdvertisementSample(int advertisementSample) {
        this.advertisementSample = advertisementSample;
    }
}
