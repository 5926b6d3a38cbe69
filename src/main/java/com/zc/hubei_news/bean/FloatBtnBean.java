/*
 * Private fields with no accessors; only reflection-based JSON binding can fill or read them.
 */
package com.zc.hubei_news.bean;

/**
 * 首页悬浮按钮（Gson 按 floatBtn 的字段填充）
 */
public class FloatBtnBean {
    private String code;
    private String iconUrl;
    private String name;
    private boolean isShow;
    private int type;
    private String linkUrl;
}
