/*
 * Plain holder for one answered question, with a getter and setter for every field. The ints start
 * at 0, and the strings and picture list start null until set. It has the same fields as
 * ProfessorListBean plus shareUrl.
 */
package com.zc.hubei_news.ui.answer.bean;

import java.util.List;

/**
 * 问答详情
 */
public class AnswerDetialDataBean {
    /**
     * id, commentCount and topCount read 0 when never set, exactly like a real zero.
     */
    private int id;
    private String title;
    private String description;
    private String memberNickname;
    private String memberResourceUrl;
    private String publishTime;
    private String replyContent;
    /**
     * shareUrl is the one field that ProfessorListBean does not have.
     */
    private String shareUrl;
    private int commentCount;
    private int topCount;
    /**
     * The setter stores the given list object and the getter returns that same object. Edits made
     * through either side show in the bean, and callers must also handle null.
     */
    private List<String> pictureUrlList;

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

    public String getPublishTime() {
        return publishTime;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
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

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public int getTopCount() {
        return topCount;
    }

    public void setTopCount(int topCount) {
        this.topCount = topCount;
    }

    public List<String> getPictureUrlList() {
        return pictureUrlList;
    }

    public void setPictureUrlList(List<String> pictureUrlList) {
        this.pictureUrlList = pictureUrlList;
    }
}
