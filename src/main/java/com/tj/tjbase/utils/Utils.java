/*
 * Static helpers for network checks, settings shortcuts, dp conversion, phone-number checks, time
 * parsing, relative-time text, and turning a video Uri into a file path. The time helpers build a
 * new SimpleDateFormat on each call.
 */
package com.tj.tjbase.utils;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.TextUtils;

import com.tj.tjbase.common.ConfigKeep;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 通用工具：网络、尺寸、时间、号码校验
 */
public class Utils {

    /**
     * 当前网络类型：无网络、WIFI、移动网络
     */
    public static NetworkType getNetworkType(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager and a network that is not yet connected both count as
        // NONE.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return NetworkType.NONE;
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return NetworkType.WIFI;
        }
        // Any connected type other than Wi-Fi, such as Ethernet, is reported as MOBILE.
        return NetworkType.MOBILE;
    }

    /**
     * 能否直接播放：非移动网络，或用户已允许移动网络播放
     */
    public static boolean isCanMobileNetPlay(Context context) {
        if (getNetworkType(context) != NetworkType.MOBILE) {
            return true;
        }
        // Only on mobile data does the stored setting decide; the answer comes from
        // ConfigKeep.isAllowPlay, called with false.
        return ConfigKeep.isAllowPlay(false);
    }

    /**
     * 打开本应用的系统设置页（权限设置）
     */
    public static void toAppSelfSetting(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The Uri with the "package" scheme and this app's name selects this app's details page.
        intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel; for example, 10dp at density
        // 2.75 is 27.5 + 0.5 = 28px.
        return (int) (dpValue * scale + 0.5f);
    }

    public static int string2int(String str) {
        return StringUtil.string2int(str);
    }

    /**
     * 是否为11位手机号
     */
    public static boolean isAllMobileNumber(String mobile) {
        // Matches exactly 11 digits starting with 1. Spaces, dashes or a country prefix make it
        // fail.
        return !TextUtils.isEmpty(mobile) && mobile.matches("^1\\d{10}$");
    }

    /**
     * 按格式把时间字符串转为毫秒，无法解析时为 0
     */
    public static long getLongTime(String time, String pattern) {
        try {
            Date date = new SimpleDateFormat(pattern, Locale.getDefault()).parse(time);
            // Parsing stops at the first character the pattern does not cover, so trailing text
            // after a matching prefix is accepted.
            return date == null ? 0 : date.getTime();
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * "yyyy-MM-dd HH:mm:ss" 精确到分钟："yyyy-MM-dd HH:mm"，无法解析时原样返回
     */
    public static String getTimeMM(String time) {
        long longTime = getLongTime(time, "yyyy-MM-dd HH:mm:ss");
        // A result of 0 marks a failed parse, so the original text is returned instead of a
        // formatted epoch time.
        if (longTime == 0) {
            return time;
        }
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date(longTime));
    }

    /**
     * 只保留日期部分："2020-01-02 10:00:00" -> "2020-01-02"
     */
    public static String cutDate(String time) {
        // Null, empty, and strings of 10 chars or fewer come back unchanged.
        if (TextUtils.isEmpty(time) || time.length() <= 10) {
            return time;
        }
        return time.substring(0, 10);
    }

    /**
     * 48小时内显示为“刚刚 / x分钟前 / x小时前”，更早的显示日期；showYear 为 true 时带年份
     */
    public static String getHumanizationTimeBL48(long time, boolean showYear) {
        long diff = System.currentTimeMillis() - time;
        // A time in the future is clamped to 0 and shows 刚刚.
        if (diff < 0) {
            diff = 0;
        }
        long minute = 60 * 1000L;
        long hour = 60 * minute;
        if (diff < minute) {
            return "刚刚";
        } else if (diff < hour) {
            return diff / minute + "分钟前";
        } else if (diff < 48 * hour) {
            return diff / hour + "小时前";
        }
        return new SimpleDateFormat(showYear ? "yyyy-MM-dd" : "MM-dd", Locale.getDefault()).format(new Date(time));
    }

    /**
     * 由 Uri 取视频文件路径，取不到时用 Uri 的 path
     */
    public static String getVideoPathForUri(Context context, Uri uri) {
        String path = null;
        Cursor cursor = null;
        try {
            // Reads the DATA column, which may be missing or empty for some providers. Any query
            // error is logged and then handled by the fallback below.
            cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Video.Media.DATA}, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                // Closing in finally releases the cursor even when reading throws.
                cursor.close();
            }
        }
        // When nothing was read, the Uri's own path part is returned, and that may be null.
        return TextUtils.isEmpty(path) ? uri.getPath() : path;
    }
}
