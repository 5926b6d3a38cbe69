/*
 * A data holder for one recommended column, with its heading, an integer layout code and the
 * content items under it, all exposed through plain getters and setters.
 */
package com.zc.hubei_news.ui.search.bean;

import java.util.List;

/**
 * 搜索页的精品推荐栏目：标题、样式（1 带图，其他无图）、栏目下的内容
 */
public class RecommendColumnBean {
    private String title;
    private int type;
    /**
     * Null until setContents is called.
     */
    private List<RecommendContentBean> contents;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public List<RecommendContentBean> getContents() {
        return contents;
    }

    public void setContents(List<RecommendContentBean> contents) {
        this.contents = contents;
    }
}
