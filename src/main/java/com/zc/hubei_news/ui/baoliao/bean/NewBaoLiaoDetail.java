/*
 * Maps a single report's detail response: an envelope with suc and message around one DataBean.
 * DataBean carries the report's text, author, editor, counters, topic spans and pictures, plus
 * stream data in StreamInfoBean. Only DataBean and StreamInfoBean are Serializable, so the detail
 * can be written whole starting from DataBean but not from the envelope. Fields never set read 0
 * for ints, false for booleans and null for references.
 */
package com.zc.hubei_news.ui.baoliao.bean;

import com.tj.tjbase.bean.IdentityInfoBean;
import com.zc.hubei_news.bean.ASSTopicSpan;
import java.util.List;

/**
 * 爆料/投稿详情（getDiscloseMaterialInfo）
 */
public class NewBaoLiaoDetail {
    /**
     * suc is an int code and message is text, both kept as delivered. Nothing here checks them
     * before data is used.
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
     * Java serialization of a DataBean also writes identityInfo, streamInfo and the list elements,
     * so each of those types has to be Serializable for writing to succeed.
     */
    public static class DataBean implements java.io.Serializable {
        private int id;
        /**
         * Values outside 0–3 are stored as given, since nothing here checks the range.
         */
        private int status;//0 未审核 1 审核通过 2 审核未通过 3 取消已通过审核
        private String title;
        private String contentTitle;
        private String description;
        private String address;
        private String publishTime;
        /**
         * publishTime and contentCreationTime are separate raw Strings, and neither is parsed or
         * derived from the other.
         */
        private String contentCreationTime;
        private String memberNickname;
        private String memberResourceUrl;
        private IdentityInfoBean identityInfo;
        /**
         * channelId is a String here but an int in BaoLiaoListResponse.ListBean, so list and
         * detail ids need converting before comparing.
         */
        private String channelId;
        private String channelName;
        /**
         * editor and editorId are both Strings set independently, and nothing ties the name to the
         * id.
         */
        private String editor;
        private String editorId;
        private String introduction;
        private String replyContent;
        private String shareUrl;
        /**
         * topCount and commentCount are counters that start at 0, and this class never changes
         * them itself.
         */
        private int topCount;
        private int commentCount;
        /**
         * isExistStream and streamInfo are set separately, so a true flag does not guarantee a
         * non-null streamInfo. Check both before reading streamPlayUrl.
         */
        private boolean isExistStream;
        private StreamInfoBean streamInfo;
        /**
         * Pictures are plain Strings, matching NewBaoLiaoContent rather than the PictureBean list
         * of BaoLiaoListResponse.
         */
        private List<String> pictureUrlList;
        private List<ASSTopicSpan> assTopicList;
        /**
         * Typed List<Object>, so each element's class has to be checked before use.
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

        public String getPublishTime() {
            return publishTime;
        }

        public void setPublishTime(String publishTime) {
            this.publishTime = publishTime;
        }

        public String getContentCreationTime() {
            return contentCreationTime;
        }

        public void setContentCreationTime(String contentCreationTime) {
            this.contentCreationTime = contentCreationTime;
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

        public String getChannelId() {
            return channelId;
        }

        public void setChannelId(String channelId) {
            this.channelId = channelId;
        }

        public String getChannelName() {
            return channelName;
        }

        public void setChannelName(String channelName) {
            this.channelName = channelName;
        }

        public String getEditor() {
            return editor;
        }

        public void setEditor(String editor) {
            this.editor = editor;
        }

        public String getEditorId() {
            return editorId;
        }

        public void setEditorId(String editorId) {
            this.editorId = editorId;
        }

        public String getIntroduction() {
            return introduction;
        }

        public void setIntroduction(String introduction) {
            this.introduction = introduction;
        }

        public String getReplyContent() {
            return replyContent;
        }

        public void setReplyContent(String replyContent) {
            this.replyContent = replyContent;
        }

        public String getShareUrl() {
            return shareUrl;
        }

        public void setShareUrl(String shareUrl) {
            this.shareUrl = shareUrl;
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

        public boolean isIsExistStream() {
            return isExistStream;
        }

        public void setIsExistStream(boolean isExistStream) {
            this.isExistStream = isExistStream;
        }

        public StreamInfoBean getStreamInfo() {
            return streamInfo;
        }

        public void setStreamInfo(StreamInfoBean streamInfo) {
            this.streamInfo = streamInfo;
        }

        /**
         * Returns the stored list itself, so changes made through it alter the bean.
         */
        public List<String> getPictureUrlList() {
            return pictureUrlList;
        }

        public void setPictureUrlList(List<String> pictureUrlList) {
            this.pictureUrlList = pictureUrlList;
        }

        public List<ASSTopicSpan> getAssTopicList() {
            return assTopicList;
        }

        public void setAssTopicList(List<ASSTopicSpan> assTopicList) {
            this.assTopicList = assTopicList;
        }

        public List<Object> getReceiveList() {
            return receiveList;
        }

        public void setReceiveList(List<Object> receiveList) {
            this.receiveList = receiveList;
        }

        /**
         * Serializable because DataBean holds one. streamId reads 0 and streamPlayUrl reads null
         * when unset.
         */
        public static class StreamInfoBean implements java.io.Serializable {
            private int streamId;
            private String streamPlayUrl;

            public int getStreamId() {
                return streamId;
            }

            public void setStreamId(int streamId) {
                this.streamId = streamId;
            }

            public String getStreamPlayUrl() {
                return streamPlayUrl;
            }

            public void setStreamPlayUrl(String streamPlayUrl) {
                this.streamPlayUrl = streamPlayUrl;
            }
        }
    }
}
