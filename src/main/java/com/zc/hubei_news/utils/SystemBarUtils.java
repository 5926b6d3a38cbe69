/*
 * Reads the status bar height in pixels from the platform dimension resource, and returns 0 when
 * that resource is absent.
 */
package com.zc.hubei_news.utils;

import android.content.Context;

/**
 * 系统栏尺寸
 */
public class SystemBarUtils {

    /**
     * 状态栏高度，取不到时为 0
     */
    public static int getStatusBarHeight(Context context) {
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            return context.getResources().getDimensionPixelSize(resourceId);
        }
        return 0;
    }
}
