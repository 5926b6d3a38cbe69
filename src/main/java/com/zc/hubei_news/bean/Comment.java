/*
 * Serializable comment record with author, identity, text, times, stick order, counts, and an
 * optional picture list and video. Its two conversion methods turn the comment's id into a
 * TopComment like-record, one tagged as an ordinary comment and one as a live-room speech.
 */
package com.zc.hubei_news.bean;

import com.tj.tjbase.bean.IdentityInfoBean;

import java.io.Serializable;
import java.util.List;

/**
 * 评论；直播间嘉宾发言也用它（speechId、图片、视频）
 */
public class Comment implements Serializable {
    /**
     * id is a String while memberId and speechId are ints; both TopComment records are built from
     * this String.
     */
    private String id;
    private int memberId;
    private String memberName;
    private String memberImg;
    private String roleName;
    private IdentityInfoBean identityInfo;
    /**
     * text and textStr are separate fields with their own accessors; neither is computed from the
     * other.
     */
    private String text;
    private String textStr;
    /**
     * createTime and creationTime are likewise independent raw strings.
     */
    private String createTime;
    private String creationTime;
    private String stickSort;
    /**
     * topCount, commentCount and speechId have only setters in this class and default to 0.
     */
    private int topCount;
    private int commentCount;
    private int speechId;
    /**
     * May be null when no pictures were set, so check it before iterating.
     */
    private List<String> pictureList;
    private String videoUrl;
    private String videoUrlpicture;

    /**
     * 评论点赞记录
     */
    public TopComment toTopComment() {
        // Builds a new TopComment from the String id and TopComment.TYPE_COMMENT on each call; a
        // null id is passed on unchanged.
        return new TopComment(id, TopComment.TYPE_COMMENT);
    }

    /**
     * 直播间嘉宾发言点赞记录，id 即发言的 speechId
     */
    public TopComment toLiveRoomTopComment() {
        // Uses the same id field as toTopComment, not speechId; only the type constant
        // TYPE_LIVE_ROOM differs, so both records for one comment share the id.
        return new TopComment(id, TopComment.TYPE_LIVE_ROOM);
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getMemberId() {
        return memberId;
    }

    public void setMemberId(int memberId) {
        this.memberId = memberId;
    }

    public String getMemberName() {
        return memberName;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public String getMemberImg() {
        return memberImg;
    }

    public void setMemberImg(String memberImg) {
        this.memberImg = memberImg;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public void setIdentityInfo(IdentityInfoBean identityInfo) {
        this.identityInfo = identityInfo;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getTextStr() {
        return textStr;
    }

    public void setTextStr(String textStr) {
        this.textStr = textStr;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getCreationTime() {
        return creationTime;
    }

    public void setCreationTime(String creationTime) {
        this.creationTime = creationTime;
    }

    public String getStickSort() {
        return stickSort;
    }

    public void setStickSort(String stickSort) {
        this.stickSort = stickSort;
    }

    public void setTopCount(int topCount) {
        this.topCount = topCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public void setSpeechId(int speechId) {
        this.speechId = speechId;
    }

    public List<String> getPictureList() {
        return pictureList;
    }

    public void setPictureList(List<String> pictureList) {
        this.pictureList = pictureList;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getVideoUrlpicture() {
        return videoUrlpicture;
    }

    public void setVideoUrlpicture(String videoUrlpicture) {
        this.videoUrlpicture = videoUrlpicture;
    }
}
