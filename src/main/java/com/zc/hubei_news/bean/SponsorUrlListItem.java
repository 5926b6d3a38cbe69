/*
 * Plain data holder for one sponsor entry: a numeric id, sponsor text, link address,
 * sponsorResourceId and sponsorThumbnail, each with a getter and setter. No values are checked or
 * defaulted, so unset strings stay null and unset ints stay 0.
 */
package com.zc.hubei_news.bean;

/**
 * Description：支持自定义链接
 */

public class SponsorUrlListItem {

    private int id;
    private String sponsor;
    /**
     * Returned exactly as set; nothing here checks that it is a valid address.
     */
    private String linkAddress;
    private int sponsorResourceId;
    private String sponsorThumbnail;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getSponsor() {
        return sponsor;
    }

    public void setSponsor(String sponsor) {
        this.sponsor = sponsor;
    }

    public String getLinkAddress() {
        return linkAddress;
    }

    public void setLinkAddress(String linkAddress) {
        this.linkAddress = linkAddress;
    }

    public int getSponsorResourceId() {
        return sponsorResourceId;
    }

    public void setSponsorResourceId(int sponsorResourceId) {
        this.sponsorResourceId = sponsorResourceId;
    }

    public String getSponsorThumbnail() {
        return sponsorThumbnail;
    }

    public void setSponsorThumbnail(String sponsorThumbnail) {
        this.sponsorThumbnail = sponsorThumbnail;
    }
}
