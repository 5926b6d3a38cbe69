/*
 * A Content subclass that adds only a recRequestId string, with its getter and setter.
 */
package com.zc.hubei_news.bean;

/**
 * 背喷： 背景喷绘广告
 */
public class BPContent extends Content{
    private String recRequestId;

    public String getRecRequestId() {
        return recRequestId;
    }

    public void setRecRequestId(String recRequestId) {
        this.recRequestId = recRequestId;
    }

}
