/*
 * Draft of a report or submission as DraftDao stores it: the whole object becomes JSON kept in one
 * column, while ID, phone and creationTime also get their own columns for lookup and ordering.
 * Media and topics travel inside that JSON as the two nested classes, so a renamed field reads
 * back as null from drafts saved before the rename.
 */
package com.tj.baoliao.database;

import java.util.List;

/**
 * 报料/投稿草稿, kept per user (phone) in DraftDatabase. ID is null until the draft is stored.
 */
public class DraftBaoLiao {
    /**
     * Boxed so null can mean not yet stored. DraftDao.saveOne sets it from the new row id, and
     * readDraft overwrites it with the column value.
     */
    private Integer ID;
    private String phone;
    /**
     * DraftDao sorts on this, newest first; readDraft takes it from its own column rather than
     * from the JSON.
     */
    private Long creationTime;
    private String title;
    private String description;
    private String address;
    /**
     * Coordinates are kept as strings, exactly as given.
     */
    private String latitude;
    private String longitude;
    /**
     * Boxed so a draft with no channel or category chosen keeps null; once set, categoryId can be
     * tested with Config.isBaoLiaoByCategory.
     */
    private Integer channelId;
    private Integer categoryId;
    private List<DraftBaoLiaoPicture> pictureUrlList;
    private List<DraftBaoLiaoTopic> assTopicList;

    public Integer getID() {
        return ID;
    }

    public void setID(Integer ID) {
        this.ID = ID;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public Long getCreationTime() {
        return creationTime;
    }

    public void setCreationTime(Long creationTime) {
        this.creationTime = creationTime;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public Integer getChannelId() {
        return channelId;
    }

    public void setChannelId(Integer channelId) {
        this.channelId = channelId;
    }

    public Integer getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(Integer categoryId) {
        this.categoryId = categoryId;
    }

    public List<DraftBaoLiaoPicture> getPictureUrlList() {
        return pictureUrlList;
    }

    public void setPictureUrlList(List<DraftBaoLiaoPicture> pictureUrlList) {
        this.pictureUrlList = pictureUrlList;
    }

    public List<DraftBaoLiaoTopic> getAssTopicList() {
        return assTopicList;
    }

    public void setAssTopicList(List<DraftBaoLiaoTopic> assTopicList) {
        this.assTopicList = assTopicList;
    }

    /**
     * 草稿中的图片或视频: type 1 图片, 3 视频 (MyFile types); picUrl is the local path.
     */
    public static class DraftBaoLiaoPicture {
        private String picUrl;
        private int type;

        public String getPicUrl() {
            return picUrl;
        }

        public void setPicUrl(String picUrl) {
            this.picUrl = picUrl;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }
    }

    /**
     * 草稿中插入的话题, with its start and end offset in the description.
     */
    public static class DraftBaoLiaoTopic {
        private int topicId;
        private String topicName;
        /**
         * start and end are character offsets into description, with end exclusive.
         * TopicHelper.showTextWithTopic clamps end to the text length and skips a topic whose
         * start is negative or not before end. Example: in "go #rain# now", #rain# has start 3 and
         * end 9.
         */
        private int start;
        private int end;

        public int getTopicId() {
            return topicId;
        }

        public void setTopicId(int topicId) {
            this.topicId = topicId;
        }

        public String getTopicName() {
            return topicName;
        }

        public void setTopicName(String topicName) {
            this.topicName = topicName;
        }

        public int getStart() {
            return start;
        }

        public void setStart(int start) {
            this.start = start;
        }

        public int getEnd() {
            return end;
        }

        public void setEnd(int end) {
            this.end = end;
        }
    }
}
