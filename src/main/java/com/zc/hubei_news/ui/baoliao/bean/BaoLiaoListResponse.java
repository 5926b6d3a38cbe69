/*
 * Maps a report-list response into three levels: the envelope with suc and message, DataBean with
 * total and one page of items, and ListBean for a single report. Every class only stores values.
 * Getters return the stored objects themselves, so a caller that changes a returned list changes
 * the bean. Any field never set reads 0 for ints and null for references.
 */
package com.zc.hubei_news.ui.baoliao.bean;

import com.tj.tjbase.bean.IdentityInfoBean;
import com.zc.hubei_news.bean.ASSTopicSpan;
import java.util.List;

/**
 * 爆料列表返回数据
 */
public class BaoLiaoListResponse {
    /**
     * suc is an int code kept as delivered, and nothing here interprets its values.
     */
    private int suc;
    private String message;
    private DataBean data;

    public int getSuc() {
        return suc;
    }

    public void setSuc(int suc) {
        this.suc = suc;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * total is a separate count that nothing here checks against list.size(). list holds only the
     * items of this response and is null if never set.
     */
    public static class DataBean {
        private int total;
        private List<ListBean> list;

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * Serializable so one item can be written whole. Java serialization then also writes
         * identityInfo and every element of the lists, so those types have to be Serializable too
         * for it to succeed.
         */
        public static class ListBean implements java.io.Serializable {
            private int id;
            private int status;//-1 草稿
            private String title;
            /**
             * title and contentTitle are separate Strings, and neither falls back to the other.
             */
            private String contentTitle;
            private String description;
            private String address;
            /**
             * Coordinates are Strings here, while BaoliaoContent stores them as doubles, so
             * position code shared between the two needs a conversion.
             */
            private String longitude;
            private String latitude;
            /**
             * Both times are kept as raw Strings with no parsing or format check.
             */
            private String creationTime;
            private String publishTime;
            private String memberNickname;
            private String memberResourceUrl;
            private IdentityInfoBean identityInfo;
            /**
             * topCount and commentCount are plain counters that start at 0, and this class never
             * updates them itself.
             */
            private int topCount;
            private int commentCount;
            private int channelId;
            /**
             * channelId is an int here but a String in NewBaoLiaoDetail, so ids from the two
             * responses have to be converted before comparing.
             */
            private String channelName;
            private int categoryId;
            private String shareUrl;
            private String replyContent;
            /**
             * isTop is an int flag rather than a boolean, and nothing here limits it to particular
             * values.
             */
            private int isTop;
            /**
             * Elements are PictureBean objects, unlike the plain String lists of NewBaoLiaoContent
             * and NewBaoLiaoDetail.
             */
            private List<PictureBean> pictureUrlList;
            /**
             * Same element type as the detail's assTopicList, so topic spans from list and detail
             * have one shape.
             */
            private List<ASSTopicSpan> assTopicList;
            /**
             * Declared as List<Object>, so its elements carry no static type and a reader has to
             * check each element's class before use.
             */
            private List<Object> receiveList;//取稿记录

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getContentTitle() {
                return contentTitle;
            }

            public void setContentTitle(String contentTitle) {
                this.contentTitle = contentTitle;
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

            public String getLongitude() {
                return longitude;
            }

            public void setLongitude(String longitude) {
                this.longitude = longitude;
            }

            public String getLatitude() {
                return latitude;
            }

            public void setLatitude(String latitude) {
                this.latitude = latitude;
            }

            public String getCreationTime() {
                return creationTime;
            }

            public void setCreationTime(String creationTime) {
                this.creationTime = creationTime;
            }

            public String getPublishTime() {
                return publishTime;
            }

            public void setPublishTime(String publishTime) {
                this.publishTime = publishTime;
            }

            public String getMemberNickname() {
                return memberNickname;
            }

            public void setMemberNickname(String memberNickname) {
                this.memberNickname = memberNickname;
            }

            public String getMemberResourceUrl() {
                return memberResourceUrl;
            }

            public void setMemberResourceUrl(String memberResourceUrl) {
                this.memberResourceUrl = memberResourceUrl;
            }

            public IdentityInfoBean getIdentityInfo() {
                return identityInfo;
            }

            public void setIdentityInfo(IdentityInfoBean identityInfo) {
                this.identityInfo = identityInfo;
            }

            public int getTopCount() {
                return topCount;
            }

            public void setTopCount(int topCount) {
                this.topCount = topCount;
            }

            public int getCommentCount() {
                return commentCount;
            }

            public void setCommentCount(int commentCount) {
                this.commentCount = commentCount;
            }

            public int getChannelId() {
                return channelId;
            }

            public void setChannelId(int channelId) {
                this.channelId = channelId;
            }

            public String getChannelName() {
                return channelName;
            }

            public void setChannelName(String channelName) {
                this.channelName = channelName;
            }

            public int getCategoryId() {
                return categoryId;
            }

            public void setCategoryId(int categoryId) {
                this.categoryId = categoryId;
            }

            public String getShareUrl() {
                return shareUrl;
            }

            public void setShareUrl(String shareUrl) {
                this.shareUrl = shareUrl;
            }

            public String getReplyContent() {
                return replyContent;
            }

            public void setReplyContent(String replyContent) {
                this.replyContent = replyContent;
            }

            public int getIsTop() {
                return isTop;
            }

            public void setIsTop(int isTop) {
                this.isTop = isTop;
            }

            public List<PictureBean> getPictureUrlList() {
                return pictureUrlList;
            }

            public void setPictureUrlList(List<PictureBean> pictureUrlList) {
                this.pictureUrlList = pictureUrlList;
            }

            public List<Object> getReceiveList() {
                return receiveList;
            }

            public void setReceiveList(List<Object> receiveList) {
                this.receiveList = receiveList;
            }

            public List<ASSTopicSpan> getAssTopicList() {
                return assTopicList;
            }

            public void setAssTopicList(List<ASSTopicSpan> assTopicList) {
                this.assTopicList = assTopicList;
            }
        }
    }
}
