/*
 * Read-only delete result from deserialization: a suc code and message text.
 */
package com.zc.hubei_news.bean;

/**
 * 删除消息结果
 */
public class DeleteItemBean {
    private int suc;
    private String message;

    public int getSuc() {
        return suc;
    }

    public String getMessage() {
        return message;
    }
}
