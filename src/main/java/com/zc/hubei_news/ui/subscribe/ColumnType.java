/*
 * Names the integer content-type codes of columns as constants, including two column-level codes,
 * 99 and 100, kept apart from the rest.
 */
package com.zc.hubei_news.ui.subscribe;

public class ColumnType {

    public static final int NEWS = 0;
    public static final int LIVE = 2;
    public static final int RADIO = 3;
    public static final int LIVEROOM = 4;
    public static final int GALLERY = 6;
    public static final int VIDEO = 9;
    public static final int AUDIO = 11;
    public static final int POLITICS = 15;
    public static final int SUBSCIBE_HORN = 17;//订阅号
    public static final int SHORT_VIDEO = 18;

    public static final int COLUMN_SHORT_VIDEO = 99;//短视频
    public static final int COLUMN_LINK = 100;//专栏链接

    /**
     * Private, so the class is used only through its static constants.
     */
    private ColumnType() {
    }
}
