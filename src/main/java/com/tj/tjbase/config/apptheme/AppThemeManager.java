/*
 * Keeps one process-wide theme setting, read from and written to the "config" SharedPreferences
 * file as a JSON string under app_theme_json. savaAppTheme stores raw JSON and drops the cached
 * bean. getAppTheme parses the stored JSON with Gson into an AppThemeBean and caches it.
 * isGrayTheme answers from the cache when present and otherwise loads first. setGrayTheme changes
 * only the cached bean, so its value lasts until the next getAppTheme or savaAppTheme call
 * replaces or clears it. TJBase must hold a context before the preferences are first opened.
 */
package com.tj.tjbase.config.apptheme;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.tj.tjbase.TJBase;
import com.tj.tjbase.config.apptheme.ben.AppThemeBean;

import java.lang.reflect.Modifier;

/**
 * 功能：AppThemeManager(APP公共主题控制)
 */

public class AppThemeManager {
    private static final String TAG = "AppThemeManager";
    private static AppThemeManager manager;
    private AppThemeBean appThemeBean;
    private static String APP_THEME_JSON = "app_theme_json";
    private static SharedPreferences sp;

    public static AppThemeManager getInstance() {
        if (manager == null) {
            synchronized (AppThemeManager.class) {
                if (manager == null) {
                    manager = new AppThemeManager();
                }
            }
        }
        return manager;
    }

    public void setGrayTheme(boolean isGray) {
        if (appThemeBean == null) {
            appThemeBean = new AppThemeBean();
            appThemeBean.setIsGray(isGray);
        } else {
            appThemeBean.setIsGray(isGray);
        }
    }

    public boolean isCustomTheme() {
        // Fixed answer: reports no custom theme regardless of stored data.
        return false;
    }

    public void savaAppTheme(String appThemejson) {
        if (appThemeBean != null) {
            // Clearing the cache makes the next isGrayTheme call reparse the newly saved JSON.
            appThemeBean = null;
        }
        if (sp == null) {
            sp = TJBase.getInstance().getContext().getSharedPreferences("config", Context.MODE_PRIVATE);
        }
        SharedPreferences.Editor editor = sp.edit();
        Log.e(TAG, "savaAppThemeConfig -->json==" + appThemejson);
        editor.putString(APP_THEME_JSON, appThemejson);
        editor.apply();
    }

    public AppThemeBean getAppTheme() {
        if (sp == null) {
            sp = TJBase.getInstance().getContext().getSharedPreferences("config", Context.MODE_PRIVATE);
        }
        GsonBuilder gsonBuilder = new GsonBuilder();
        //不转换 final、transient、static 修饰的字段
        gsonBuilder.excludeFieldsWithModifiers(Modifier.FINAL, Modifier.TRANSIENT, Modifier.STATIC);
        Gson gson = gsonBuilder.create();

        String appThemejson = sp.getString(APP_THEME_JSON, null);
        Log.e(TAG, "getAppTheme -->appThemejson==" + appThemejson);
        try {
            // When nothing is stored, Gson returns null for the null string, which gives the
            // default bean below; if parsing throws, the previously cached bean is kept.
            appThemeBean = gson.fromJson(appThemejson, AppThemeBean.class);
        }catch (Exception e){
            e.printStackTrace();
        }

        if (appThemeBean == null) {
            appThemeBean = new AppThemeBean();
        }
        return appThemeBean;
    }

    public boolean isGrayTheme() {
        if (appThemeBean != null) {
            return appThemeBean.isIsGray();
        } else {
            AppThemeBean  appThemeBean = getAppTheme();
            return appThemeBean.isIsGray();
        }
    }

}
