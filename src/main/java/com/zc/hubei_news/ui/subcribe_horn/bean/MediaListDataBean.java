/*
 * Pairs an int total with a list of MeidaListBean entries; MediaRecommendTopBinder shows this list
 * and may append a "more" entry to it.
 */
package com.zc.hubei_news.ui.subcribe_horn.bean;

import java.util.List;

/**
 * 自媒体号列表数据（订阅的、推荐的、分类下的、搜索的自媒体号）
 */
public class MediaListDataBean {
    private int total;
    private List<MeidaListBean> list;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<MeidaListBean> getList() {
        return list;
    }

    public void setList(List<MeidaListBean> list) {
        this.list = list;
    }
}
