/*
 * Gson model of one report's detail: the post, its author, its pictures or video, the reply to it
 * with its own pictures, and its comments. Gson fills each field from the JSON key spelled exactly
 * like the field, so renaming a field, including the capital S of SelfMediaFre, changes which key
 * is read. Missing keys leave null or 0.
 */
package com.tj.baoliao.bean;

import com.tj.tjbase.route.tjbaoliao.bean.BLPicBean;
import com.tj.tjbase.route.tjbaoliao.bean.BLVideoBean;
import com.tj.tjbase.route.tjbaoliao.bean.CommentArrBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 报料详情, read with Gson from the data of getDiscloseMaterialInfo.
 */
public class NewBaoLiaoDetail {
    private int id;
    private String title;
    private String description;
    private String address;
    /**
     * Raw status code as the server sends it; this class gives it no meaning.
     */
    private int status;
    private int topCount;
    /**
     * Counts as sent by the server; nothing here ties commentCount to the size of commentArr.
     */
    private int commentCount;
    /**
     * Kept as the server's string; no date parsing happens here.
     */
    private String publishTime;
    private String memberNickname;
    private String memberResourceUrl;
    private String shareUrl;
    /**
     * replyContent and replyPictureList describe the reply to the report, separate from the
     * author's pictureUrlList.
     */
    private String replyContent;
    private List<BLPicBean> pictureUrlList;
    private List<ReplyPictureList> replyPictureList;
    /**
     * Video of the report, or null when the reply has no streamInfo.
     */
    private BLVideoBean streamInfo;
    /**
     * Declared as ArrayList, so Gson builds an ArrayList and callers get that type directly.
     */
    private ArrayList<CommentArrBean> commentArr;
    /**
     * Null when the reply has no SelfMediaFre object.
     */
    private MediaReplayBean SelfMediaFre;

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

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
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

    public List<BLPicBean> getPictureUrlList() {
        return pictureUrlList;
    }

    public void setPictureUrlList(List<BLPicBean> pictureUrlList) {
        this.pictureUrlList = pictureUrlList;
    }

    public List<ReplyPictureList> getReplyPictureList() {
        return replyPictureList;
    }

    public void setReplyPictureList(List<ReplyPictureList> replyPictureList) {
        this.replyPictureList = replyPictureList;
    }

    public BLVideoBean getStreamInfo() {
        return streamInfo;
    }

    public void setStreamInfo(BLVideoBean streamInfo) {
        this.streamInfo = streamInfo;
    }

    public ArrayList<CommentArrBean> getCommentArr() {
        return commentArr;
    }

    public void setCommentArr(ArrayList<CommentArrBean> commentArr) {
        this.commentArr = commentArr;
    }

    public MediaReplayBean getSelfMediaFre() {
        return SelfMediaFre;
    }

    public void setSelfMediaFre(MediaReplayBean SelfMediaFre) {
        this.SelfMediaFre = SelfMediaFre;
    }
}
