/*
 * Maps a column group record from JSON through Gson, with each @SerializedName equal to its Java
 * field name. Besides publishing metadata, it holds a recommended channel id and name, a
 * child-channel flag and a list of Content items. toColumn turns the recommended channel into a
 * Column object.
 */
package com.zc.hubei_news.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ColumnGroupBean implements Serializable {

    /**
     * The explicit names keep the JSON keys fixed even if a Java field is renamed.
     */
    @SerializedName("modificationTime")
    private String modificationTime;
    @SerializedName("id")
    private int id;
    @SerializedName("sort")
    private int sort;
    @SerializedName("picId")
    private int picId;
    @SerializedName("publishStatus")
    private int publishStatus;
    @SerializedName("creationTime")
    private String creationTime;
    @SerializedName("publishTime")
    private String publishTime;
    /**
     * An integer flag; toColumn treats only the value 1 as having child channels.
     */
    @SerializedName("hasChildChannel")
    private int hasChildChannel;
    @SerializedName("recommendQxChannelName")
    private String recommendQxChannelName;
    /**
     * Defaults to 0 when the key is absent, and toColumn then uses 0 as the column id.
     */
    @SerializedName("recommendQxChannelId")
    private int recommendQxChannelId;
    @SerializedName("picUrl")
    private String picUrl;

    /**
     * Parsed from a JSON array into Content objects; null when the key is missing.
     */
    @SerializedName("contentJson")
    private List<Content> contentJson;

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public List<Content> getContentJson() {
        return contentJson;
    }

    public void setContentJson(List<Content> contentJson) {
        this.contentJson = contentJson;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    public String getCreationTime() {
        return creationTime;
    }

    public void setCreationTime(String creationTime) {
        this.creationTime = creationTime;
    }

    public String getModificationTime() {
        return modificationTime;
    }

    public void setModificationTime(String modificationTime) {
        this.modificationTime = modificationTime;
    }

    public String getRecommendQxChannelName() {
        return recommendQxChannelName;
    }

    public void setRecommendQxChannelName(String recommendQxChannelName) {
        this.recommendQxChannelName = recommendQxChannelName;
    }

    public int getRecommendQxChannelId() {
        return recommendQxChannelId;
    }

    public void setRecommendQxChannelId(int recommendQxChannelId) {
        this.recommendQxChannelId = recommendQxChannelId;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public int getPicId() {
        return picId;
    }

    public void setPicId(int picId) {
        this.picId = picId;
    }

    public int getPublishStatus() {
        return publishStatus;
    }

    public void setPublishStatus(int publishStatus) {
        this.publishStatus = publishStatus;
    }

    public int getHasChildChannel() {
        return hasChildChannel;
    }

    public void setHasChildChannel(int hasChildChannel) {
        this.hasChildChannel = hasChildChannel;
    }

    /**
     * Builds the Column from the recommended channel, not from this group's own id. The id and
     * name come from the recommendQxChannel fields, subscribed is fixed at 2, and existSubcolumn
     * is true only when hasChildChannel is 1, so 0 or 2 give false. Sort, picture, times and
     * contentJson are not copied.
     */
    public Column toColumn() {
        Column column = new Column();
        column.setId(recommendQxChannelId);
        column.setName(recommendQxChannelName);
        column.setSubscribed(2);
        column.setExistSubcolumn(hasChildChannel == 1);
        return column;
    }
}
