/*
 * Holds one record's title, description, link URL, two picture URLs with their resource ids,
 * editor id and name, publish and delete status codes, and created, modified, publish, start and
 * end times. Each field has a getter and setter, and the class has no other logic.
 */
package com.zc.hubei_news.ui.service.bean;

import com.google.gson.annotations.SerializedName;

public class LinkSignUpBean {

    /**
     * Each SerializedName repeats its field's name, which pins the JSON key. A Java field can
     * therefore be renamed without changing which key fills it.
     */
    @SerializedName("createdTime")
    private String createdTime;
    @SerializedName("editorId")
    private int editorId;
    /**
     * smallPictureUrl pairs with smallResourceId, as focusPictureUrl pairs with focusResourceId.
     * The class does not keep either pair consistent.
     */
    @SerializedName("smallPictureUrl")
    private String smallPictureUrl;
    @SerializedName("description")
    private String description;
    /**
     * Status codes are plain ints, so a key missing from the data leaves them at 0, which cannot
     * be told apart from a real 0 code.
     */
    @SerializedName("appPublishStatus")
    private int appPublishStatus;
    @SerializedName("title")
    private String title;
    @SerializedName("id")
    private int id;
    @SerializedName("focusPictureUrl")
    private String focusPictureUrl;
    @SerializedName("deleteStatus")
    private int deleteStatus;
    @SerializedName("linkUrl")
    private String linkUrl;
    @SerializedName("smallResourceId")
    private int smallResourceId;
    @SerializedName("editorName")
    private String editorName;
    @SerializedName("appPublishTime")
    private String appPublishTime;
    @SerializedName("focusResourceId")
    private int focusResourceId;
    /**
     * All times here are kept as raw strings. Nothing in this class parses or compares them, so
     * their format is whatever the data supplies.
     */
    @SerializedName("modifiedTime")
    private String modifiedTime;
    /**
     * startTime and endTime are independent strings, and no check here orders them.
     */
    @SerializedName("startTime")
    private String startTime;
    @SerializedName("endTime")
    private String endTime;

    public String getEditorName() {
        return editorName;
    }

    public void setEditorName(String editorName) {
        this.editorName = editorName;
    }

    public String getAppPublishTime() {
        return appPublishTime;
    }

    public void setAppPublishTime(String appPublishTime) {
        this.appPublishTime = appPublishTime;
    }

    public String getModifiedTime() {
        return modifiedTime;
    }

    public void setModifiedTime(String modifiedTime) {
        this.modifiedTime = modifiedTime;
    }

    public int getEditorId() {
        return editorId;
    }

    public void setEditorId(int editorId) {
        this.editorId = editorId;
    }

    public String getSmallPictureUrl() {
        return smallPictureUrl;
    }

    public void setSmallPictureUrl(String smallPictureUrl) {
        this.smallPictureUrl = smallPictureUrl;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getAppPublishStatus() {
        return appPublishStatus;
    }

    public void setAppPublishStatus(int appPublishStatus) {
        this.appPublishStatus = appPublishStatus;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getFocusResourceId() {
        return focusResourceId;
    }

    public void setFocusResourceId(int focusResourceId) {
        this.focusResourceId = focusResourceId;
    }

    public int getDeleteStatus() {
        return deleteStatus;
    }

    public void setDeleteStatus(int deleteStatus) {
        this.deleteStatus = deleteStatus;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public String getCreatedTime() {
        return createdTime;
    }

    public void setCreatedTime(String createdTime) {
        this.createdTime = createdTime;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    /**
     * id is an int, so the class cannot hold a value above Integer.MAX_VALUE.
     */
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    /**
     * Returns the stored URL unchanged, or null when it was never set.
     */
    public String getFocusPictureUrl() {
        return focusPictureUrl;
    }

    public void setFocusPictureUrl(String focusPictureUrl) {
        this.focusPictureUrl = focusPictureUrl;
    }

    public int getSmallResourceId() {
        return smallResourceId;
    }

    public void setSmallResourceId(int smallResourceId) {
        this.smallResourceId = smallResourceId;
    }
}
