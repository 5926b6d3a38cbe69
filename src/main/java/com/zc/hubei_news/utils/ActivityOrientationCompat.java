/*
 * Holds one static helper that forces an activity into portrait on every Android version except
 * 8.0 (API 26), where the requested orientation is left unchanged. Instances cannot be created.
 */
package com.zc.hubei_news.utils;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Build;

/**
 * 用于兼容Android版本进行Activity方向适配
 */
public final class ActivityOrientationCompat {
    private ActivityOrientationCompat() {
    }

    /**
     * 除了Android 8.0(API 26)不适配，其他强制竖屏显示
     */
    public static void requestPortraitUnlessAndroidO(final Activity activity) {
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

}
