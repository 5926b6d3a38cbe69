/*
 * The response envelope for a submitted answer: a suc status code, a message and an AskSuccessData
 * payload, all plain fields with getters and setters.
 */
package com.zc.hubei_news.ui.study.bean;

/**
 * 提交答题的返回
 */
public class AskSuccessResponse {
    private int suc;
    private String message;
    private AskSuccessData data;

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

    public AskSuccessData getData() {
        return data;
    }

    public void setData(AskSuccessData data) {
        this.data = data;
    }
}
