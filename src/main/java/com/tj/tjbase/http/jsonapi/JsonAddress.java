package com.tj.tjbase.http.jsonapi;

/**
 * 静态 JSON 数据的地址（相对 TJBase.getJsonHost()）
 */
public class JsonAddress {
    /** 栏目首页数据 */
    public static final String columnHomePageData = "getColumnHomePageData";
    /** 首页数据 */
    public static final String homePageData = "getHomePageData";
    /** 活动列表 */
    public static final String listActivity = "listActivity";
    /** 爆料发布渠道 */
    public static final String listDiscloseChannel = "listDiscloseChannel";
}
