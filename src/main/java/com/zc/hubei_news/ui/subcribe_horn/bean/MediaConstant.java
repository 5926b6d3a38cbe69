/*
 * Integer codes for media screens in three separate groups. Values overlap across groups, so a
 * number means something only together with the group it came from.
 */
package com.zc.hubei_news.ui.subcribe_horn.bean;

public class MediaConstant {

    public final static int Media_Recommend=1; //推荐
    public final static int Media_SubscribeFreChannel=2;

    public final static int ColunmMedia_SubMy=2; //我的订阅
    public final static int ColunmMedia_New=1;

    public static final int MEDIA_TYPE_RECOMMEND = 0; // 推荐
    public static final int MEDIA_TYPE_NEWS = 1; // 新闻
    public static final int MEDIA_TYPE_GOVERNMENT = 2; // 政府
    public static final int MEDIA_TYPE_INSTITUTION = 3; // 机构
    public static final int MEDIA_TYPE_STUDIO = 4; // 工作室
    public static final int MEDIA_TYPE_MY = -1; // 我的订阅
}
