/*
 * Carries the detail of one entry as a mutable bean: the entry's own fields, its member's nickname
 * and profile, a share link and the list of custom fields. Nothing is checked or derived, and
 * every getter returns what its setter last stored.
 */
package com.tj.huodong.bean;

import java.util.List;

/**
 * 参赛作品详情
 */
public class ContentDetailBean {
    private int id;
    /**
     * memberId identifies the submitting member and id identifies the entry itself; they are
     * independent ints that default to 0.
     */
    private int memberId;
    private int topTimes;
    private String title;
    private String profile;
    /**
     * applyTime stays a raw String, and nothing here parses it or checks its format.
     */
    private String applyTime;
    private String memberNickName;
    private String memberProfile;
    private String shareUrl;
    /**
     * Null until setCustom runs. The value of each CustomeItem must be cast according to its
     * customType, as that class describes.
     */
    private List<CustomeItem> custom;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getMemberId() {
        return memberId;
    }

    public void setMemberId(int memberId) {
        this.memberId = memberId;
    }

    public int getTopTimes() {
        return topTimes;
    }

    public void setTopTimes(int topTimes) {
        this.topTimes = topTimes;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getProfile() {
        return profile;
    }

    public void setProfile(String profile) {
        this.profile = profile;
    }

    public String getApplyTime() {
        return applyTime;
    }

    public void setApplyTime(String applyTime) {
        this.applyTime = applyTime;
    }

    public String getMemberNickName() {
        return memberNickName;
    }

    public void setMemberNickName(String memberNickName) {
        this.memberNickName = memberNickName;
    }

    public String getMemberProfile() {
        return memberProfile;
    }

    public void setMemberProfile(String memberProfile) {
        this.memberProfile = memberProfile;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public List<CustomeItem> getCustom() {
        return custom;
    }

    public void setCustom(List<CustomeItem> custom) {
        this.custom = custom;
    }
}
