/*
 * Request body for adding a browsing-history entry: user and device, the content's id, type, type
 * id and source type, and its title, image and video URLs. A caller fills it with setters, and the
 * getters are what get serialized.
 */
package com.zc.hubei_news.bean;

/**
 * 添加浏览历史请求参数（fastjson 按 getter 序列化为 data 参数）
 */
public class AddHistoryParams {
    /**
     * Primitive ints default to 0, so an unset userId, contentID or type goes out as 0; unset
     * Strings stay null.
     */
    private int userId;
    private String deviceType;
    private String deviceId;
    /**
     * The serialized key follows the getter name getContentID, so renaming that getter changes the
     * key the server receives.
     */
    private int contentID;
    private int contentType;
    private int typeId;
    private int sourceType;
    private String title;
    private String imageUrl;
    private String videoUrl;

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public int getContentID() {
        return contentID;
    }

    public void setContentID(int contentID) {
        this.contentID = contentID;
    }

    public int getContentType() {
        return contentType;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public int getTypeId() {
        return typeId;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    public int getSourceType() {
        return sourceType;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }
}
