package com.tj.tjbase.bean;

/**
 * 接口返回状态：suc 为 1 表示成功，msg 为服务器返回的 message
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
