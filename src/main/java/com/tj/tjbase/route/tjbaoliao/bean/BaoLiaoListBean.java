/*
 * Serializable list-item model for a BaoLiao entry, holding its text, location, counters, author,
 * status, media and comments through plain getter/setter pairs. The only derived value is
 * getDistanceDecimal, which turns the distance string into a float divided by 1000 and rounded to
 * one decimal. Setters store references as given, so the lists returned by the getters are the
 * same objects callers passed in, and changes made through either side are shared.
 */
package com.tj.tjbase.route.tjbaoliao.bean;

import android.text.TextUtils;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class BaoLiaoListBean implements Serializable {

    /**
     * Kept as text and parsed only in getDistanceDecimal; it must hold a number Double.parseDouble
     * accepts, or that method throws NumberFormatException.
     */
    private String distance;
    /**
     * Serializing this bean also serializes streamInfo and every element of commentArr and
     * pictureList, so each must be Serializable at runtime or writing fails with
     * NotSerializableException.
     */
    private com.tj.tjbase.route.tjbaoliao.bean.BLVideoBean streamInfo;
    private SelfMediaFreClass SelfMediaFre;
    private ArrayList<CommentArrBean> commentArr;
    private int id;
    private String title;
    private String description;
    private boolean isExistStream;
    private String address;
    private String longitude;
    private String latitude;
    /**
     * Values meant for the status field; nothing in this class checks status against them, so
     * setStatus accepts any int.
     */
    public static final int STATUS_NOT_CHECK = 0;
    public static final int STATUS_CHECKED = 1;
    public static final int STATUS_FAILD_CHECK = 2;
    public static final int STATUS_CANCEL_CHECKED = 3;
    /**
     * Compare with the STATUS_ constants above; the default 0 equals STATUS_NOT_CHECK for a bean
     * whose status was never set.
     */
    private int status;
    private int publishStatus;
    private int topCount;
    private String replyContent;
    private String memberId;
    private int commentCount;
    private String publishTime;
    private String memberNickname;
    private String memberResourceUrl;
    private List<BLPicBean> pictureList;



    public String getReplyContent() {
        return replyContent;
    }

    public void setReplyContent(String replyContent) {
        this.replyContent = replyContent;
    }

    public SelfMediaFreClass getSelfMediaFre() {
        return SelfMediaFre;
    }

    public void setSelfMediaFre(SelfMediaFreClass smfc) {
        SelfMediaFre = smfc;
    }

    public ArrayList<CommentArrBean> getCommentArr() {
        return commentArr;
    }

    public void setCommentArr(ArrayList<CommentArrBean> commentArr) {
        this.commentArr = commentArr;
    }

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public float getDistanceDecimal() {
        // A null or empty distance short-circuits to 0 before any parsing, so an unset value never
        // throws.
        if(TextUtils.isEmpty(getDistance())){
            return 0;
        }
        // Distance "1250" parses to 1250.0 and becomes 1.25; rounding HALF_UP to one decimal gives
        // 1.3, while "1240" gives 1.24 and rounds down to 1.2. Non-numeric text throws
        // NumberFormatException here.
        double d = Double.parseDouble(distance);
        d = d/1000;
        // BigDecimal.valueOf(double) takes the decimal string form of d, and setScale rounds that
        // value.
        BigDecimal b = BigDecimal.valueOf(d);
        // floatValue converts the rounded decimal to the nearest float, so the result can differ
        // in its last binary digits from the exact one-decimal value.
        return b.setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
    }

    public com.tj.tjbase.route.tjbaoliao.bean.BLVideoBean getStreamInfo() {
        return streamInfo;
    }

    public void setStreamInfo(com.tj.tjbase.route.tjbaoliao.bean.BLVideoBean streamInfo) {
        this.streamInfo = streamInfo;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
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

    public boolean isIsExistStream() {
        return isExistStream;
    }

    public void setIsExistStream(boolean isExistStream) {
        this.isExistStream = isExistStream;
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

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getPublishStatus() {
        return publishStatus;
    }

    public void setPublishStatus(int publishStatus) {
        this.publishStatus = publishStatus;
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

    /**
     * Returns pictureList itself, a list of BLPicBean objects rather than URL strings, and it is
     * null when nothing was set.
     */
    public List<BLPicBean> getPictureUrlList() {
        return pictureList;
    }

    public void setPictureUrlList(List<BLPicBean> pictureList) {
        this.pictureList = pictureList;
    }


    /**
     * Serializable so it is written along with the enclosing bean; it groups the SelfMediaFre flag
     * with its channel id, channel name and logo URL.
     */
    public static class SelfMediaFreClass implements Serializable {
       private boolean isSelfMediaFre;
       private int selfMediaFreChannelId;
       private String selfMediaFreChannelName;
        private String logoUrl;

        public boolean isSelfMediaFre() {
            return isSelfMediaFre;
        }

        public void setSelfMediaFre(boolean selfMediaFre) {
            isSelfMediaFre = selfMediaFre;
        }

        public int getSelfMediaFreChannelId() {
            return selfMediaFreChannelId;
        }

        public void setSelfMediaFreChannelId(int selfMediaFreChannelId) {
            this.selfMediaFreChannelId = selfMediaFreChannelId;
        }

        public String getSelfMediaFreChannelName() {
            return selfMediaFreChannelName;
        }

        public void setSelfMediaFreChannelName(String selfMediaFreChannelName) {
            this.selfMediaFreChannelName = selfMediaFreChannelName;
        }

        public String getLogoUrl() {
            return logoUrl;
        }

        public void setLogoUrl(String logoUrl) {
            this.logoUrl = logoUrl;
        }
    }
}
