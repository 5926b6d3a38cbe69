/*
 * Read-only button switch from deserialized data: a code plus isShow, which defaults to false.
 */
package com.zc.hubei_news.bean;

/**
 * 首页功能按钮：按 code 配置是否显示
 */
public class AppFunButtonBean {
    private String code;
    private boolean isShow;

    public String getCode() {
        return code;
    }

    public boolean isIsShow() {
        return isShow;
    }
}
