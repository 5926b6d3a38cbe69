/*
 * Holds one backer record as a plain mutable bean with no logic: each getter returns exactly what
 * the matching setter stored, with ints at 0 and Strings at null until set.
 */
package com.tj.huodong.bean;

/**
 * 支持单位(赞助商): id, name, link URL, resource id and thumbnail.
 */
public class BackerItem {
    private int id;
    private String backerName;
    private String backerURL;
    /**
     * The resource id is kept apart from backerThumbnail, and nothing here ties the two, so a
     * caller can set one without the other.
     */
    private int backerResourceId;
    private String backerThumbnail;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getBackerName() {
        return backerName;
    }

    public void setBackerName(String backerName) {
        this.backerName = backerName;
    }

    public String getBackerURL() {
        return backerURL;
    }

    public void setBackerURL(String backerURL) {
        this.backerURL = backerURL;
    }

    public int getBackerResourceId() {
        return backerResourceId;
    }

    public void setBackerResourceId(int backerResourceId) {
        this.backerResourceId = backerResourceId;
    }

    public String getBackerThumbnail() {
        return backerThumbnail;
    }

    public void setBackerThumbnail(String backerThumbnail) {
        this.backerThumbnail = backerThumbnail;
    }
}
