/*
 * Integer codes for timeline styles: sort control, follow control and horizontal scrolling
 * timeline.
 */
package com.zc.hubei_news.ui.news;

public class StyleType {
    public static final int STYLE_TYPE_TIMELINE_SORT = 14;//时间轴排序
    public static final int STYLE_TYPE_TIMELINE_FOLLOW = 15;//时间轴关注
    public static final int STYLE_TYPE_TIMELINE_HORIZONTAL = 16;//横向滑动时间轴
}
