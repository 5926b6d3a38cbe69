/*
 * Keeps one timestamp string in the private NewMessage preferences file: saveUserMessageTime
 * records the current time as text, and getUserMessageTime reads it back.
 */
package com.zc.hubei_news.hepler;

import android.content.Context;
import android.content.SharedPreferences;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 存储和用户相关的信息
 */
public class UserMessageHelper {

    private static final String pref_file_name = "NewMessage";
    private static final String pref_key_time = "time";

    /**
     * 存入时间
     *
     * @param context
     */
     public static void saveUserMessageTime(Context context) {
        final SharedPreferences preferences = context.getSharedPreferences(pref_file_name, Context.MODE_PRIVATE);
        final String time = stampToDate(System.currentTimeMillis());
        final SharedPreferences.Editor edit = preferences.edit();
        edit.putString(pref_key_time, time);
        // apply writes to disk in the background, while the new value is visible to reads at once.
        edit.apply();
    }

    /**
     * 读取时间
     *
     * @param context
     * @return 保存的时间，没有时为空字符串
     */
    public static String getUserMessageTime(Context context) {
        final SharedPreferences preferences = context.getSharedPreferences(pref_file_name, Context.MODE_PRIVATE);
        return preferences.getString(pref_key_time, "");
    }




    /**
     * Formats epoch milliseconds as yyyy-MM-dd HH:mm:ss in the default time zone and locale,
     * making a new formatter on each call.
     */
    private static String stampToDate(long time) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        long lt = time;
        Date date = new Date(lt);
        return formatter.format(date);
    }
}
