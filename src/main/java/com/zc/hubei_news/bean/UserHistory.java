/*
 * Maps one browsing-history or favourite row onto am_user_history through xUtils annotations. The
 * class is almost write-only: only contentid has a getter, and the other fields are only set.
 */
package com.zc.hubei_news.bean;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * 浏览历史和收藏（本地表，HistoryDao）：history 为 1 是历史，2 是收藏；id 是行id，越大越新
 */
@Table(name = "am_user_history")
public class UserHistory {
    /**
     * isId with xUtils' default autoGen lets the database assign this key on save, which is why it
     * has no setter.
     */
    @Column(name = "id", isId = true)
    private int id;
    @Column(name = "history")
    private int history;
    @Column(name = "contentid")
    private int contentid;
    @Column(name = "contenttype")
    private int contenttype;
    @Column(name = "contentname")
    private String contentname;
    @Column(name = "contentdesc")
    private String contentdesc;
    @Column(name = "imgurl")
    private String imgurl;
    /**
     * Stored as a String even though it holds a count.
     */
    @Column(name = "imgcount")
    private String imgcount;
    /**
     * An int flag, set from outside like the other columns.
     */
    @Column(name = "isSpecialContent")
    private int isSpecialContent;

    public void setHistory(int history) {
        this.history = history;
    }

    public int getContentid() {
        return contentid;
    }

    public void setContentid(int contentid) {
        this.contentid = contentid;
    }

    public void setContenttype(int contenttype) {
        this.contenttype = contenttype;
    }

    public void setContentname(String contentname) {
        this.contentname = contentname;
    }

    public void setContentdesc(String contentdesc) {
        this.contentdesc = contentdesc;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }

    public void setImgcount(String imgcount) {
        this.imgcount = imgcount;
    }

    public void setIsSpecialContent(int isSpecialContent) {
        this.isSpecialContent = isSpecialContent;
    }
}
