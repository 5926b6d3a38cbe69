/*
 * Switches the style of the system bar icons by editing the flags on the activity's decor view.
 * Both methods leave all other flags as they are and do nothing below API 23. The navigation bar
 * flag is only changed from API 26 on.
 */
package com.zc.hubei_news.view;

import android.app.Activity;
import android.os.Build;
import android.view.View;

/**
 * 状态栏、导航栏文字颜色
 */
public class StatusAndSystemBarUtils {

    /**
     * 深色背景：状态栏浅色文字
     */
    public static void setDarkMode(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decorView = activity.getWindow().getDecorView();
            int flags = decorView.getSystemUiVisibility();
            // Clearing the light flag gives light icons, which suit dark bars.
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // The light navigation bar flag exists only from API 26 (O).
                flags &= ~View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
            }
            decorView.setSystemUiVisibility(flags);
        }
    }

    /**
     * 浅色背景：状态栏深色文字
     */
    public static void setLightMode(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decorView = activity.getWindow().getDecorView();
            int flags = decorView.getSystemUiVisibility();
            // Setting the light flag gives dark icons, which suit light bars.
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                flags |= View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
            }
            decorView.setSystemUiVisibility(flags);
        }
    }
}
