/*
 * Central table of ARouter path strings, one for each feature module, which callers build routes
 * from. Each path has the form "/group/name", because ARouter takes the group from the first
 * segment. A provider is only found if its registered path equals the string used here. For
 * example, TJ_AD must match the literal "/tjad/ad" that the ad wrapper's injector navigates to.
 */
package com.tj.tjbase.route;

/**
 * 组件路径
 * ARouter路径 不能只有一层
 */
public class RoutePath {

    public static final String TJ_APP = "/tjapp/app";
    public static final String TJ_WEB = "/tjweb/web";
    public static final String TJ_VIDEO = "/tjvideo/video"; //视频组建
    public static final String TJ_AUDIO = "/tjaudio/audio"; //音频组建
    public static final String TJ_VOTE = "/tjvote/vote";
    public static final String TJ_BAO_LIAO = "/tjbaoliao/baoliao";
    public static final String TJ_LIVE = "/tjlive/live";         // 移动直播
    public static final String TJ_MEDIASUB = "/tjmediasub/meidasub"; //我的订阅
    public static final String TJ_SHAKE = "/tjshake/tjshake"; //摇一摇
    public static final String TJ_INTEGRAL = "/tjjifeng/integral"; //积分
    public static final String TJ_SURVEY = "/tjsurvey/tjsurvey"; //调查问卷
    public static final String TJ_STUDY = "/tjstudy/tjstudy"; //学习
    /**
     * Must stay equal to the literal "/tjad/ad" in TJAdProviderImplWrap's generated injector.
     */
    public static final String TJ_AD="/tjad/ad";//广告
    public static final String TJ_SCAN = "/tjscan/san";//扫一扫
    public static final String TJ_REPORT = "/tjreport/tjreport";//报料
    public static final String TJ_WEATHER = "/tjweather/weather"; //气象
    public static final String TJ_USER = "/tjuser/user"; //用户信息

    public static final String TJ_SHARE = "/tjshare/share"; //分享
    public static final String TJ_INTEGRAL_SHOP = "/tjintegralshop/integralshop"; //积分商城

    public static final String TJ_ANCHOR_SHOW = "/tjAnchorShow/anchorShow"; //主播秀
    public static final String TJ_ACTIVITY = "/tjhuodong/tjhuodong"; //活动

}
