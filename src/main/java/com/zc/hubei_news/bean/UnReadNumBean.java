/*
 * Read-only result of an unread-count request: a suc flag, the total unread count, and a data
 * object holding the newest notice's text and its display time.
 */
package com.zc.hubei_news.bean;

/**
 * 未读通知数和最新一条通知（Gson：suc、total、data）
 */
public class UnReadNumBean {
    private int suc;
    private int total;
    /**
     * Null when the response has no data, so check it before calling getContent.
     */
    private DataDTO data;

    public int getSuc() {
        return suc;
    }

    public int getTotal() {
        return total;
    }

    public DataDTO getData() {
        return data;
    }

    public static class DataDTO {
        private String content;
        private String friendlyTime;

        public String getContent() {
            return content;
        }

        public String getFriendlyTime() {
            return friendlyTime;
        }
    }
}
