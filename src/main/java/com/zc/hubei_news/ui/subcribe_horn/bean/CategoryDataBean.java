/*
 * A page of media-account categories: a total count and the list itself. The two are set
 * independently, so total need not match the list size.
 */
package com.zc.hubei_news.ui.subcribe_horn.bean;

import java.util.List;

/**
 * 自媒体号分类列表数据
 */
public class CategoryDataBean {
    private int total;
    private List<CategoryBean> list;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<CategoryBean> getList() {
        return list;
    }

    public void setList(List<CategoryBean> list) {
        this.list = list;
    }
}
