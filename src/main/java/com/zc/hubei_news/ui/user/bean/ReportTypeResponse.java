/*
 * Holds the report-type response: a suc status, a message and a ReportTypeGroup payload in data,
 * with plain getters and setters.
 */
package com.zc.hubei_news.ui.user.bean;

/**
 * 反馈类型（举报分类）的返回
 */
public class ReportTypeResponse {
    private int suc;
    private String message;
    private ReportTypeGroup data;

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

    public ReportTypeGroup getData() {
        return data;
    }

    public void setData(ReportTypeGroup data) {
        this.data = data;
    }
}
