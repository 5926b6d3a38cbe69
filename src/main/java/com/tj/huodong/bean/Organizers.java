/*
 * Holds one organizer entry for display: its id, name, link URL, resource id and thumbnail, with
 * plain getters and setters and no checks on any value. SponsorAll keeps these in a list.
 */
package com.tj.huodong.bean;

public class Organizers {
    private int id;
    private String organizerName;
    private String organizerURL;
    /**
     * Stays 0 until set, as does id; the String fields stay null until set.
     */
    private int organizerResourceId;
    private String organizerThumbnail;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getOrganizerName() {
        return organizerName;
    }

    public void setOrganizerName(String organizerName) {
        this.organizerName = organizerName;
    }

    public String getOrganizerURL() {
        return organizerURL;
    }

    public void setOrganizerURL(String organizerURL) {
        this.organizerURL = organizerURL;
    }

    public int getOrganizerResourceId() {
        return organizerResourceId;
    }

    public void setOrganizerResourceId(int organizerResourceId) {
        this.organizerResourceId = organizerResourceId;
    }

    public String getOrganizerThumbnail() {
        return organizerThumbnail;
    }

    public void setOrganizerThumbnail(String organizerThumbnail) {
        this.organizerThumbnail = organizerThumbnail;
    }
}
