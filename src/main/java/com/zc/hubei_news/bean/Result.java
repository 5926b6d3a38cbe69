/*
 * Shared response status; isSuccess counts only suc == 1 as success, so 0, a missing field (int
 * default 0) or any other code is a failure.
 */
package com.zc.hubei_news.bean;

/**
 * 接口返回结果：suc 为 1 表示成功，msg 为服务端的提示信息
 */
public class Result {
    private int suc;
    private String msg;

    public boolean isSuccess() {
        return suc == 1;
    }

    public int getSuc() {
        return suc;
    }

    public void setSuc(int suc) {
        this.suc = suc;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
