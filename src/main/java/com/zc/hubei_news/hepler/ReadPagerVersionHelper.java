/*
 * getVersion reads the static field, which starts at VERSION_UNKNOWN.
 */
package com.zc.hubei_news.hepler;

/**
 * 数字报版本：1 为新版，其他为旧版；-1 表示未指定，由页面向服务端查询
 */
public class ReadPagerVersionHelper {

    public static final int VERSION_UNKNOWN = -1;

    private static int version = VERSION_UNKNOWN;

    public static int getVersion() {
        return version;
    }
}
