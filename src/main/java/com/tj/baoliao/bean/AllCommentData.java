/*
 * One page of comments; list stays null if the reply has no list key, so check it before
 * iterating.
 */
package com.tj.baoliao.bean;

import com.tj.tjbase.route.tjbaoliao.bean.CommentArrBean;

import java.util.List;

/**
 * 全部评论(一页)
 */
public class AllCommentData {
    private List<CommentArrBean> list;

    public List<CommentArrBean> getList() {
        return list;
    }

    public void setList(List<CommentArrBean> list) {
        this.list = list;
    }
}
