/*
 * Groups the home page configuration: the add-button icons, the top function buttons, a
 * FloatBtnBean list, theme settings from the base library's AppThemeBean, and a TopAI object. The
 * fields have package access, so classes in this package can read them without the accessors, and
 * every reference starts out null.
 */
package com.zc.hubei_news.bean;

import com.tj.tjbase.config.apptheme.ben.AppThemeBean;

import java.util.List;

/**
 * App主页配置详情数据
 */
public class AppHomeConfigData {

    //首页右上角添加图标
    AddTopBtn addTopBtn;

    // 顶部功能图标
    List<AppFunButtonBean> topBtn;
    /**
     * Null until set, not an empty list.
     */
    List<FloatBtnBean> floatBtn;
    AppThemeBean themeCfg;
    TopAI topAI;

    public AddTopBtn getAddTopBtn() {
        return addTopBtn;
    }

    public void setAddTopBtn(AddTopBtn addTopBtn) {
        this.addTopBtn = addTopBtn;
    }

    public List<AppFunButtonBean> getTopBtn() {
        return topBtn;
    }

    public void setTopBtn(List<AppFunButtonBean> topBtn) {
        this.topBtn = topBtn;
    }

    public List<FloatBtnBean> getFloatBtn() {
        return floatBtn;
    }

    public void setFloatBtn(List<FloatBtnBean> floatBtn) {
        this.floatBtn = floatBtn;
    }

    public AppThemeBean getThemeCfg() {
        return themeCfg;
    }

    public void setThemeCfg(AppThemeBean themeCfg) {
        this.themeCfg = themeCfg;
    }

    public TopAI getTopAI() {
        return topAI;
    }

    public void setTopAI(TopAI topAI) {
        this.topAI = topAI;
    }
}
