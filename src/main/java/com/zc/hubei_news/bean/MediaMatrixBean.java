/*
 * Holds one Gson-mapped channel entry: name, link, icon and picture references, status flags, and
 * creation and modification metadata. Every field uses @SerializedName and the numeric ones are
 * boxed Integer, so a key missing from the JSON leaves null rather than 0, and unboxing such a
 * getter's result into an int throws NullPointerException.
 */
package com.zc.hubei_news.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MediaMatrixBean implements Serializable {

    /**
     * iconId and iconUrl are held separately; setting one does not update the other.
     */
    @SerializedName("iconId")
    private Integer iconId;

@SerializedName("linkUrl")
private String linkUrl;
/**
 * 频道名字
 */
@SerializedName("name")
private String name;
/**
 * picIds is kept as one string, unlike the Integer iconId, and picUrl is a separate field that is
 * not derived from it.
 */
@SerializedName("picIds")
private String picIds;
/**
 * 频道logo的url
 */
@SerializedName("iconUrl")
private String iconUrl;
/**
 * id is a boxed Integer, null for an entry whose JSON has no id key.
 */
@SerializedName("id")
private Integer id;
/**
 * creationTime and modificationTime are strings here, so no date parsing happens while mapping.
 */
@SerializedName("creationTime")
private String creationTime;

    /**
     * 是否支持唤醒  0:不支持,1:支持
     */
    @SerializedName("wakeUp")
    private Integer wakeUp;
    /**
     * 是否使用  0:不使用,1:使用
     */
    @SerializedName("usedStatus")
    private Integer usedStatus;
    /**
     * 频道图片id的url
     */
    @SerializedName("picUrl")
    private String picUrl;
    /**
     * 是否删除   0:未删除，1：已删除
     */
    @SerializedName("deleteStatus")
    private Integer deleteStatus;
    /**
     * 修改时间
     */
    @SerializedName("modificationTime")
    private String modificationTime;
    /**
     * 创建者
     */
    @SerializedName("creationBy")
    private String creationBy;

    public Integer getIconId() {
        return iconId;
    }

    public void setIconId(Integer iconId) {
        this.iconId = iconId;
    }

    public String getCreationTime() {
        return creationTime;
    }

    public void setCreationTime(String creationTime) {
        this.creationTime = creationTime;
    }

    /**
     * Getters return the stored value with no mapping; the 0/1 codes on wakeUp, usedStatus and
     * deleteStatus are not validated, so any other integer from the JSON comes back unchanged.
     */
    public Integer getWakeUp() {
        return wakeUp;
    }

    public void setWakeUp(Integer wakeUp) {
        this.wakeUp = wakeUp;
    }

    public Integer getUsedStatus() {
        return usedStatus;
    }

    public void setUsedStatus(Integer usedStatus) {
        this.usedStatus = usedStatus;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public Integer getDeleteStatus() {
        return deleteStatus;
    }

    public void setDeleteStatus(Integer deleteStatus) {
        this.deleteStatus = deleteStatus;
    }

    public String getModificationTime() {
        return modificationTime;
    }

    public void setModificationTime(String modificationTime) {
        this.modificationTime = modificationTime;
    }

    public String getCreationBy() {
        return creationBy;
    }

    public void setCreationBy(String creationBy) {
        this.creationBy = creationBy;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPicIds() {
        return picIds;
    }

    public void setPicIds(String picIds) {
        this.picIds = picIds;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }
}
