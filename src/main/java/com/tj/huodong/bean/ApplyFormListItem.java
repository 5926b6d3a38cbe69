/*
 * Carries one entry's fields, each with a getter and setter and no logic or checks. The lists may
 * be null when the data leaves them out. UserWorkActivity changes supportCount in place through
 * its setter, using the zanCount extra that the detail screen returns.
 */
package com.tj.huodong.bean;

import java.util.List;

/**
 * One entry (作品) of an activity, as listed in the join list and in the user's own works.
 */
public class ApplyFormListItem {
    private int applyFormId;
    private String applyFormTitle;
    private String applyFormProfile;
    /**
     * The status is stored as a bare int with no named values here.
     */
    private int applyFormStatus;
    /**
     * applyTime and applyTimeStr are separate strings; nothing here derives one from the other.
     */
    private String applyTime;
    private String applyTimeStr;
    private String memberNickName;
    private int supportCount;
    /**
     * This is null when absent, so check it before iterating.
     */
    private List<PicObj> pictures;
    /**
     * Despite the singular name, this holds a list of VidObj that may also be null.
     */
    private List<VidObj> video;
    private String activityName;
    private String activityTime;
    /**
     * activityStatus is a String, while applyFormStatus is an int, so the two can't be compared
     * directly.
     */
    private String activityStatus;

    public int getApplyFormId() {
        return applyFormId;
    }

    public void setApplyFormId(int applyFormId) {
        this.applyFormId = applyFormId;
    }

    public String getApplyFormTitle() {
        return applyFormTitle;
    }

    public void setApplyFormTitle(String applyFormTitle) {
        this.applyFormTitle = applyFormTitle;
    }

    public String getApplyFormProfile() {
        return applyFormProfile;
    }

    public void setApplyFormProfile(String applyFormProfile) {
        this.applyFormProfile = applyFormProfile;
    }

    public int getApplyFormStatus() {
        return applyFormStatus;
    }

    public void setApplyFormStatus(int applyFormStatus) {
        this.applyFormStatus = applyFormStatus;
    }

    public String getApplyTime() {
        return applyTime;
    }

    public void setApplyTime(String applyTime) {
        this.applyTime = applyTime;
    }

    public String getApplyTimeStr() {
        return applyTimeStr;
    }

    public void setApplyTimeStr(String applyTimeStr) {
        this.applyTimeStr = applyTimeStr;
    }

    public String getMemberNickName() {
        return memberNickName;
    }

    public void setMemberNickName(String memberNickName) {
        this.memberNickName = memberNickName;
    }

    public int getSupportCount() {
        return supportCount;
    }

    /**
     * The value is written as given, with no lower bound, so a negative count would be stored as
     * is.
     */
    public void setSupportCount(int supportCount) {
        this.supportCount = supportCount;
    }

    public List<PicObj> getPictures() {
        return pictures;
    }

    public void setPictures(List<PicObj> pictures) {
        this.pictures = pictures;
    }

    public List<VidObj> getVideo() {
        return video;
    }

    public void setVideo(List<VidObj> video) {
        this.video = video;
    }

    public String getActivityName() {
        return activityName;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    public String getActivityTime() {
        return activityTime;
    }

    public void setActivityTime(String activityTime) {
        this.activityTime = activityTime;
    }

    public String getActivityStatus() {
        return activityStatus;
    }

    public void setActivityStatus(String activityStatus) {
        this.activityStatus = activityStatus;
    }
}
