/*
 * Wraps the new-message count reply: suc holds the status code and data.count the number, each
 * left at its default when absent.
 */
package com.zc.hubei_news.bean;

/**
 * 新消息数
 */
public class GetNewMessageBean {
    private int suc;
    private DataBean data;

    public int getSuc() {
        return suc;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int count;

        public int getCount() {
            return count;
        }
    }
}
