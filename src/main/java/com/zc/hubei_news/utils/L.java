/*
 * Logging front end that drops every message unless Config.isDebug is set. p writes to standard
 * output, d and i go to android.util.Log, and v, w and e are forwarded to LogUtil, whose methods
 * have empty bodies.
 */
package com.zc.hubei_news.utils;

import android.util.Log;

import com.zc.hubei_news.common.Config;

public class L {
    public static void p(String str) {
        if (Config.isDebug)
            System.out.println(str);
    }

    public static void v(String TAG, String str) {
        if (Config.isDebug)
            LogUtil.v(TAG, str);
    }
    
    public static void d(String TAG, String str) {
        if (Config.isDebug)
            Log.d(TAG, str);
    }


    public static void i(String TAG, String str) {
        if (Config.isDebug)
            Log.i(TAG, str);
    }

    public static void w(String TAG, String str) {
        if (Config.isDebug)
            LogUtil.w(TAG, str);
    }

    public static void e(String TAG, String str) {
        if (Config.isDebug)
            LogUtil.e(TAG, str);
    }


}
