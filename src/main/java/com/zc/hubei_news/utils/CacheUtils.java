/*
 * Persists small app settings and cached list text through SharedPreferenceUtils, with each
 * read/write pair using one fixed string key. When nothing has been stored, readers fall back to
 * an empty string for text and false for flags, so callers must treat "" as no cache.
 */
package com.zc.hubei_news.utils;

import android.content.Context;

/**
 * 本地缓存工具类
 */
public class CacheUtils {
    private static final String TAG = CacheUtils.class.getSimpleName();

    /**
     * 启动页列表缓存KEY
     */
    private static final String SPLASH_LIST = "SplashnList";

    /**
     * 栏目列表缓存KEY
     */
    private static final String COMPOSITE_COLUMN_List = "CompositeColumnList";
    /**
     * This process-wide flag is kept only in memory. Unlike the other values it is never written
     * to preferences, so it resets to false when the process restarts.
     */
    public static boolean isHomePage = false;
    /**
     * 是否包含路径数据包
     */
    private static final String NEED_INATALL_PATHPACK = "hasePathPackage";

    /**
     * 隐藏默认工具类构造函数
     */
    private CacheUtils() {
    }

    /**
     * 保存是否包含路径包已安装
     */
    public static void wirteNeedInatallPathPack(Context context, boolean isInstall) {
        SharedPreferenceUtils.putBoolean(context, NEED_INATALL_PATHPACK, isInstall);
    }

    /**
     * 读取路径包安装标志位
     */
    public static Boolean readNeedInatallPathPack(Context context) {
        return SharedPreferenceUtils.getBoolean(context, NEED_INATALL_PATHPACK, false);
    }

    /**
     * 保存启动页列表缓存
     */
    public static void writeSplashList(Context context, String splash) {
        SharedPreferenceUtils.putString(context, SPLASH_LIST, splash);
    }

    public static String readSplashList(Context context) {
        return SharedPreferenceUtils.getString(context, SPLASH_LIST, "");
    }

    public static void writeCompositeList(Context context, String compositeList) {
        SharedPreferenceUtils.putString(context, COMPOSITE_COLUMN_List, compositeList);
    }

    public static String readCompositeList(Context context) {
        return SharedPreferenceUtils.getString(context, COMPOSITE_COLUMN_List, "");
    }

    /**
     * 按栏目名写入列表缓存
     */
    public static void writeList(Context context, String columnName, String list) {
        // columnName is used directly as the preference key, so it shares one key space with the
        // fixed keys in this class. A column named "theme_gray", for example, would share its
        // entry with the gray-theme flag.
        SharedPreferenceUtils.putString(context, columnName, list);
    }

    public static String readList(Context context, String columnName) {
        return SharedPreferenceUtils.getString(context, columnName, "");
    }

    private static final String JPUSH_REGISTRATION_ID = "registrationId";

    public static void setRegistrationId(Context context, String registrationId) {
        SharedPreferenceUtils.putString(context, JPUSH_REGISTRATION_ID, registrationId);
    }

    public static String getRegistrationId(Context context) {
        // Returns "" until setRegistrationId has stored a value.
        return SharedPreferenceUtils.getString(context, JPUSH_REGISTRATION_ID, "");
    }

    private static final String THEME_GRAY = "theme_gray";

    public static void setGrayTheme(Context context, boolean isGray) {
        SharedPreferenceUtils.putBoolean(context, THEME_GRAY, isGray);
    }

    public static boolean isGrayTheme(Context context) {
        // Defaults to false, so the gray theme is off until setGrayTheme(context, true) has been
        // called.
        return SharedPreferenceUtils.getBoolean(context, THEME_GRAY, false);
    }

}
