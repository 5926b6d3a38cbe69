/*
 * Thin wrapper over the tjbase network check that adds a boolean connected test.
 */
package com.zc.hubei_news.utils;

import android.content.Context;

import com.tj.tjbase.utils.NetworkType;

/**
 * 网络状态
 */
public class NetUtils {

    /**
     * 当前网络类型：无网络、WIFI、移动网络
     */
    public static NetworkType getNetworkType(Context context) {
        return com.tj.tjbase.utils.Utils.getNetworkType(context);
    }

    /**
     * 是否已连接网络
     */
    public static boolean isNetworkConnected(Context context) {
        // Connected means any type other than NONE, so WIFI and mobile both count.
        return getNetworkType(context) != NetworkType.NONE;
    }
}
