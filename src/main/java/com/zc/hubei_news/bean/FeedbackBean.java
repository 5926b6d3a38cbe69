/*
 * Read-only submission result from deserialization: a suc code and message text.
 */
package com.zc.hubei_news.bean;

/**
 * 意见反馈/举报提交结果
 */
public class FeedbackBean {
    private int suc;
    private String message;

    public int getSuc() {
        return suc;
    }

    public String getMessage() {
        return message;
    }
}
