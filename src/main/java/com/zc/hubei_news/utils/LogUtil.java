/*
 * Each logging method takes a tag and a message and discards them, since every body is empty.
 */
package com.zc.hubei_news.utils;

public class LogUtil {

    public static void v(String tag, String msg) {
    }

    public static void d(String tag, String msg) {
    }

    public static void i(String tag, String msg) {
    }

    public static void w(String tag, String msg) {
    }

    public static void e(String tag, String msg) {
    }

}
