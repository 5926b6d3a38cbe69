/*
 * Integer codes for the kinds of items and blocks a news list can contain, kept as constants in a
 * class that cannot be instantiated. The values are not sequential and include negatives, such as
 * WEATHER -1 and THREE_PIC_LEFT_BIG -24, the negative of THREE_PIC 24. Some three-digit codes sit
 * next to a two-digit one: RECOMMEND_SHORT_VIDEO_STACK 321 beside RECOMMEND_SHORT_VIDEO 32, and
 * RIGHT_SINGLE_SMALL_PIC_NO 370 beside 37. No two names share a value, so each can serve as a
 * switch label or a RecyclerView view type.
 */
package com.zc.hubei_news.ui.news;

/**
 * 新闻类型
 */
public class ItemType {

    /**
     * The private constructor leaves the class as a holder of static constants only.
     */
    private ItemType() {
    }

    public static final int WEATHER = -1; //天气

    /**
     * 141 and 142 are adjacent codes for the two special entries.
     */
    public static final int SPECIAL_ENTRY_ONE = 141; //专题入口一

    public static final int SPECIAL_ENTRY_TWO = 142; //专题入口二

    public static final int SHOW_CHANNEL_LIST = 160; //显示栏目列表

    /**
     * 161 to 163 form a run of live-group codes, continuing from SHOW_CHANNEL_LIST 160 and
     * followed by HU_VIDEO_GROUP 164.
     */
    public static final int LIVE_GROUP_HORIZONTAL = 161;

    public static final int LIVE_GROUP_FLASH = 162;

    public static final int LIVE_GROUP_VERTICAL = 163;

    public static final int HU_VIDEO_GROUP = 164; //"点击", "type": 164,

    /**
     * 151 to 153 are adjacent group-block codes, sitting between MEDIA_MATRIX 150 and
     * SHOW_CHANNEL_LIST 160.
     */
    public static final int SPECIAL_GROUP = 151; //专题组

    public static final int COLUMN_GROUP = 152; //栏目组

    public static final int COLUMN_GROUP_SCROLL = 153; //"滑动", "type": 153,153 Id

    public static final int SPECIAL = 7; //专题，适用于专题推荐

    public static final int TWENTY_FOUR_HOT = 43; // 24小时热点

    public static final int ACTIVITY = 1;//活动

    public static final int NEWS = 5; //文章

    public static final int MEDIA_NUM = 20; //新媒体数量

    public static final int RELATED_SELF_MEDIA = 39;

    public static final int RELATED_SINGLE_SELF_MEDIA = 40;

    public static final int BIG_PIC = 23;

    public static final int GROUPBUY = 17;

    public static final int LIVEROOM = 4; //直播间

    public static final int VIDEO = 9; //视频区

    public static final int AD = 8; //广告

    public static final int FOLLOW = 38;

    /**
     * 71 to 75 are the special-topic block codes, declared out of numeric order as 73, 71, 74, 72,
     * 75.
     */
    public static final int SPECIAL_COLUMN_LEADER_PROVINCE = 73;//专题头条+栏目头条+推荐头条+七宝拼图+省份通道

    public static final int SPECIAL_COLUMN_LEADER = 71;//专题头条+栏目头条:

    public static final int SPECIAL_HIGHLIGHTS = 74;//专题新闻

    public static final int SPECIAL_TIME_LINE = 72;//专题时间线

    public static final int SPECIAL_UNION_DISTRICT = 75;//专题联动

    public static final int SPECIAL_HORIZONTAL_LIST = 29;//专题横排列表

    public static final int SPECIAL_HORIZONTAL_LIST_SMALL = 42;//专题横排列表（小）

    public static final int SPECIAL_HORIZONTAL_LIST_HOVER = 100;//悬浮

    public static final int SURVEY = 10;

    public static final int VOTE = 3;

    public static final int THREE_PIC = 24;

    public static final int THREE_PIC_LEFT_BIG = -24;

    public static final int LIVE_YUYUE = 31; //预约直播

    public static final int NEWS_BANNER = 30;//新闻头条

    public static final int NEWS_BANNER_OR_BIG_BANNER = 45;//新闻头条or大图新闻

    public static final int NEWS_BANNER_RETUI = 46;//新闻头条or热推新闻

    /**
     * AD_LIST_SCROLL 281 is a separate code from AD 8.
     */
    public static final int AD_LIST_SCROLL = 281;

    public static final int AUDIO = 11;

    public static final int BAO_LIAO = 16;

    public static final int TOP_SCROLL_NEWS = 26; //上下滚动新闻

    public static final int TODAY_FLASH = 27; //今日快报

    public static final int TODAY_FLASH_BG = 61;//今日快报背景图

    public static final int MEDIA_MATRIX = 150;//新媒体矩阵

    public static final int NO_PIC = 21;//无图新闻

    public static final int EXPLICIKLINK = 12;//外链

    public static final int GALLERY = 6;//图集


    public static final int SPECIAL_COLUMN = 13;//栏目

    public static final int SCROLL_AREA = 25; //可视窗口内滚动

    public static final int LIVEROOM_SMALL = 44; //直播间(栏目页)（小卡片）

    public static final int RECOMMEND_SHORT_VIDEO = 32; //短视频推荐

    public static final int RECOMMEND_SHORT_VIDEO_STACK = 321; //短视频推荐 栈

    public static final int SPECIAL_LONG_PIC = 28; //专题分割长图

    public static final int SPECIAL_LONG_PIC_TWO_TITLE = 41; //专题分割长图

    public static final int SELF_MEDIA_MAIN = 36;

    public static final int RIGHT_SINGLE_SMALL_PIC = 37;//频道单行滚动

    public static final int RIGHT_SINGLE_SMALL_PIC_NO = 370;//频道单行滚动（没有新闻，有文字）

    public static final int SELLER = 18; //秒杀

    public static final int TV = 19; //电视台直播

    /**
     * 91 to 94 cover the video variants, also declared out of order as 91, 93, 92, 94.
     */
    public static final int VIDEO_SMALL = 91; //小视频（不播放）

    public static final int VIDEO_SMALL_IN_NEWS = 93;//专题新闻中的小视频(点击播放)

    public static final int VIDEO_VERTICAL = 92; //竖版视频（不播放）

    public static final int VIDEO_IN_NEWS = 94; //横版视频（不播放）

    public static final int SINGLE_PIC = 22; //单图

}
