/*
 * One page of replies under a comment, each reply using the same CommentArrBean shape as a
 * comment; replyList is null when the key is absent.
 */
package com.tj.baoliao.bean;

import com.tj.tjbase.route.tjbaoliao.bean.CommentArrBean;

import java.util.List;

/**
 * 评论的回复(一页)
 */
public class ReplyDataBean {
    private List<CommentArrBean> replyList;

    public List<CommentArrBean> getReplyList() {
        return replyList;
    }

    public void setReplyList(List<CommentArrBean> replyList) {
        this.replyList = replyList;
    }
}
