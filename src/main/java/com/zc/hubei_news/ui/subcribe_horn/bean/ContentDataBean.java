/*
 * Holds a content listing as an int total alongside a list of ContentBean items, read and written
 * only through plain getters and setters.
 */
package com.zc.hubei_news.ui.subcribe_horn.bean;

import java.util.List;

/**
 * 自媒体号内容列表数据
 */
public class ContentDataBean {
    private int total;
    private List<ContentBean> list;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<ContentBean> getList() {
        return list;
    }

    public void setList(List<ContentBean> list) {
        this.list = list;
    }
}
