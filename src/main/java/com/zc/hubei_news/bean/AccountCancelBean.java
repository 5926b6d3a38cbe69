/*
 * Read-only account-cancel result filled by deserialization: a suc code and message.
 */
package com.zc.hubei_news.bean;

/**
 * 注销账号结果
 */
public class AccountCancelBean {
    private int suc;
    private String message;

    public int getSuc() {
        return suc;
    }

    public String getMessage() {
        return message;
    }
}
