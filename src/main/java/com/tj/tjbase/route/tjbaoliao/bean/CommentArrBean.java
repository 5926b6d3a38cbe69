/*
 * Serializable record of one comment on a report: author id, name and avatar, comment text,
 * creation time, and reply and like counts. All fields use plain getters and setters with no
 * validation.
 */
package com.tj.tjbase.route.tjbaoliao.bean;

import java.io.Serializable;

/**
 * 爆料的评论
 */
public class CommentArrBean implements Serializable {
    /**
     * The id is kept as a string, unlike the int counts.
     */
    private String id;
    /** 评论内容 */
    private String comment;
    private String memberId;
    private String memberName;
    /** 评论人头像 */
    private String memberImg;
    /**
     * Kept as text as received; nothing here parses or formats it.
     */
    private String createdTime;
    /** 回复数 */
    private int replyCount;
    /** 点赞数 */
    private int topCount;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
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

    public String getCreatedTime() {
        return createdTime;
    }

    public void setCreatedTime(String createdTime) {
        this.createdTime = createdTime;
    }

    /**
     * Counts default to 0 when the source leaves them out.
     */
    public int getReplyCount() {
        return replyCount;
    }

    public void setReplyCount(int replyCount) {
        this.replyCount = replyCount;
    }

    public int getTopCount() {
        return topCount;
    }

    public void setTopCount(int topCount) {
        this.topCount = topCount;
    }
}
