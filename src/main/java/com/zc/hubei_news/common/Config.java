package com.zc.hubei_news.common;

/**
 * App build switches.
 */
public class Config {
    /**
     * 调试日志开关：L 只在为 true 时输出
     */
    public static boolean isDebug = false;
}
