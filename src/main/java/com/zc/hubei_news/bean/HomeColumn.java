/*
 * Defines plain int codes that identify columns, grouped into three numeric ranges: Home_ codes
 * run 1 to 26, Main_ codes 1001 to 1005 and Video_ codes 2001 to 2002.
 */
package com.zc.hubei_news.bean;

/**
 * 首页栏目<br/>
 *
 */

public class HomeColumn {


    /**
     * Home_ values run from 1 with no gaps or repeats, so a new Home_ code takes 27 if the run is
     * to stay unique.
     */
    public static final int Home_NEWS = 1;
    public static final int Home_TV = 2;
    public static final int Home_AUDIO = 3;
    public static final int Home_LIVE = 4;
    public static final int Home_BAOLIAO = 5;
    public static final int Home_HUODONG = 6;
    public static final int Home_ZHENGQI = 7;
    public static final int Home_YUEDU = 8;
    public static final int Home_PAY = 9;
    public static final int Home_WEATHER = 10;

    public static final int Home_TRAFFIC = 11;
    public static final int Home_BIKE = 12;
    public static final int Home_BUS = 13;
    public static final int Home_WEIBO = 14;
    public static final int Home_BIANMIN = 15;
    public static final int Home_SHOP = 16;
    public static final int Home_BUSINESS = 17;
    public static final int Home_LUNTAN = 18;
    public static final int Home_VOD = 19;
    public static final int Home_TAXI = 20;

    public static final int Home_SAO = 21;
    public static final int Home_SPECIAL = 22;
    public static final int Home_GUAHAO = 23;

    public static final int Home_ConvenientService = 24;

    public static final int Home_DropsOfVolunteer = 25;

    public static final int Home_TRANSPORT = 26;

    /**
     * Main_ codes start at 1001, well clear of the Home_ run, so a single switch can test both
     * groups without clashes.
     */
    public static final int Main_NEWS = 1001;
    public static final int Main_VIDEO = 1002;
    public static final int Main_DISTRICT = 1003;
    public static final int Main_READ_PAPER = 1004;
    public static final int Main_SERVICE = 1005;


    /**
     * Video_ codes start at 2001, a third range that overlaps neither of the others.
     */
    public static final int Video_SHORT_VIDEO = 2001;
    public static final int Video_LIVE_ROOM = 2002;


}
