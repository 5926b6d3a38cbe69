/*
 * Wraps a search response in two levels: a suc code and a message string at the top, and a nested
 * DataBean holding an int total and a list of MediaSubChannelBean results.
 */
package com.zc.hubei_news.ui.subcribe_horn.bean;

import java.util.List;

/**
 * 搜索自媒体号结果
 */
public class SearchSelfMediaPersonBean {
    private int suc;
    private String message;
    private DataBean data;

    public int getSuc() {
        return suc;
    }

    public void setSuc(int suc) {
        this.suc = suc;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested class, so it can be created without an outer instance; its list stays null
     * when nothing sets it.
     */
    public static class DataBean {
        private int total;
        private List<MediaSubChannelBean> list;

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public List<MediaSubChannelBean> getList() {
            return list;
        }

        public void setList(List<MediaSubChannelBean> list) {
            this.list = list;
        }
    }
}
