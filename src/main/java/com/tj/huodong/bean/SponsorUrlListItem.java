/*
 * Holds one sponsor entry: id, sponsor name, link address, resource id and thumbnail, exposed
 * through plain getters and setters; SponsorAll keeps a list of these. Unset strings stay null and
 * unset ints stay 0.
 */
package com.tj.huodong.bean;

public class SponsorUrlListItem {
    private int id;
    private String sponsor;
    private String linkAddress;
    private int sponsorResourceId;
    private String sponsorThumbnail;//支持单位缩略图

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
