/*
 * Opens the app-private SharedPreferences file with the given name once, at construction, and
 * keeps it in a field.
 */
package com.zc.hubei_news.ui.baoliao.bean;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 按名称打开的 SharedPreferences（如字体设置 "font"）
 */
public class SharedPreferencesHelper {
    private SharedPreferences sharedPreferences;

    public SharedPreferencesHelper(Context context, String name) {
        sharedPreferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }
}
