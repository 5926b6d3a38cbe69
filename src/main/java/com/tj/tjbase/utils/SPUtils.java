/*
 * Reads and writes the app's private SharedPreferences file, whose name comes from TJBase. put
 * picks the typed setter from the value's runtime class.
 */
package com.tj.tjbase.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.tj.tjbase.TJBase;

/**
 * 应用 SharedPreferences（文件名为 TJBase.withSpFileName 配置的名称）的读写
 */
public class SPUtils {

    private static SharedPreferences getSp(Context context) {
        // The file name is looked up on every call, so TJBase must be configured before the first
        // read or write.
        return context.getSharedPreferences(TJBase.getInstance().getSpFileName(), Context.MODE_PRIVATE);
    }

    /**
     * 按值的类型保存：String、Integer、Boolean、Float、Long，其他类型存 toString()
     */
    public static void put(Context context, String key, Object object) {
        SharedPreferences.Editor editor = getSp(context).edit();
        if (object instanceof String) {
            editor.putString(key, (String) object);
        } else if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else {
            // Other types are stored as text, so a Double 1.5 becomes "1.5". Passing null to
            // putString removes the key.
            editor.putString(key, object == null ? null : object.toString());
        }
        // commit writes synchronously on the calling thread, and its success result is ignored.
        editor.commit();
    }

    public static String getString(Context context, String key, String defaultValue) {
        // Throws ClassCastException if the key was stored through put with a type other than
        // String.
        return getSp(context).getString(key, defaultValue);
    }
}
