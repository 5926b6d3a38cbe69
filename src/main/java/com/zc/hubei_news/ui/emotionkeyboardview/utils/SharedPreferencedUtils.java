package com.zc.hubei_news.ui.emotionkeyboardview.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 简单的本地开关存储（如键盘高度、直播预约状态）
 */
public class SharedPreferencedUtils {

    private static final String FILE_NAME = "emotion_keyboard_sp";

    private static SharedPreferences getSp(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(Context context, String key, boolean defaultValue) {
        return getSp(context).getBoolean(key, defaultValue);
    }

    public static void setBoolean(Context context, String key, boolean value) {
        getSp(context).edit().putBoolean(key, value).apply();
    }

    public static int getInt(Context context, String key, int defaultValue) {
        return getSp(context).getInt(key, defaultValue);
    }

    public static void setInt(Context context, String key, int value) {
        getSp(context).edit().putInt(key, value).apply();
    }
}
