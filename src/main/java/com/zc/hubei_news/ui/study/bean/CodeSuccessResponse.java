/*
 * A response holding only a suc status code and a message, with no payload. The fields stay 0 or
 * null until set.
 */
package com.zc.hubei_news.ui.study.bean;

/**
 * 绑定邀请码的返回
 */
public class CodeSuccessResponse {
    private int suc;
    private String message;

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
}
