package com.tj.tjbase.pagingList;

/**
 * 接口请求的url
 */
public interface CommonRequestUrl {

    /**
     * 首页数据
     */
    public final static String HOME_PAGE_DATA = "getHomePageData";

    /**
     * 栏目首页数据
     */
    public final static String COLUMN_HOME_PAGE_DATA = "getColumnHomePageData";

    /**
     * 主播列表数据接口
     */
    public final static String ANCHOR_LIST = "getAnchorList";

    /**
     * 活动列表数据接口
     */
    public final static String LIST_ACTIVITY = "listActivity";

}
