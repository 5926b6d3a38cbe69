/*
 * Holds a Gson-mapped response made of a suc status int, a message string and a list of entries,
 * each pairing a DateBean with a list of ContentBean items. Every field carries @SerializedName,
 * so the JSON keys stay fixed even if a Java field is renamed. Parsing fills the tree top-down,
 * and callers read it through plain getters; no method validates or transforms values. Keys absent
 * from the JSON leave ints at 0 and strings and lists at null, so date and list can be null when
 * walked into.
 */
package com.zc.hubei_news.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class HotNewBean {

    /**
     * suc and message are stored as given; this class does not decide which suc values mean
     * success.
     */
    @SerializedName("suc")
    private int suc;
    @SerializedName("message")
    private String message;
    /**
     * list is null, not empty, when the response has no list key.
     */
    @SerializedName("list")
    private List<ListBean> list;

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

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * ListBean groups one DateBean with the ContentBean items that sit under it in the JSON.
     */
    public static class ListBean {

        @SerializedName("date")
        private DateBean date;
        @SerializedName("content")
        private List<ContentBean> content;

        public DateBean getDate() {
            return date;
        }

        public void setDate(DateBean date) {
            this.date = date;
        }

        public List<ContentBean> getContent() {
            return content;
        }

        public void setContent(List<ContentBean> content) {
            this.content = content;
        }

        /**
         * DateBean keeps date and friendlyDate as strings exactly as sent; neither is parsed into
         * a date type here, so any formatting or comparison is up to the caller.
         */
        public static class DateBean {

            @SerializedName("date")
            private String date;
            @SerializedName("friendlyDate")
            private String friendlyDate;

            public String getDate() {
                return date;
            }

            public void setDate(String date) {
                this.date = date;
            }

            public String getFriendlyDate() {
                return friendlyDate;
            }

            public void setFriendlyDate(String friendlyDate) {
                this.friendlyDate = friendlyDate;
            }
        }

        /**
         * ContentBean mixes push fields (contentPush*) with content fields (contentId,
         * contentTitle, the two URLs), each mapped one-to-one from its JSON key with no derived
         * values.
         */
        public static class ContentBean {

            /**
             * id and contentId come from separate keys; neither one defaults to the other.
             */
            @SerializedName("id")
            private int id;
            /**
             * contentPushTime and hour stay strings, so no time zone or format is applied while
             * parsing.
             */
            @SerializedName("contentPushTime")
            private String contentPushTime;
            @SerializedName("contentPushTitle")
            private String contentPushTitle;
            @SerializedName("contentPushSubTitle")
            private String contentPushSubTitle;
            @SerializedName("contentPushObject")
            private String contentPushObject;
            /**
             * Int status and type fields read 0 when their keys are missing, which cannot be told
             * apart from an explicit 0.
             */
            @SerializedName("contentPushStatus")
            private int contentPushStatus;
            @SerializedName("contentId")
            private int contentId;
            @SerializedName("contentTitle")
            private String contentTitle;
            @SerializedName("contentSubTitle")
            private String contentSubTitle;
            /**
             * mobileUrl and pcUrl are independent strings; either may be null while the other is
             * set.
             */
            @SerializedName("mobileUrl")
            private String mobileUrl;
            @SerializedName("pcUrl")
            private String pcUrl;
            @SerializedName("contentType")
            private int contentType;
            @SerializedName("specialType")
            private int specialType;
            @SerializedName("hour")
            private String hour;
            /**
             * 详情展示模板
             */
            @SerializedName("detailShortStyle")
            private int detailShortStyle;

            /**
             * Returns the raw template code with no range check, so an unknown value passes
             * straight through.
             */
            public int getDetailShortStyle() {
                return detailShortStyle;
            }

            public void setDetailShortStyle(int detailShortStyle) {
                this.detailShortStyle = detailShortStyle;
            }

            public String getPcUrl() {
                return pcUrl;
            }

            public void setPcUrl(String pcUrl) {
                this.pcUrl = pcUrl;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getContentPushTime() {
                return contentPushTime;
            }

            public void setContentPushTime(String contentPushTime) {
                this.contentPushTime = contentPushTime;
            }

            public String getContentPushTitle() {
                return contentPushTitle;
            }

            public void setContentPushTitle(String contentPushTitle) {
                this.contentPushTitle = contentPushTitle;
            }

            public String getContentPushSubTitle() {
                return contentPushSubTitle;
            }

            public void setContentPushSubTitle(String contentPushSubTitle) {
                this.contentPushSubTitle = contentPushSubTitle;
            }

            public String getContentPushObject() {
                return contentPushObject;
            }

            public void setContentPushObject(String contentPushObject) {
                this.contentPushObject = contentPushObject;
            }

            public int getContentPushStatus() {
                return contentPushStatus;
            }

            public void setContentPushStatus(int contentPushStatus) {
                this.contentPushStatus = contentPushStatus;
            }

            public int getContentId() {
                return contentId;
            }

            public void setContentId(int contentId) {
                this.contentId = contentId;
            }

            public String getContentTitle() {
                return contentTitle;
            }

            public void setContentTitle(String contentTitle) {
                this.contentTitle = contentTitle;
            }

            public String getContentSubTitle() {
                return contentSubTitle;
            }

            public void setContentSubTitle(String contentSubTitle) {
                this.contentSubTitle = contentSubTitle;
            }

            public String getMobileUrl() {
                return mobileUrl;
            }

            public void setMobileUrl(String mobileUrl) {
                this.mobileUrl = mobileUrl;
            }

            public int getContentType() {
                return contentType;
            }

            public void setContentType(int contentType) {
                this.contentType = contentType;
            }

            public int getSpecialType() {
                return specialType;
            }

            public void setSpecialType(int specialType) {
                this.specialType = specialType;
            }

            /**
             * hour is a free-form string, stored and returned unchanged.
             */
            public String getHour() {
                return hour;
            }

            public void setHour(String hour) {
                this.hour = hour;
            }
        }
    }
}
