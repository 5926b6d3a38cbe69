/*
 * Holds the settle-in configuration as a boolean flag and a page URL string; with no constructor
 * assigning them, they stay false and null until set.
 */
package com.zc.hubei_news.ui.subcribe_horn.bean;

/**
 * 自媒体号入驻（注册）配置
 */
public class MediaRegisterConfigBean {
    private boolean openRegister;//是否开放入驻
    private String registerUrl;//入驻页面地址

    public boolean isOpenRegister() {
        return openRegister;
    }

    public void setOpenRegister(boolean openRegister) {
        this.openRegister = openRegister;
    }

    public String getRegisterUrl() {
        return registerUrl;
    }

    public void setRegisterUrl(String registerUrl) {
        this.registerUrl = registerUrl;
    }
}
