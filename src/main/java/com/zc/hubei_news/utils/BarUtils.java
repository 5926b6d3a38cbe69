/*
 * Sets the status bar color with ImmersionBar; the white and red helpers both delegate to
 * setStatusBarColor with a fixed color resource.
 */
package com.zc.hubei_news.utils;

import android.app.Activity;

import com.gyf.immersionbar.ImmersionBar;
import com.zc.hubei_news.R;

/**
 * 状态栏背景：isDark 为 true 表示背景为深色，文字用浅色，否则文字用深色
 */
public class BarUtils {

    /**
     * 白色状态栏
     */
    public static void setStatusBarBG(boolean isDark, Activity activity) {
        setStatusBarColor(R.color.white, isDark, activity);
    }

    /**
     * 红色状态栏
     */
    public static void setStatusBarBGWithLightRed(boolean isDark, Activity activity) {
        setStatusBarColor(R.color.red, isDark, activity);
    }

    /**
     * 指定颜色的状态栏，内容在状态栏之下
     *
     * @param colorRes 颜色资源
     */
    public static void setStatusBarColor(int colorRes, boolean isDark, Activity activity) {
        // statusBarDarkFont receives !isDark, so a dark background gets light text.
        // fitsSystemWindows(true) keeps content below the bar, and init applies the settings.
        ImmersionBar.with(activity)
                .statusBarColor(colorRes)
                .statusBarDarkFont(!isDark)
                .fitsSystemWindows(true)
                .init();
    }
}
