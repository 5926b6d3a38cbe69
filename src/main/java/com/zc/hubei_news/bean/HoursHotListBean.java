/*
 * Carries a settings block with counts, placement numbers, two image URLs and a list of
 * RollShowTopLstBean items, all held in plain fields with matching getters and setters. Both the
 * outer class and the nested item class implement Serializable, so the whole object, list elements
 * included, can go through Java serialization as long as the list implementation itself is
 * serializable. No method computes, checks or clamps anything; every value comes back exactly as
 * set.
 */
package com.zc.hubei_news.bean;

import java.io.Serializable;
import java.util.List;

public class HoursHotListBean implements Serializable {

    /**
     * The int fields start at 0 until a setter or a parser writes them, so 0 looks the same as an
     * unset value.
     */
    private int showPageNo;
    private String imageResourceUrl;
    /**
     * rollShowTopNumber and oneRollShowNumber are two separate counts; nothing here ties either
     * one to the size of rollShowTopLst.
     */
    private int rollShowTopNumber;
    private String iconUrl;
    private int showPagePlace;
    private int oneRollShowNumber;
    /**
     * rollShowTopLst starts null, so iterating it before it is set throws NullPointerException.
     */
    private List<RollShowTopLstBean> rollShowTopLst;

    public int getShowPageNo() {
        return showPageNo;
    }

    public void setShowPageNo(int showPageNo) {
        this.showPageNo = showPageNo;
    }

    public String getImageResourceUrl() {
        return imageResourceUrl;
    }

    public void setImageResourceUrl(String imageResourceUrl) {
        this.imageResourceUrl = imageResourceUrl;
    }

    public int getRollShowTopNumber() {
        return rollShowTopNumber;
    }

    public void setRollShowTopNumber(int rollShowTopNumber) {
        this.rollShowTopNumber = rollShowTopNumber;
    }

    public int getShowPagePlace() {
        return showPagePlace;
    }

    public void setShowPagePlace(int showPagePlace) {
        this.showPagePlace = showPagePlace;
    }

    public int getOneRollShowNumber() {
        return oneRollShowNumber;
    }

    public void setOneRollShowNumber(int oneRollShowNumber) {
        this.oneRollShowNumber = oneRollShowNumber;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public List<RollShowTopLstBean> getRollShowTopLst() {
        return rollShowTopLst;
    }

    public void setRollShowTopLst(List<RollShowTopLstBean> rollShowTopLst) {
        this.rollShowTopLst = rollShowTopLst;
    }

    /**
     * Implementing Serializable lets items travel inside the outer object during Java
     * serialization, since every element of the list has to be serializable too.
     */
    public static class RollShowTopLstBean implements Serializable {

        /**
         * Item fields repeat the push and content layout of HotNewBean.ContentBean but add picUrl
         * and lack mobileUrl, pcUrl, specialType, hour and detailShortStyle; the two types share
         * no parent, so a change to one does not reach the other.
         */
        private int id;
        private String contentSubTitle;
        private String contentTitle;
        private int contentId;
        private int contentType;
        private String contentPushTitle;
        private String contentPushSubTitle;
        private String contentPushObject;
        private int contentPushStatus;
        private String contentPushTime;
        private String picUrl;

        public String getContentPushTime() {
            return contentPushTime;
        }

        public void setContentPushTime(String contentPushTime) {
            this.contentPushTime = contentPushTime;
        }

        public String getContentSubTitle() {
            return contentSubTitle;
        }

        public void setContentSubTitle(String contentSubTitle) {
            this.contentSubTitle = contentSubTitle;
        }

        public int getContentId() {
            return contentId;
        }

        public void setContentId(int contentId) {
            this.contentId = contentId;
        }

        public String getContentPushSubTitle() {
            return contentPushSubTitle;
        }

        public void setContentPushSubTitle(String contentPushSubTitle) {
            this.contentPushSubTitle = contentPushSubTitle;
        }

        public String getContentTitle() {
            return contentTitle;
        }

        public void setContentTitle(String contentTitle) {
            this.contentTitle = contentTitle;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getContentType() {
            return contentType;
        }

        public void setContentType(int contentType) {
            this.contentType = contentType;
        }

        public String getContentPushTitle() {
            return contentPushTitle;
        }

        public void setContentPushTitle(String contentPushTitle) {
            this.contentPushTitle = contentPushTitle;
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

        public String getPicUrl() {
            return picUrl;
        }

        public void setPicUrl(String picUrl) {
            this.picUrl = picUrl;
        }
    }
}
