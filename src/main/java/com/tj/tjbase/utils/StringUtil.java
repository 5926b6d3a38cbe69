/*
 * Null-tolerant string checks and integer parsing that fall back to a default instead of throwing.
 */
package com.tj.tjbase.utils;

/**
 * 字符串判空、转换
 */
public class StringUtil {

    /**
     * null、空串、全空白或 "null" 都算空
     */
    public static boolean isEmpty(String str) {
        return str == null || str.trim().length() == 0 || "null".equalsIgnoreCase(str.trim());
    }

    /**
     * 转为 int，无法转换时为 0
     */
    public static int string2int(String str) {
        try {
            // The string is trimmed first, so " 42 " gives 42. Null or "4.2" reaches the catch and
            // gives 0.
            return Integer.parseInt(str.trim());
        } catch (Exception e) {
            return 0;
        }
    }
}
