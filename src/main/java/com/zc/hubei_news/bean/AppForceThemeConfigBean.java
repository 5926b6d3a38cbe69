/*
 * Deserialized wrapper exposing one AppThemeDataBean through getData; it may be null.
 */
package com.zc.hubei_news.bean;

import com.tj.huodong.bean.AppThemeDataBean;

/**
 * 强制主题配置
 */
public class AppForceThemeConfigBean {
    private AppThemeDataBean data;

    public AppThemeDataBean getData() {
        return data;
    }
}
