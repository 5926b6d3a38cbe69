/*
 * Small static helpers: resolve a Uri to a filesystem path, and test the device manufacturer and
 * brand against fixed names.
 */
package com.torvevo.update.utils;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

/**
 * 更新包安装用到的工具
 */
public class Utils {

    /**
     * content:// 地址对应的文件路径（MediaStore 的 DATA 列），查不到时为 null；file:// 地址直接取路径
     */
    public static String getRealPathFromURI(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        // file URIs already carry the path, so no query is needed.
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        String path = null;
        Cursor cursor = null;
        try {
            String[] projection = {MediaStore.MediaColumns.DATA};
            // Any exception from the query is caught and yields null, as do a null cursor, an
            // empty result and a missing DATA column.
            cursor = context.getContentResolver().query(uri, projection, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                if (index >= 0) {
                    path = cursor.getString(index);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return path;
    }

    /**
     * 是否华为/荣耀的系统
     */
    public static boolean isHuaWeiUI() {
        // Compared case-insensitively, so any casing matches; a null MANUFACTURER or BRAND simply
        // fails to match.
        return "huawei".equalsIgnoreCase(Build.MANUFACTURER) || "huawei".equalsIgnoreCase(Build.BRAND)
                || "honor".equalsIgnoreCase(Build.BRAND);
    }
}
