/*
 * Static helpers that read device and app details: ANDROID_ID, brand, app label, version name and
 * code, and screen width. Some of them use App.getInstance and others take a Context.
 */
package com.zc.hubei_news.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;

import com.zc.hubei_news.base.App;

/**
 * 设备与应用信息
 */
public class DeviceUtils {

    /**
     * A private constructor stops the class from being instantiated.
     */
    private DeviceUtils() {
    }

    /**
     * ANDROID_ID，取不到时为空字符串
     */
    @SuppressLint("HardwareIds")
    public static String getAndroidID() {
        // A null result becomes "", so callers never get null.
        String id = Settings.Secure.getString(App.getInstance().getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    /**
     * 设备品牌
     */
    public static String getBrand() {
        return Build.BRAND;
    }

    /**
     * 应用名称
     */
    public static String getAppName() {
        Context context = App.getInstance();
        ApplicationInfo info = context.getApplicationInfo();
        // Wraps the label, which is a CharSequence, in String.valueOf to return a String.
        return String.valueOf(context.getPackageManager().getApplicationLabel(info));
    }

    public static String getVersionName(Context context) {
        PackageInfo info = getPackageInfo(context);
        // Returns "" when the package info cannot be read.
        return info == null ? "" : info.versionName;
    }

    public static int getVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        // Returns 0 when the package info cannot be read.
        return info == null ? 0 : info.versionCode;
    }

    public static int getScreenWidth(Context context) {
        // Pixel width of the current display metrics, which follows the current orientation.
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    private static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }
}
