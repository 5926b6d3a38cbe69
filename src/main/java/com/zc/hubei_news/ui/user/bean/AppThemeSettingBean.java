/*
 * Maps the theme-list response: a suc status, a message, and a data object whose appTheme field
 * holds the list of AppThemeDataBean entries.
 */
package com.zc.hubei_news.ui.user.bean;

import com.tj.huodong.bean.AppThemeDataBean;
import java.util.List;

/**
 * 主题列表（listAppTheme）
 */
public class AppThemeSettingBean {
    private int suc;
    private String message;
    private DataBean data;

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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Nests the theme list under data.appTheme. The list stays null until it is set.
     */
    public static class DataBean {
        private List<AppThemeDataBean> appTheme;

        public List<AppThemeDataBean> getAppTheme() {
            return appTheme;
        }

        public void setAppTheme(List<AppThemeDataBean> appTheme) {
            this.appTheme = appTheme;
        }
    }
}
