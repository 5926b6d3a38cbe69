/*
 * Fixed set of tracking sources. Each one pairs a page name with a section name, set once in the
 * constructor and read back through getPage and getSectionName.
 */
package com.tj.tjbase.bp;

/**
 * 活动的来源（埋点）：来源页面与版块名称
 */
public enum ActivitySource {
    HOME_LIST("首页", "新闻列表"),
    HOME_HOT("首页", "热门活动"),
    MINE_HOT("我的", "热门活动"),
    MINE_MY("我的", "我的活动"),
    SEARCH_INFO("搜索", "资讯"),
    SEARCH_ACTIVITY("搜索", "活动"),
    SERVICE_HOT("服务", "热门活动"),
    OTHER("其他", "其他");

    private final String page;
    private final String sectionName;

    ActivitySource(String page, String sectionName) {
        this.page = page;
        this.sectionName = sectionName;
    }

    public String getPage() {
        return page;
    }

    public String getSectionName() {
        return sectionName;
    }
}
