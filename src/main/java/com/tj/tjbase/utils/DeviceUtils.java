package com.tj.tjbase.utils;

import android.os.Build;
import android.provider.Settings;

import com.tj.tjbase.TJBase;

/**
 * 设备信息
 */
public class DeviceUtils {

    /**
     * 设备的 ANDROID_ID，取不到时为 ""
     */
    public static String getAndroidID() {
        String id = Settings.Secure.getString(TJBase.getInstance().getContext().getContentResolver(),
                Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    /**
     * 设备品牌
     */
    public static String getBrand() {
        return Build.BRAND;
    }
}
