/*
 * Six distinct int codes, 0x01 to 0x06, held as constants on a class with no state or methods, for
 * callers to compare against.
 */
package com.zc.hubei_news.bean;

public class ShakeType {

    public static final int HD_VOTE_SUC = 0x01;
    public static final int HD_SIGN_SUC = 0x02;
    public static final int VOTE_SUC = 0x03;
    public static final int LR_VOTE_SUC = 0x04;
    public static final int HD_UPWORK_SUC = 0x05;
    public static final int LR_COMMENT_SUC = 0x06;
}
