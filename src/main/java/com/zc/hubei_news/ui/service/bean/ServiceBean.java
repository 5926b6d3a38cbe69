/*
 * A plain data holder for one service entry: a numeric id, a display name and a logo image
 * address. Unset numbers stay 0 and unset strings stay null.
 */
package com.zc.hubei_news.ui.service.bean;

/**
 * 一项服务
 */
public class ServiceBean {
    private int id;
    private String name;
    private String logoPictureUrl;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLogoPictureUrl() {
        return logoPictureUrl;
    }

    public void setLogoPictureUrl(String logoPictureUrl) {
        this.logoPictureUrl = logoPictureUrl;
    }
}
