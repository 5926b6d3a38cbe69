/*
 * Serializable holder for the top-bar AI button settings: the show switch, target address and icon
 * address, all kept as strings.
 */
package com.zc.hubei_news.bean;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * 顶部AI实体类
 */

public class TopAI implements Serializable {

    /**
     * showAI : “右上角AI按钮的显示开关 0不显示，1显示”
     * urlAI : “AI按钮的跳转地址”
     * iconAI : “AI按钮中间的图标的地址”
     */

    private String showAI;
    private String urlAI;
    private String iconAI;

    public String getShowAI() {
        return showAI;
    }

    public void setShowAI(String showAI) {
        this.showAI = showAI;
    }

    public String getUrlAI() {
        return urlAI;
    }

    public void setUrlAI(String urlAI) {
        this.urlAI = urlAI;
    }

    public String getIconAI() {
        return iconAI;
    }

    public void setIconAI(String iconAI) {
        this.iconAI = iconAI;
    }

    /**
     * True only when showAI equals "1" exactly, so null, "0" or " 1" all give false.
     * TextUtils.equals accepts null without throwing.
     */
    public boolean isShow() {
        return TextUtils.equals(showAI, "1");
    }
}
