/*
 * Maps one local comment-like record onto am_top_comment. Each record is the commentId together
 * with an int type, and the two constants give the type values.
 */
package com.zc.hubei_news.bean;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * 评论点赞记录（本地表，TopCommentDao 按 commentId 和 contentType 查询）
 */
@Table(name = "am_top_comment")
public class TopComment {
    /**
     * 评论点赞
     */
    public static final int TYPE_COMMENT = 0;
    /**
     * 直播间嘉宾发言点赞
     */
    public static final int TYPE_LIVE_ROOM = 1;

    /**
     * isId without autoGen = false leaves xUtils' default auto key, so each save of a new object
     * adds a row. The key says nothing about which comment was liked.
     */
    @Column(name = "_id", isId = true)
    private int _id;
    @Column(name = "commentId")
    private String commentId;
    @Column(name = "contentType")
    private int contentType;

    public TopComment() {
    }

    /**
     * Keeping contentType with commentId stops a like on a comment and a like on a live-room
     * speech with the same id from being mixed up.
     */
    public TopComment(String commentId, int contentType) {
        this.commentId = commentId;
        this.contentType = contentType;
    }

    public String getCommentId() {
        return commentId;
    }

    public int getContentType() {
        return contentType;
    }
}
