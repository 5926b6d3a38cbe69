/*
 * Helpers for picking display titles, shortening text and turning strings into numbers, with
 * defaults instead of exceptions.
 */
package com.tj.tjbase.utils;

import android.text.TextUtils;

import java.text.DecimalFormat;

/**
 * 字符串格式化、数字转换
 */
public class StringUtils {

    /**
     * 搜索结果有高亮标题时用高亮标题，否则用原标题
     */
    public static String getTitle(String title, String hlTitle) {
        // TextUtils.isEmpty counts only null and "" as empty, so a highlight made only of spaces
        // still wins.
        if (!TextUtils.isEmpty(hlTitle)) {
            return hlTitle;
        }
        return title;
    }

    public static int toInt(String str) {
        return toInt(str, 0);
    }

    /**
     * 转为 int，为空或无法转换时返回 defValue
     */
    public static int toInt(String str, int defValue) {
        // Input made only of spaces passes this check, is trimmed to "" and then fails to parse,
        // which gives defValue.
        if (TextUtils.isEmpty(str)) {
            return defValue;
        }
        try {
            return Integer.parseInt(str.trim());
        } catch (Exception e) {
            return defValue;
        }
    }

    /**
     * 转为 float，为空或无法转换时为 0
     */
    public static float toFloat(String str) {
        if (TextUtils.isEmpty(str)) {
            return 0f;
        }
        try {
            return Float.parseFloat(str.trim());
        } catch (Exception e) {
            return 0f;
        }
    }

    /**
     * 保留一位小数，末尾的 0 去掉：1.25 -> "1.2"，3.0 -> "3"
     */
    public static String formatFloat(float value) {
        // A new DecimalFormat per call avoids sharing its mutable state. Its default half-even
        // rounding is why 1.25 gives "1.2".
        DecimalFormat format = new DecimalFormat("0.#");
        return format.format(value);
    }

    /**
     * 超过 maxLength 个字时截断并加 "..."
     */
    public static String format(String str, int maxLength) {
        if (str == null) {
            return "";
        }
        if (str.length() > maxLength) {
            // The length counts UTF-16 chars, so maxLength 3 turns "abcdef" into "abc...", which
            // is six chars long.
            return str.substring(0, maxLength) + "...";
        }
        return str;
    }

    /**
     * 把文本里转义的 "\n" 换成真正的换行，null 为 ""
     */
    public static String format_n(String str) {
        if (str == null) {
            return "";
        }
        // Replaces the two characters backslash and n, as found in text whose escapes were never
        // decoded.
        return str.replace("\\n", "\n");
    }
}
