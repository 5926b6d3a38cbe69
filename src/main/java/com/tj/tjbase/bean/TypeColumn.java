package com.tj.tjbase.bean;

/**
 * 子模块
 */
public enum TypeColumn {
    /**
     * 新闻
     */
    NEWS,
    /**
     * 视频
     */
    VIDEO,
    /**
     * 直播
     */
    LIVE,
    /**
     * 电台
     */
    RADIO,
    /**
     * 直播间
     */
    LIVEROOM,
    /**
     * 图集
     */
    GALLERY,

    /**
     * 团购
     */
    GROUPBUY,
    /**
     * 商家
     */
    SELLER,
    /**
     * 问卷
     */
    SURVEY,

    /**
     * 音频
     */
    AUDIO,
    /**
     * 主播
     */
    SHOW_HOST;
}
