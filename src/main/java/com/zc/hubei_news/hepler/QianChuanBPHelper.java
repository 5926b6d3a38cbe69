/*
 * Builds analytics events and sends each one as a JSON string through Api.hinaDataUp under an
 * event name. Every public method starts from getCommonParams, which adds device, network,
 * location and first-visit-today fields. It then adds its own event fields, and many also add the
 * article-spread fields under the FANWEN_* keys. The convenience overloads fill in default values
 * and chain down to one full method per event. Static state links some events: loginButtonClick
 * and the search-click methods store start times that loginSuccess and searchKeywordResultShow
 * later read. A SharedPreferences file keeps the last timestamp of each event name, which is what
 * the first-visit-today flag is computed from.
 */
package com.zc.hubei_news.hepler;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Build;
import android.text.TextUtils;

import com.tj.tjbase.bean.ThirdPlatform;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.bp.ActivitySource;
import com.tj.tjbase.common.ConfigKeep;
import com.tj.tjbase.utils.GsonTool;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zc.hubei_news.api.Api;
import com.zc.hubei_news.base.App;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.utils.DeviceUtils;
import com.zc.hubei_news.utils.NetworkUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.TimeZone;

/**
 * Every method here is static and reads app-wide singletons such as App, User and ConfigKeep, so
 * callers never hold an instance; the nested types supply search-method labels, login-method codes
 * and a click-listener contract used alongside these events.
 */
public class QianChuanBPHelper {

    /**
     * Name of the SharedPreferences file in which isFirstVisitToday stores, under each event name,
     * the epoch-millisecond time that event was last built.
     */
    private static final String PREF_NAME = "qianchuan";
    /**
     * One day in milliseconds, used by isFirstVisitToday; the product 86,400,000 fits in an int,
     * so it is computed without overflow before being widened to long.
     */
    private static final long DAY = 24 * 60 * 60 * 1000;
    /**
     * Shared formatter that renders the current moment as year-month-day hour:minute:second in the
     * default time zone; remarkPublish uses it for e_release_time.
     */
    private static final SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);

    /**
     * Epoch milliseconds of the most recent loginButtonClick; it stays 0 until the first click in
     * this process and is read only through getLoginEventDuration.
     */
    private static long clickLoginStartTime;
    /**
     * Epoch milliseconds of the most recent search click, reset by both clickSearch and
     * clickHistoricalKeyWordsSearch and consumed by searchKeywordResultShow as the start of
     * e_event_duration.
     */
    private static long clickSearchStartTime;

    /**
     * Payload keys for the article-spread fields; putFanwenArticle and the comment, share, collect
     * and like events write them next to their own e_* keys.
     */
    private static final String FANWEN_ARTICLE_ID = "articleId";
    private static final String FANWEN_TITLE = "title";
    private static final String FANWEN_LINK_URL = "eventLinkUrl";
    private static final String FANWEN_START_TIME = "activeStartTime";
    private static final String FANWEN_END_TIME = "activeEndTime";
    private static final String FANWEN_CHANNEL_ID = "eventChannelClassId";
    private static final String FANWEN_CHANNEL_NAME = "eventChannelClassName";
    private static final String FANWEN_PHONETIC_READING = "phoneticReading";
    private static final String FANWEN_FONT_SIZE = "fontSize";
    private static final String FANWEN_READ_TYPE = "readType";
    private static final String FANWEN_DURATION = "duration";
    private static final String FANWEN_INTO_METHOD = "intoMethod";
    private static final String FANWEN_COMMENT_TYPE = "commentType";
    private static final String FANWEN_SHARE_TYPE = "shareType";
    private static final String FANWEN_LIKE_TYPE = "likeType";
    private static final String FANWEN_COLLECT_TYPE = "collectType";

    /**
     * Labels for how the reader reached an article, sent under intoMethod; the overloads that take
     * no entry method pass INTO_METHOD_ARTICLE_LIST.
     */
    public static final String INTO_METHOD_ARTICLE_LIST = "文章列表点击";
    public static final String INTO_METHOD_PUSH = "推送消息点击";
    public static final String INTO_METHOD_SHORTCUT = "快捷方式打开";
    public static final String INTO_METHOD_SHARE_URL = "分享地址点击";
    public static final String INTO_METHOD_OTHER_APP = "其他APP打开";

    /**
     * Opened lazily by getPrefs; volatile so the double-checked lock there publishes a fully
     * assigned reference to other threads.
     */
    private static volatile SharedPreferences sPrefs;

    /**
     * Milliseconds since the last loginButtonClick. If no click happened in this process the start
     * is still 0, so the result equals the current epoch time in milliseconds.
     */
    private static long getLoginEventDuration() {
        return System.currentTimeMillis() - clickLoginStartTime;
    }

    /***
     * APP打开
     *
     * @param isHot 是否是热启动
     */
    public static void appStart(boolean isHot) {
        // Delegates with a fixed open-method label, so openApp is always present for this
        // overload.
        appStart(isHot, "直接打开");
    }

    /**
     * APP打开
     *
     * @param isHot        是否是热启动
     * @param openAppInfo 打开方式
     */
    public static void appStart(boolean isHot, String openAppInfo) {
        // getCommonParams runs first, so this call also updates the stored last time for the
        // H_AppStart key; activeStartTime is the current time in whole seconds, not milliseconds.
        Map<String, Object> map = getCommonParams("H_AppStart");
        map.put(FANWEN_START_TIME, System.currentTimeMillis() / 1000);
        // openApp is left out entirely when the caller passes null or an empty string.
        putIfNotEmpty(map, "openApp", openAppInfo);
        Api.hinaDataUp("H_AppStart", GsonTool.getGson().toJson(map));
    }

    /**
     * APP退出
     */
    public static void appEnd() {
        // activeEndTime uses whole seconds, the same unit as activeStartTime in appStart.
        Map<String, Object> map = getCommonParams("AppEnd");
        map.put(FANWEN_END_TIME, System.currentTimeMillis() / 1000);
        Api.hinaDataUp("AppEnd", GsonTool.getGson().toJson(map));
    }

    /**
     * 登录按钮点击
     *
     * @param loginMethod 登录方式
     */
    public static void loginButtonClick(int loginMethod) {
        // The timestamp is stored before the event is sent so that a later loginSuccess or
        // loginFailure measures its e_event_duration from this click.
        clickLoginStartTime = System.currentTimeMillis();
        Map<String, Object> map = getCommonParams("loginButton_Click");
        // The method code is sent here as a string, while the shared loginSuccess builder puts the
        // same code as an int.
        map.put("e_login_method", String.valueOf(loginMethod));
        Api.hinaDataUp("loginButton_Click", GsonTool.getGson().toJson(map));
    }

    /**
     * 点击搜索tab按钮
     */
    public static void clickSearchTab() {
        Map<String, Object> map = getCommonParams("click_search_tab");
        // Reuses the first-visit flag that getCommonParams just computed for this event name, so
        // this line must stay after that call.
        map.put("e_is_first_event", map.get("e_first_visit_today"));
        Api.hinaDataUp("click_search_tab", GsonTool.getGson().toJson(map));
    }

    /**
     * 点击搜索按钮
     */
    public static void clickSearch() {
        // Passing empty strings leaves out both queryMethod and eventSearchWord, but the search
        // start time is still reset.
        clickSearch("", "");
    }

    /**
     * 点击搜索按钮
     *
     * @param queryMethod  查询来源
     * @param searchWorlds 查询关键字
     */
    public static void clickSearch(String queryMethod, String searchWorlds) {
        // Restarts the search timer that searchKeywordResultShow subtracts from the current time.
        clickSearchStartTime = System.currentTimeMillis();
        Map<String, Object> map = getCommonParams("click_search");
        putIfNotEmpty(map, "queryMethod", queryMethod);   //查询来源
        putIfNotEmpty(map, "eventSearchWord", searchWorlds);
        Api.hinaDataUp("click_search", GsonTool.getGson().toJson(map));
    }

    /**
     * 历史关键词搜索点击
     */
    public static void clickHistoricalKeyWordsSearch() {
        clickHistoricalKeyWordsSearch("");
    }

    /**
     * 历史关键词搜索点击
     *
     * @param searchWorlds 查询的关键词
     */
    public static void clickHistoricalKeyWordsSearch(String searchWorlds) {
        clickSearchStartTime = System.currentTimeMillis();
        Map<String, Object> map = getCommonParams("HistoricalKeyWordsSearch");
        // The query source is fixed for history-keyword searches; only the keyword varies.
        putIfNotEmpty(map, "queryMethod", "首页搜索");   //查询来源
        putIfNotEmpty(map, "eventSearchWord", searchWorlds);
        Api.hinaDataUp("HistoricalKeyWordsSearch", GsonTool.getGson().toJson(map));
    }

    /***
     * 用户签到完成
     *
     * @param pointsNums    签到获得的积分值
     * @param signInDays    用户签到的连续天数
     * @param eventDuration 事件耗时
     */
    public static void signIn(int pointsNums, int signInDays, long eventDuration) {
        Map<String, Object> map = getCommonParams("signIn");
        map.put("e_points_nums", pointsNums);
        map.put("e_sign_in_days", signInDays);
        // The argument is treated as a start timestamp in milliseconds, not a length: if it was
        // taken 1,500 ms ago, e_event_duration is 1500.
        map.put("e_event_duration", System.currentTimeMillis() - eventDuration);
        Api.hinaDataUp("signIn", GsonTool.getGson().toJson(map));
    }

    /**
     * 登录成功
     *
     * @param loginMethod 登录方式
     * @param accountNum  登录账号
     */
    public static void loginSuccess(int loginMethod, int accountNum) {
        // A success carries accountNum under account and no failure reason.
        loginSuccess(loginMethod, true, null, accountNum);
    }

    /**
     * 登录失败
     *
     * @param loginMethod 登录方式
     * @param failReason  失败原因
     */
    public static void loginFailure(int loginMethod, String failReason) {
        // The -1 account never reaches the payload because account is written only on success.
        loginSuccess(loginMethod, false, failReason, -1);
    }

    /**
     * 登录成功
     *
     * @param loginMethod 登录方式
     * @param isSuccess   是否成功
     * @param failReason  失败原因
     * @param accountNum  登录账号
     */
    private static void loginSuccess(int loginMethod, boolean isSuccess, String failReason, int accountNum) {
        // Success and failure share the event name loginSuccess, so they also share one stored
        // timestamp and one first-visit-today result per day.
        Map<String, Object> map = getCommonParams("loginSuccess");
        map.put("e_login_method", loginMethod);
        // Measured from clickLoginStartTime, so loginButtonClick should have been called first in
        // the same flow.
        map.put("e_event_duration", getLoginEventDuration());
        map.put("e_is_success", isSuccess ? "1" : "0");
        // Copies the flag from getCommonParams; it already holds the same value, so this line only
        // re-puts it.
        map.put("H_is_first_day", map.get("e_first_visit_today"));
        if (isSuccess) {
            map.put("account", accountNum);
        } else {
            // A failure always carries e_fail_reason; a null or empty reason is replaced by a
            // fixed unknown-reason label.
            if (!TextUtils.isEmpty(failReason)) {
                map.put("e_fail_reason", failReason);
            } else {
                map.put("e_fail_reason", "未知原因");
            }
        }
        Api.hinaDataUp("loginSuccess", GsonTool.getGson().toJson(map));
    }

    /**
     * 搜索结果展示（关键词搜索)
     *
     * @param channelName  频道名称
     * @param keywords     关键词
     * @param searchResult 搜索结果数量
     */
    public static void searchKeywordResultShow(String channelName, String keywords, int searchResult) {
        // Keyword results are reported as coming from SearchPage, and their duration runs from the
        // start time stored by the last search click.
        SearchMethod method = SearchMethod.searchKeyword();
        searchResultShow(channelName, method.getName(), keywords, searchResult, "SearchPage", clickSearchStartTime);
    }

    /**
     * 搜索结果展示（其他）
     *
     * @param method           搜索方式
     * @param searchResult     搜索结果数量
     * @param clickSearchStart 点击搜索或刚进入搜索页的时间
     */
    public static void searchOtherResultShow(SearchMethod method, int searchResult, long clickSearchStart) {
        // Here the caller supplies the start time. Keywords are null, so e_keywords is left out,
        // and the channel is fixed to the catch-all label.
        searchResultShow("其他", method.getName(), null, searchResult, "HomePage", clickSearchStart);
    }

    /**
     * 搜索结果展示
     *
     * @param channelName   频道名称
     * @param searchMethod  搜索方式
     * @param keywords      关键词
     * @param searchResult  搜索结果数量
     * @param source_page   来源页面
     * @param clickSearchst 点击搜索或刚进入搜索页的时间
     */
    private static void searchResultShow(String channelName, String searchMethod, String keywords, int searchResult, String source_page, long clickSearchst) {
        Map<String, Object> map = getCommonParams("searchResultShow");
        map.put("e_result_channel", channelName);
        map.put("e_search_method", searchMethod);
        // Example: a start stored 800 ms before this call gives e_event_duration 800. A start of 0
        // gives the full epoch time.
        map.put("e_event_duration", System.currentTimeMillis() - clickSearchst);
        if (!TextUtils.isEmpty(keywords)) {
            map.put("e_keywords", keywords);
        }
        map.put("e_search_result_num", searchResult);
        // Sent as a JSON boolean, true only when at least one result was found; a count of 0 or
        // less gives false.
        map.put("e_is_result", searchResult > 0);
        if (!TextUtils.isEmpty(source_page)) {
            map.put("e_source_page", source_page);
        }
        Api.hinaDataUp("searchResultShow", GsonTool.getGson().toJson(map));
    }

    /**
     * 搜索结果点击（关键词搜索）
     *
     * @param channelName 频道名称
     * @param newsId      搜索结果ID
     * @param newsName    搜索结果名称
     * @param contentId   搜索结果ID
     * @param contenType  搜索结果类别ID
     * @param categoryId  搜索结果类别
     * @param authorName  搜索结果作者
     * @param keywords    关键词
     */
    public static void searchKeywordResultClick(String channelName, int newsId, String newsName, int contentId, int contenType, int categoryId, String authorName, String keywords) {
        SearchMethod method = SearchMethod.searchKeyword();
        // Keyword result clicks share the SearchPage source and the keyword-search label with
        // searchKeywordResultShow.
        searchResultClick(channelName, method.getName(), "SearchPage", newsId, newsName, contentId, contenType, categoryId, authorName, keywords);
    }

    /**
     * 搜索结果点击（其他）
     *
     * @param method     搜索方式
     * @param newsId     搜索结果ID
     * @param newsName   搜索结果名称
     * @param contentId  搜索结果ID
     * @param contenType 搜索结果类别ID
     * @param categoryId 搜索结果类别
     * @param authorName 搜索结果作者
     */
    public static void searchOtherResultClick(SearchMethod method, int newsId, String newsName, int contentId, int contenType, int categoryId, String authorName) {
        // The result title is sent again in the keywords slot, because these searches have no
        // typed keyword.
        searchResultClick("其他", method.getName(), "HomePage", newsId, newsName, contentId, contenType, categoryId, authorName, newsName);
    }

    /**
     * 新闻详情页面进入
     *
     * @param authorId      稿件作者ID
     * @param authorName    稿件作者名
     * @param contentId     稿件ID
     * @param enterSource   稿件来源
     * @param category      稿件类别
     * @param eventDuration 事件耗时
     * @param channels      所属频道
     * @param from_flag     来源标识 0---直接推送,1---大类，2---我的喜欢 ,3---广告 4---浏览历史
     */
    public static void contentDetailIn(String authorId, String authorName, int contentId, String enterSource, int category, long eventDuration, String channels,
                                       int from_flag) {
        // Only the content_detail_in event with basic content fields is sent; none of the
        // article-spread FANWEN_* keys are added here.
        Map<String, Object> map = getCommonParams("content_detail_in");
        if (!TextUtils.isEmpty(authorId)) {
            map.put("e_content_author_id", authorId);
        }
        if (!TextUtils.isEmpty(authorName)) {
            map.put("e_content_author_name", authorName);
        }
        if (contentId > 0) {
            map.put("e_content_id", contentId);
        }
        if (!TextUtils.isEmpty(enterSource)) {
            map.put("e_content_enter_source", enterSource);
        }
        if (category > 0) {
            map.put("e_content_category", category);
        }
        map.put("e_event_duration", eventDuration);
        // e_channels is always present, as an empty string when channels is null or empty.
        map.put("e_channels", TextUtils.isEmpty(channels) ? "" : channels);
        map.put("e_from_flag", from_flag);
        // Same value as the flag getCommonParams already wrote, copied from e_first_visit_today.
        map.put("H_is_first_day", map.get("e_first_visit_today"));
        Api.hinaDataUp("content_detail_in", GsonTool.getGson().toJson(map));
    }

    /**
     * 爆文渗透，新闻详情页面进入
     */
    public static void contentDetailIn(String authorId, String authorName, int contentId, String enterSource, int category, long eventDuration, String channels,
                                       int from_flag, String linkUrl, String channelId, String title, long startTime, long endTime, String phoneticReading, String intoMethod) {
        // Inserts INTO_METHOD_ARTICLE_LIST into the intoMethod position of the sixteen-parameter
        // overload and moves the caller's remaining values into its later positions.
        contentDetailIn(authorId, authorName, contentId, enterSource, category, eventDuration, channels, from_flag, INTO_METHOD_ARTICLE_LIST, linkUrl, channelId, title, startTime,
                endTime, phoneticReading, intoMethod);
    }

    /**
     * 爆文渗透，新闻详情页面进入
     */
    public static void contentDetailIn(String authorId, String authorName, int contentId, String enterSource, int category, long eventDuration, String channels,
                                       int from_flag, String intoMethod, String linkUrlClicked, String channelIdClicked, String titleClicked,
                                       long startTimeClicked, long endTimeClicked, String phoneticReadingClicked, String intoMethodClicked) {
        // Only the first eight arguments are forwarded, so the link, channel, title, time and
        // entry-method parameters of this overload do not appear in the payload.
        contentDetailIn(authorId, authorName, contentId, enterSource, category, eventDuration, channels, from_flag);
    }

    /**
     * 稿件详情页面离开
     *
     * @param authorId      稿件作者ID
     * @param authorName    稿件作者名
     * @param contentId     稿件ID
     * @param enterSource   稿件来源
     * @param category      稿件类别
     * @param eventDuration 事件耗时
     * @param isComplete    是否完成阅读
     * @param channels      所属频道
     * @param from_flag     来源标识 0---直接推送,1---大类，2---我的喜欢 ,3---广告 4---浏览历史
     */
    public static void contentDetailOut(String authorId, String authorName, int contentId, String enterSource, int category, long eventDuration, boolean isComplete, String channels, int from_flag) {
        // Current time in seconds; the article-spread start and end times below use this unit.
        long currentTime = System.currentTimeMillis() / 1000;
        // eventDuration is read as milliseconds and turned into a start time in seconds. Example:
        // 30,000 ms gives startTime = now − 30, and Math.max keeps it from going below 0.
        contentDetailOut(authorId, authorName, contentId, enterSource, category, eventDuration, isComplete, channels, from_flag, INTO_METHOD_ARTICLE_LIST, "", "", "", Math.max(0,
                currentTime - eventDuration / 1000), currentTime, "", "");
    }

    /**
     * 稿件详情页面离开
     *
     * @param authorId      稿件作者ID
     * @param authorName    稿件作者名
     * @param contentId     稿件ID
     * @param enterSource   稿件来源
     * @param category      稿件类别
     * @param eventDuration 事件耗时
     * @param isComplete    是否完成阅读
     * @param channels      所属频道
     * @param from_flag     来源标识 0---直接推送,1---大类，2---我的喜欢 ,3---广告 4---浏览历史
     */
    public static void contentDetailOut(String authorId, String authorName, int contentId, String enterSource, int category, long eventDuration, boolean isComplete, String channels,
                                        int from_flag, String title, String linkUrl, String channelId, long startTime, long endTime, String phoneticReading, String fontSize) {
        // Forwards with the list-click entry method; the caller's start and end times and other
        // strings pass through unchanged.
        contentDetailOut(authorId, authorName, contentId, enterSource, category, eventDuration, isComplete, channels, from_flag, INTO_METHOD_ARTICLE_LIST, title, linkUrl, channelId,
                startTime, endTime, phoneticReading, fontSize);
    }

    /**
     * 稿件详情页面离开
     *
     * @param authorId      稿件作者ID
     * @param authorName    稿件作者名
     * @param contentId     稿件ID
     * @param enterSource   稿件来源
     * @param category      稿件类别
     * @param eventDuration 事件耗时
     * @param isComplete    是否完成阅读
     * @param channels      所属频道
     * @param from_flag     来源标识 0---直接推送,1---大类，2---我的喜欢 ,3---广告 4---浏览历史
     * @param fontSize      字体大小
     */
    public static void contentDetailOut(String authorId, String authorName, int contentId, String enterSource, int category, long eventDuration, boolean isComplete, String channels,
                                        int from_flag, String intoMethod, String title, String linkUrl, String channelId, long startTime, long endTime, String phoneticReading,
                                        String fontSize) {
        // Unlike contentDetailIn, this full builder adds the article-spread fields, so the exit
        // event carries reading times and the entry method.
        Map<String, Object> map = getCommonParams("content_detail_out");
        if (!TextUtils.isEmpty(authorId)) {
            map.put("e_content_author_id", authorId);
        }
        if (!TextUtils.isEmpty(authorName)) {
            map.put("e_content_author_name", authorName);
        }
        if (contentId > 0) {
            map.put("e_content_id", contentId);
        }
        if (category > 0) {
            map.put("e_content_category", category);
        }
        // e_event_duration is sent exactly as given; only the article-spread duration below is
        // derived from the start and end times.
        map.put("e_event_duration", eventDuration);
        // Completion is sent as the string "1" or "0", not as a JSON boolean.
        map.put("e_is_complete_read", isComplete ? "1" : "0");
        map.put("e_channels", TextUtils.isEmpty(channels) ? "" : channels);
        map.put("e_from_flag", from_flag);

        //爆文渗透
        putFanwenArticle(map, contentId, title, intoMethod, channels, channelId, linkUrl, startTime, endTime, phoneticReading, fontSize, Math.max(0, endTime - startTime));
        // Copy of the first-visit flag already set by getCommonParams.
        map.put("H_is_first_day", map.get("e_first_visit_today"));
        Api.hinaDataUp("content_detail_out", GsonTool.getGson().toJson(map));
    }

    /**
     * TextUtils.isEmpty is true for both null and "", so the key is absent rather than null or
     * empty in either case.
     */
    private static void putIfNotEmpty(Map<String, Object> map, String key, String value) {
        if (!TextUtils.isEmpty(value)) {
            map.put(key, value);
        }
    }

    /**
     * Unlike putIfNotEmpty, the key is always written, with "" standing in for null or empty
     * input, so the payload always has the field.
     */
    private static void putFanwenRequiredString(Map<String, Object> map, String key, String value) {
        map.put(key, TextUtils.isEmpty(value) ? "" : value);
    }

    /**
     * Fills the article-spread fields. A missing end time defaults to the current second, and a
     * missing start time is rebuilt from that end and the duration. The read type is fixed to the
     * reading label.
     */
    private static void putFanwenArticle(Map<String, Object> map, int articleId, String title, String intoMethod, String channelName, String channelId, String linkUrl,
                                         long startTime, long endTime, String phoneticReading, String fontSize, long duration) {
        // Any end time of 0 or less is treated as unknown and replaced by the current time in
        // seconds.
        if (endTime <= 0) {
            endTime = System.currentTimeMillis() / 1000;
        }
        // The default start is worked backward from the end. Example: end 1,000 with duration 60
        // gives start 940. When duration is 0 (as when both times arrived as 0), start equals end.
        if (startTime <= 0) {
            startTime = Math.max(0, endTime - Math.max(0, duration));
        }
        // The article id is sent as a string and only when positive.
        if (articleId > 0) {
            map.put(FANWEN_ARTICLE_ID, String.valueOf(articleId));
        }
        putIfNotEmpty(map, FANWEN_TITLE, title);
        putIfNotEmpty(map, FANWEN_INTO_METHOD, intoMethod);
        map.put(FANWEN_START_TIME, startTime);
        map.put(FANWEN_END_TIME, endTime);
        putFanwenRequiredString(map, FANWEN_LINK_URL, linkUrl);
        putFanwenRequiredString(map, FANWEN_CHANNEL_ID, channelId);
        putFanwenRequiredString(map, FANWEN_CHANNEL_NAME, channelName);
        putIfNotEmpty(map, FANWEN_PHONETIC_READING, phoneticReading);
        putIfNotEmpty(map, FANWEN_FONT_SIZE, fontSize);
        // Every event built through this helper is labelled as a read.
        map.put(FANWEN_READ_TYPE, "阅读");
        map.put(FANWEN_DURATION, Math.max(0, duration));
    }

    /**
     * 搜索结果点击
     *
     * @param channelName   频道名称
     * @param searchMethod  搜索方式
     * @param source_page   来源页面
     * @param newsId        搜索结果ID
     * @param newsName      搜索结果名称
     * @param contentId     搜索结果ID
     * @param contenType    搜索结果类别ID
     * @param categoryId    搜索结果类别
     * @param authorName    搜索结果作者
     * @param keywords      关键词
     */
    private static void searchResultClick(String channelName, String searchMethod, String source_page, int newsId, String newsName, int contentId, int contenType, int categoryId,
                                          String authorName, String keywords) {
        // Builds searchResultClick; numeric fields are added only when positive and text fields
        // only when non-empty.
        Map<String, Object> map = getCommonParams("searchResultClick");
        map.put("e_result_channel", channelName);
        map.put("e_search_method", searchMethod);
        // e_keywords is written even when keywords is null or empty, unlike the other optional
        // fields here.
        map.put("e_keywords", keywords);
        if (newsId > 0) {
            map.put("e_news_id", newsId);
        }
        if (!TextUtils.isEmpty(newsName)) {
            map.put("e_news_name", newsName);
        }
        // Both content-type keys receive the same value, so consumers reading either key get it.
        if (contenType > 0) {
            map.put("e_content_type", contenType);
            map.put("e_content_category", contenType);
        }
        if (contentId > 0) {
            map.put("e_content_id", contentId);
        }
        if (categoryId > 0) {
            map.put("e_content_author_id", categoryId);
        }
        if (!TextUtils.isEmpty(authorName)) {
            map.put("e_content_author_name", authorName);
        }
        if (!TextUtils.isEmpty(source_page)) {
            map.put("e_source_page", source_page);
        }
        Api.hinaDataUp("searchResultClick", GsonTool.getGson().toJson(map));
    }

    /**
     * 评论发布
     */
    public static void remarkPublish(int contentId, int contentType) {
        // The plain comment event passes empty article-spread values, and the id doubles as the
        // article id.
        remarkPublish(contentId, contentType, "", "", "", "", "");
    }

    /**
     * 爆文渗透，评论发布
     */
    public static void remarkPublish(int contentId, int contentType, String title, String linkUrl, String channelId, String channelName, String intoMethod) {
        // contentId is reused as the article id in the full overload.
        remarkPublish(contentId, contentType, contentId, title, linkUrl, channelId, channelName, intoMethod);
    }

    /**
     * 评论发布
     */
    public static void remarkPublish(int contentId, int contentType, int articleId, String title, String linkUrl, String channelId, String channelName, String intoMethod) {
        // The author fields describe the signed-in user who posted the comment, read from the User
        // singleton, not the article's author.
        User user = User.getInstance();
        Map<String, Object> map = getCommonParams("remark_publish");
        if (contentId > 0) {
            map.put("e_content_id", contentId);
        }
        map.put("e_content_type", contentType);
        // Release time is the moment this event is built, formatted by the shared sDateFormat.
        map.put("e_release_time", sDateFormat.format(new Date()));
        map.put("e_content_author_id", user.getUserId());
        map.put("e_content_author_name", user.getUsername());

        // String.valueOf never gives an empty string, so articleId is always written, for instance
        // "0" when the id is 0.
        putIfNotEmpty(map, FANWEN_ARTICLE_ID, String.valueOf(articleId));
        putIfNotEmpty(map, FANWEN_TITLE, title);
        putIfNotEmpty(map, FANWEN_INTO_METHOD, intoMethod);
        // Comments from this method are always reported with the direct-comment type.
        map.put(FANWEN_COMMENT_TYPE, "直接评论");
        putFanwenRequiredString(map, FANWEN_LINK_URL, linkUrl);
        putFanwenRequiredString(map, FANWEN_CHANNEL_ID, channelId);
        putFanwenRequiredString(map, FANWEN_CHANNEL_NAME, channelName);
        map.put("H_is_first_day", map.get("e_first_visit_today"));
        Api.hinaDataUp("remark_publish", GsonTool.getGson().toJson(map));
    }

    /**
     * 分享点击
     */
    public static void shareClick(int newsId, String newsName, int contentType, String newsCategory) {
        Map<String, Object> map = getCommonParams("shareClick");
        // Activity content is reported under the activity id and name keys; every other type uses
        // the news keys.
        boolean isActivity = contentType == Content.Type.ACTIVITY.value();
        if (newsId > 0) {
            map.put(isActivity ? "e_activity_id" : "e_news_id", newsId);
        }
        if (!TextUtils.isEmpty(newsName)) {
            map.put(isActivity ? "e_activity_name" : "e_news_name", newsName);
        }
        if (!TextUtils.isEmpty(newsCategory)) {
            map.put("e_news_first_category", newsCategory);
        }
        if (contentType > 0) {
            map.put("e_content_type", contentType);   //分享内容类别
        }
        Api.hinaDataUp("shareClick", GsonTool.getGson().toJson(map));
    }

    /**
     * 分享方式
     *
     * @param newsId         新闻ID / 活动ID
     * @param newsName       新闻名称 / 活动名称
     * @param authorId       稿件作者ID
     * @param authorName     稿件作者名
     * @param contentId      稿件ID
     * @param contentType    稿件类别
     * @param shareType      分享平台
     * @param newsCategory 一级栏目
     */
    public static void shareMethod(int newsId, String newsName, int contentType, String authorId, String authorName, int contentId, int shareType, String newsCategory) {
        Map<String, Object> map = getCommonParams("shareMethod");
        boolean isActivity = contentType == Content.Type.ACTIVITY.value();
        if (newsId > 0) {
            map.put(isActivity ? "e_activity_id" : "e_news_id", newsId);   //分享内容ID  新闻ID / 活动ID
        }
        if (!TextUtils.isEmpty(newsName)) {
            map.put(isActivity ? "e_activity_name" : "e_news_name", newsName);   //分享内容标题  新闻名称 / 活动名称
        }
        if (contentType > 0) {
            map.put("e_content_type", contentType);   //分享内容类别
            map.put("e_content_category", contentType);   //分享内容类别
        }
        if (contentId > 0) {
            map.put("e_content_id", contentId);   //分享内容的内容ID
        }
        if (!TextUtils.isEmpty(authorId)) {
            map.put("e_content_author_id", authorId);   //分享内容作者ID
        }
        if (!TextUtils.isEmpty(authorName)) {
            map.put("e_content_author_name", authorName);   //分享内容作者名
        }
        // The page name is the label of the Content.Type that matches contentType.
        map.put("e_share_page_name", Content.Type.valueOf(contentType).label());   //分享发起页面
        map.put("e_share_type", shareType);   //分享平台
        map.put("e_news_first_category", newsCategory);   //分享内容一级栏目
        Api.hinaDataUp("shareMethod", GsonTool.getGson().toJson(map));
    }

    /**
     * 转发成功
     */
    public static void shareSuccess(int newId, String newName, int contentType, String authorId, String authorName, int contentId, int shareType, long duration,
                                    String newsCategory) {
        shareSuccess(newId, newName, contentType, authorId, authorName, contentId, shareType, duration, newsCategory, "", "");
    }

    /**
     * 爆文渗透，转发成功
     */
    public static void shareSuccess(int newId, String newName, int contentType, String authorId, String authorName, int contentId, int shareType, long duration,
                                    String newsCategory, String linkUrl, String channelId) {
        // Turns the numeric platform into its label through shareTypeName; codes outside 0 to 5
        // give "", so shareType is then left out.
        shareSuccess(newId, newName, contentType, authorId, authorName, contentId, shareType, duration, newsCategory, linkUrl, channelId, shareTypeName(shareType));
    }

    /**
     * 爆文渗透，转发成功
     */
    public static void shareSuccess(int newId, String newName, int contentType, String authorId, String authorName, int contentId, int shareType, long duration,
                                    String newsCategory, String linkUrl, String channelId, String shareTypeName) {
        Map<String, Object> map = getCommonParams("shareSuccess");
        if (!TextUtils.isEmpty(authorId)) {
            map.put("e_content_author_id", authorId);   //分享内容作者ID
        }
        if (!TextUtils.isEmpty(authorName)) {
            map.put("e_content_author_name", authorName);   //分享内容作者名
        }
        boolean isActivity = contentType == Content.Type.ACTIVITY.value();
        if (newId > 0) {
            map.put(isActivity ? "e_activity_id" : "e_news_id", newId);   //分享内容ID  新闻ID / 活动ID
        }
        if (!TextUtils.isEmpty(newName)) {
            map.put(isActivity ? "e_activity_name" : "e_news_name", newName);   //分享内容标题  新闻名称 / 活动名称
        }
        if (contentType > 0) {
            map.put("e_content_type", contentType);   //分享内容类别
            map.put("e_content_category", contentType);   //分享内容类别
        }
        if (contentId > 0) {
            map.put("e_content_id", contentId);   //分享内容的内容ID
        }
        map.put("e_share_page_name", Content.Type.valueOf(contentType).label());   //分享发起页面
        if (!TextUtils.isEmpty(newsCategory)) {
            map.put("e_news_first_category", newsCategory);   //分享内容类别
        }
        // The inviter is the signed-in user's id, and the device's Android ID when no one is
        // logged in.
        map.put("e_invitor_id", User.isAlreadyLogined() ? User.getInstance().getUserId() : DeviceUtils.getAndroidID());
        map.put("e_share_type", shareType);   //分享平台
        map.put("e_event_duration", duration);

        // The article id prefers contentId and falls back to newId. Example: contentId 0 and newId
        // 77 give "77". The key is present even as "0", because the value is never empty.
        putIfNotEmpty(map, FANWEN_ARTICLE_ID, String.valueOf(contentId > 0 ? contentId : newId));
        putIfNotEmpty(map, FANWEN_TITLE, newName);
        putFanwenRequiredString(map, FANWEN_LINK_URL, linkUrl);
        putFanwenRequiredString(map, FANWEN_CHANNEL_ID, channelId);
        putFanwenRequiredString(map, FANWEN_CHANNEL_NAME, newsCategory);
        // shareType is sent as the label string, while e_share_type above carries the numeric
        // code.
        putIfNotEmpty(map, FANWEN_SHARE_TYPE, shareTypeName);
        Api.hinaDataUp("shareSuccess", GsonTool.getGson().toJson(map));
    }


    /**
     * 收藏点击
     *
     * @param authorId      稿件作者ID
     * @param authorName    稿件作者名
     * @param contentId     稿件ID
     * @param contenType    稿件类别
     * @param eventDuration 事件耗时
     * @param channels      所属频道
     * @param from_flag     来源标识 0---直接推送,1---大类，2---我的喜欢 ,3---广告 4---浏览历史
     */
    public static void collectionClick(String authorId, String authorName, int contentId, int contenType, long eventDuration,
                                       String channels, int from_flag) {
        // A tap on the collect button, sent before any success; it has no article-spread fields.
        Map<String, Object> map = getCommonParams("collection_click");
        if (!TextUtils.isEmpty(authorId)) {
            map.put("e_content_author_id", authorId);   //稿件自己ID
        }
        if (!TextUtils.isEmpty(authorName)) {
            map.put("e_content_author_name", authorName);
        }
        if (contentId > 0) {
            map.put("e_content_id", contentId);
        }
        if (contenType > 0) {
            map.put("e_content_type", contenType);
        }
        map.put("e_channels", TextUtils.isEmpty(channels) ? "" : channels);   //所属频道
        map.put("e_from_flag", from_flag);   //来源标识 0---直接推送,1---大类，2---我的喜欢 ,3---广告,4---浏览历史
        map.put("e_event_duration", eventDuration);
        Api.hinaDataUp("collection_click", GsonTool.getGson().toJson(map));
    }

    /**
     * 收藏成功
     *
     * @param authorId      稿件作者ID
     * @param authorName    稿件作者名
     * @param newsId        新闻ID
     * @param newsName      新闻名称
     * @param contentType   稿件类别
     * @param eventDuration 事件耗时
     * @param first_channel 一级栏目
     * @param from_flag     来源标识 0---直接推送,1---大类，2---我的喜欢 ,3---广告 4---浏览历史
     */
    public static void collectSuccess(String authorId, String authorName, int newsId, String newsName, int contentType, long eventDuration, String first_channel,
                                      int from_flag) {
        // Passes the default collect-type label in the eventTitle slot, so it ends up as
        // collectType.
        collectSuccess(authorId, authorName, newsId, newsName, contentType, eventDuration, first_channel, from_flag, "点击收藏", "", "");
    }

    /**
     * 爆文渗透，收藏成功
     */
    public static void collectSuccess(String authorId, String authorName, int newsId, String newsName, int contentType, long eventDuration, String first_channel,
                                      int from_flag, String eventTitle, String linkUrl, String channelId) {
        // Adds an empty entry method, so intoMethod is left out of the payload.
        collectSuccess(authorId, authorName, newsId, newsName, contentType, eventDuration, first_channel, from_flag, eventTitle, linkUrl, channelId, "");
    }

    /**
     * 爆文渗透，收藏成功
     */
    public static void collectSuccess(String authorId, String authorName, int newsId, String newsName, int contentType, long eventDuration, String first_channel,
                                      int from_flag, String collectType, String linkUrl, String channelId, String intoMethod) {
        // The event name is collect, which differs from collection_click, so the two events keep
        // separate first-visit-today records.
        Map<String, Object> map = getCommonParams("collect");
        if (!TextUtils.isEmpty(authorId)) {
            map.put("e_content_author_id", authorId);   //稿件自己ID
        }
        if (!TextUtils.isEmpty(authorName)) {
            map.put("e_content_author_name", authorName);
        }
        if (newsId > 0) {
            map.put("e_news_id", newsId);   //新闻ID 或 活动ID
        }
        if (!TextUtils.isEmpty(newsName)) {
            map.put("e_news_name", newsName);   //新闻名称或 活动名称
        }
        if (!TextUtils.isEmpty(first_channel)) {
            map.put("e_news_first_category", first_channel);   //收藏内容一级栏目
        }
        // e_content_type is always written, even when it is 0 or negative.
        map.put("e_content_type", contentType);   //收藏类别（1：新闻，2：活动）
        map.put("e_event_duration", eventDuration);
        // first_channel fills three fields: e_news_first_category (only when non-empty),
        // e_channels and the article-spread channel name.
        map.put("e_channels", TextUtils.isEmpty(first_channel) ? "" : first_channel);
        map.put("e_from_flag", from_flag);   //来源标识 0---直接推送,1---大类，2---我的喜欢 ,3---广告 4---浏览历史

        putIfNotEmpty(map, FANWEN_ARTICLE_ID, String.valueOf(newsId));
        putIfNotEmpty(map, FANWEN_TITLE, newsName);
        putFanwenRequiredString(map, FANWEN_LINK_URL, linkUrl);
        putFanwenRequiredString(map, FANWEN_CHANNEL_ID, channelId);
        putFanwenRequiredString(map, FANWEN_CHANNEL_NAME, first_channel);
        // An empty or null collect type falls back to the default click-to-collect label.
        map.put(FANWEN_COLLECT_TYPE, TextUtils.isEmpty(collectType) ? "点击收藏" : collectType);
        putIfNotEmpty(map, FANWEN_INTO_METHOD, intoMethod);
        Api.hinaDataUp("collect", GsonTool.getGson().toJson(map));
    }

    /**
     * 点赞点击
     *
     * @param newsId        新闻ID
     * @param newsName      新闻名称
     * @param contentType   稿件类别
     * @param contentId     稿件ID
     * @param authorId      稿件作者ID
     * @param authorName    稿件作者名
     * @param eventDuration 事件耗时
     * @param channels      所属频道
     * @param from_flag     来源标识 0---直接推送,1---大类，2---我的喜欢 ,3---广告 4---浏览历史
     */
    public static void clickSupport(int newsId, String newsName, int contentType, int contentId, String authorId, String authorName, long eventDuration, String channels,
                                    int from_flag) {
        // A tap on the like button, sent separately from the support events that report a
        // completed like.
        Map<String, Object> map = getCommonParams("click_support");
        if (newsId > 0) {
            map.put("e_news_id", newsId);
        }
        if (!TextUtils.isEmpty(newsName)) {
            map.put("e_news_name", newsName);
        }
        if (contentType > 0) {
            map.put("e_content_category", contentType);
            map.put("e_content_type", contentType);
        }
        if (contentId > 0) {
            map.put("e_content_id", contentId);
        }
        if (!TextUtils.isEmpty(authorId)) {
            map.put("e_content_author_id", authorId);   //稿件自己ID
        }
        if (!TextUtils.isEmpty(authorName)) {
            map.put("e_content_author_name", authorName);
        }
        map.put("H_is_first_day", map.get("e_first_visit_today"));
        map.put("e_event_duration", eventDuration);
        map.put("e_channels", TextUtils.isEmpty(channels) ? "" : channels);
        map.put("e_from_flag", from_flag);   //来源标识 0---直接推送,1---大类，2---我的喜欢 ,3---广告 4---浏览历史
        Api.hinaDataUp("click_support", GsonTool.getGson().toJson(map));
    }

    /**
     * 点赞点击成功
     *
     * @param contentChannel 内容所属频道
     * @param contentType    内容类别
     * @param like_target    点赞对象
     * @param authorId       稿件作者ID
     * @param authorName     稿件作者名
     * @param eventDuration  事件耗时
     * @param channels       所属频道
     * @param from_flag      来源标识 0---直接推送,1---大类，2---我的喜欢 ,3---广告 4---浏览历史
     */
    public static void supportSuccess(String contentChannel, int contentType, int like_target, String authorId, String authorName, long eventDuration, String channels,
                                      int from_flag) {
        // Defaults the like position to the plain label.
        supportSuccess(contentChannel, contentType, like_target, authorId, authorName, eventDuration, "普通", channels, from_flag);
    }

    /**
     * 评论被成功点赞
     *
     * @param commentId     点赞对象
     * @param eventDuration 事件耗时
     */
    public static void supportSuccess(int commentId, long eventDuration) {
        // A comment like has no channel, author or source: contentType and from_flag are -1, the
        // comment id becomes both the like target and the article id, and the position label marks
        // it as a comment.
        supportSuccess("", -1, commentId, "", "", eventDuration, "评论", "", -1);
    }

    /**
     * 点赞成功
     *
     * @param contentChannel  内容所属频道
     * @param contentType     内容类别
     * @param like_target     点赞对象
     * @param authorId        稿件作者ID
     * @param authorName      稿件作者名
     * @param eventDuration   事件耗时
     * @param contentPosition 点赞位置
     * @param channels        所属频道
     * @param from_flag       来源标识 0---直接推送,1---大类，2---我的喜欢 ,3---广告 4---浏览历史
     */
    public static void supportSuccess(String contentChannel, int contentType, int like_target, String authorId, String authorName, long eventDuration, String contentPosition,
                                      String channels, int from_flag) {
        // Adds empty article-spread strings; the article id becomes like_target in the next
        // overload.
        supportSuccess(contentChannel, contentType, like_target, authorId, authorName, eventDuration, contentPosition, channels, from_flag, "", "", "", "");
    }

    /**
     * 爆文渗透，点赞成功
     */
    public static void supportSuccess(String contentChannel, int contentType, int like_target, String authorId, String authorName, long eventDuration, String contentPosition,
                                      String channels, int from_flag, String title, String linkUrl, String channelId, String intoMethod) {
        // like_target doubles as the article id.
        supportSuccess(contentChannel, contentType, like_target, authorId, authorName, eventDuration, contentPosition, channels, from_flag, like_target, title, linkUrl, channelId,
                intoMethod);
    }

    /**
     * 爆文渗透，点赞成功
     */
    public static void supportSuccess(String contentChannel, int contentType, int like_target, String authorId, String authorName, long eventDuration, String contentPosition,
                                      String channels, int from_flag, int contentId, String title, String linkUrl, String channelId, String intoMethod) {
        // Marks the event as an article like; supportCancelSuccess reaches the same builder with
        // the cancel label.
        supportSuccess(contentChannel, contentType, like_target, authorId, authorName, eventDuration, contentPosition, channels, from_flag, contentId, title, linkUrl, channelId,
                intoMethod, "文章点赞");
    }

    /**
     * 爆文渗透，取消点赞成功
     */
    public static void supportCancelSuccess(String contentChannel, int contentType, int like_target, String authorId, String authorName, long eventDuration,
                                            String contentPosition, int from_flag, int contentId, String title, String linkUrl, String channelId, String intoMethod) {
        // Sends the same support event as a like, with likeType set to the cancel label.
        supportSuccess(contentChannel, contentType, like_target, authorId, authorName, eventDuration, "普通", contentPosition, from_flag, contentId, title, linkUrl, channelId,
                intoMethod, "取消点赞");
    }

    private static void supportSuccess(String contentChannel, int contentType, int like_target, String authorId, String authorName, long eventDuration, String contentPosition,
                                       String channels, int from_flag, int articleId, String title, String linkUrl, String channelId, String intoMethod, String likeType) {
        // Every like and unlike goes out as the support event, so all of them share one
        // first-visit-today record.
        Map<String, Object> map = getCommonParams("support");
        if (like_target > 0) {
            map.put("e_like_target", like_target);
        }
        if (!TextUtils.isEmpty(contentChannel)) {
            map.put("e_content_channel", contentChannel); //内容所属频道
        }
        // An empty position falls back to the plain label, so e_like_position is always present.
        map.put("e_like_position", TextUtils.isEmpty(contentPosition) ? "普通" : contentPosition);

        if (contentType > 0) {
            // contentType is sent under e_content_show_type here, not e_content_type as in the
            // other events.
            map.put("e_content_show_type", contentType); //内容类别
        }
        map.put("H_is_first_day", map.get("e_first_visit_today"));
        map.put("e_event_duration", eventDuration);
        if (!TextUtils.isEmpty(authorId)) {
            map.put("e_content_author_id", authorId);
        }
        if (!TextUtils.isEmpty(authorName)) {
            map.put("e_content_author_name", authorName);
        }
        map.put("e_channels", TextUtils.isEmpty(channels) ? "" : channels);
        map.put("e_from_flag", from_flag);

        // Always present, because String.valueOf gives at least "0", or "-1" for the comment-like
        // overload.
        putIfNotEmpty(map, FANWEN_ARTICLE_ID, String.valueOf(articleId));
        putIfNotEmpty(map, FANWEN_TITLE, title);
        putFanwenRequiredString(map, FANWEN_LINK_URL, linkUrl);
        putFanwenRequiredString(map, FANWEN_CHANNEL_ID, channelId);
        // The channel name comes from channels; contentChannel goes only to e_content_channel.
        putFanwenRequiredString(map, FANWEN_CHANNEL_NAME, channels);
        map.put(FANWEN_LIKE_TYPE, likeType);
        putIfNotEmpty(map, FANWEN_INTO_METHOD, intoMethod);
        Api.hinaDataUp("support", GsonTool.getGson().toJson(map));
    }

    /**
     * 视频播放
     *
     * @param videoId           视频ID
     * @param videoCategory     视频类别ID
     * @param videoDuration     视频时长
     * @param isLive            是否直播
     * @param playType          播放方式
     * @param contentChannel    内容所属频道
     * @param bowseSource       浏览来源
     * @param videoAnthor_id    作者ID
     * @param videoAnthor_name  作者名称
     * @param eventDuration     耗时
     */
    public static void videoPlay(int videoId, int videoCategory, int videoDuration, boolean isLive, String playType, String contentChannel,
                                 String bowseSource, String videoAnthor_id, String videoAnthor_name, long eventDuration) {
        // Builds videoPlay; numeric fields are added only when positive, text fields only when
        // non-empty, and e_is_live is always sent as "1" or "0".
        Map<String, Object> map = getCommonParams("videoPlay");
        if (videoId > 0) {
            map.put("e_video_id", videoId);
        }
        if (!TextUtils.isEmpty(contentChannel)) {
            map.put("e_content_channel", contentChannel);
        }
        if (!TextUtils.isEmpty(bowseSource)) {
            map.put("e_bowse_source", bowseSource);
        }
        if (!TextUtils.isEmpty(videoAnthor_id)) {
            map.put("e_video_anthor_id", videoAnthor_id);
        }
        if (!TextUtils.isEmpty(videoAnthor_name)) {
            map.put("e_video_anthor_name", videoAnthor_name);
        }
        if (videoDuration > 0) {
            map.put("e_video_time", videoDuration);
        }
        if (videoCategory > 0) {
            map.put("e_video_category", videoCategory);
        }
        if (!TextUtils.isEmpty(playType)) {
            map.put("e_play_type", playType);
        }
        map.put("e_is_live", isLive ? "1" : "0");
        map.put("e_event_duration", eventDuration);
        Api.hinaDataUp("videoPlay", GsonTool.getGson().toJson(map));
    }

    /**
     * 视频播放离开
     *
     * @param videoId           视频ID
     * @param videoCategory     视频类别ID
     * @param videoDuration     视频时长
     * @param videoPlayDuration 播放时长
     * @param playType          播放方式
     * @param videoAnthor_id    作者Id
     * @param videoAnthor_name  作者名称
     * @param eventDuration         耗时
     */
    public static void videoPlayOut(int videoId, int videoCategory, int videoDuration, int videoPlayDuration, String playType,
                                    String videoAnthor_id, String videoAnthor_name, long eventDuration) {
        // Builds videoPlayOut; the completion flag needs both durations to be positive.
        Map<String, Object> map = getCommonParams("videoPlayOut");
        if (videoId > 0) {
            map.put("e_video_id", videoId);
        }
        if (!TextUtils.isEmpty(videoAnthor_id)) {
            map.put("e_video_anthor_id", videoAnthor_id);
        }
        if (!TextUtils.isEmpty(videoAnthor_name)) {
            map.put("e_video_anthor_name", videoAnthor_name);
        }
        if (videoDuration > 0) {
            map.put("e_video_duration", videoDuration);
        }
        if (videoPlayDuration > 0) {
            map.put("e_play_duration", videoPlayDuration);   //播放时长
            // This temporary value is replaced further down: the e_event_duration sent is always
            // the eventDuration argument.
            map.put("e_event_duration", videoPlayDuration);
        }
        if (videoCategory > 0) {
            map.put("e_video_category", videoCategory);
        }
        if (!TextUtils.isEmpty(playType)) {
            map.put("e_play_type", playType);
        }
        // Example: played 120 of 100 gives "1", and 40 of 100 gives "0". When either duration is 0
        // or less the key is left out.
        if (videoPlayDuration > 0 && videoDuration > 0) {
            map.put("e_is_finish_play", videoPlayDuration >= videoDuration ? "1" : "0");   //是否完整播放
        }
        // Copies the first-visit flag under this event's own key; getCommonParams must have run
        // first.
        map.put("is_first_time", map.get("e_first_visit_today"));   //是否当天第一次
        map.put("e_event_duration", eventDuration);   //耗时
        Api.hinaDataUp("videoPlayOut", GsonTool.getGson().toJson(map));
    }

    /**
     * 点击播放点击
     */
    public static void playButtonClick(int contentId, String release_time, String source_column) {
        // Each field is included only when its value is positive or non-empty.
        Map<String, Object> map = getCommonParams("playButton_Click");
        if (contentId > 0) {
            map.put("e_content_type", contentId);
        }
        if (!TextUtils.isEmpty(source_column)) {
            map.put("e_source_column", source_column);
        }
        if (!TextUtils.isEmpty(release_time)) {
            map.put("e_release_time", release_time);
        }
        Api.hinaDataUp("playButton_Click", GsonTool.getGson().toJson(map));
    }

    /**
     * 广播开始
     *
     * @param contentId     内容 ID
     * @param contentCategory   内容 类别
     * @param content_enter_source 内容 来源
     * @param contentAuthor_id 内容 作者
     * @param contentAuthor_name 内容 作者
     * @param eventDuration 事件耗时
     */
    public static void broadcastStart(int contentId, int contentCategory, String content_enter_source, String contentAuthor_id, String contentAuthor_name, long eventDuration) {
        // Builds broadcast_Start; the content fields are optional, and e_event_duration is always
        // sent as given.
        Map<String, Object> map = getCommonParams("broadcast_Start");
        if (contentId > 0) {
            map.put("e_content_id", contentId);
        }
        if (!TextUtils.isEmpty(contentAuthor_id)) {
            map.put("e_content_author_id", contentAuthor_id);
        }
        if (!TextUtils.isEmpty(contentAuthor_name)) {
            map.put("e_content_author_name", contentAuthor_name);
        }
        if (!TextUtils.isEmpty(content_enter_source)) {
            map.put("e_content_enter_source", content_enter_source);
        }
        if (contentCategory > 0) {
            map.put("e_content_category", contentCategory);   //内容 类别
        }
        map.put("e_event_duration", eventDuration);   //时间 耗时
        Api.hinaDataUp("broadcast_Start", GsonTool.getGson().toJson(map));
    }

    /**
     * 广播退出
     *
     * @param contentId     内容 ID
     * @param contentCategory   内容 类别
     * @param play_duration     播放 时长
     * @param is_complete_play  是否 完整播放
     * @param content_enter_source 内容 来源
     * @param contentAuthor_id 内容 作者Id
     * @param contentAuthor_name 内容 作者
     * @param eventDuration     事件 耗时
     */
    public static void broadcastExit(int contentId, int contentCategory, long play_duration, int is_complete_play, String content_enter_source, String contentAuthor_id, String contentAuthor_name, long eventDuration) {
        // Builds broadcast_Exit; play duration is sent only when positive.
        Map<String, Object> map = getCommonParams("broadcast_Exit");
        if (contentId > 0) {
            map.put("e_content_id", contentId);
        }
        if (play_duration > 0) {
            map.put("e_play_duration", play_duration);
        }
        if (!TextUtils.isEmpty(contentAuthor_id)) {
            map.put("e_content_author_id", contentAuthor_id);
        }
        if (!TextUtils.isEmpty(contentAuthor_name)) {
            map.put("e_content_author_name", contentAuthor_name);
        }
        if (!TextUtils.isEmpty(content_enter_source)) {
            map.put("e_content_enter_source", content_enter_source);
        }
        if (contentCategory > 0) {
            map.put("e_content_category", contentCategory);   //内容 类别
        }
        map.put("e_event_duration", eventDuration);   //时间 耗时
        // The completion value is passed through as the caller's int, with no check of its range.
        map.put("e_is_complete_play", is_complete_play);   //是否 完整播放
        Api.hinaDataUp("broadcast_Exit", GsonTool.getGson().toJson(map));
    }


    /**
     * 我的页面浏览
     *
     * @param page       页面名称
     * @param title      页面Title
     * @param eventDuration 耗时
     */
    public static void myPageView(String page, String title, long eventDuration) {
        // Source page and the fixed labels are set here; the caller supplies the screen name.
        Map<String, Object> map = getCommonParams("myPageView");
        map.put("e_source_page", "我的");
        map.put("H_screen_name", page);   //页面名称
        // A missing title falls back to the page name.
        if (TextUtils.isEmpty(title)) {
            title = page;
        }
        map.put("H_title", title);   //页面Title
        // As in signIn, the argument is a start timestamp in milliseconds, and the sent value is
        // the time elapsed since it.
        map.put("e_event_duration", System.currentTimeMillis() - eventDuration);   //耗时
        Api.hinaDataUp("myPageView", GsonTool.getGson().toJson(map));
    }

    /**
     * 我的页面点击
     *
     * @param page  页面
     */
    public static void myPageClick(String page) {
        // The title is fixed to the "my" page label and only the screen name varies.
        Map<String, Object> map = getCommonParams("myPageClick");
        map.put("H_title", "我的");
        map.put("H_screen_name", page);   //页面名称
        Api.hinaDataUp("myPageClick", GsonTool.getGson().toJson(map));
    }

    /**
     * 兑换
     *
     * @param exchangeResult    兑换结果
     * @param successOrNot      是否成功
     * @param eventDuration     耗时
     */
    public static void exchange(String exchangeResult, int successOrNot, long eventDuration) {
        // Builds exchange; success is sent as the caller's int, and the value 1 counts as success.
        Map<String, Object> map = getCommonParams("exchange");
        // The result text is sent as a failure reason only when the exchange did not succeed, that
        // is when successOrNot is anything but 1.
        if (!TextUtils.isEmpty(exchangeResult) && successOrNot != 1) {
            map.put("e_fail_reason", exchangeResult);   //兑换结果
        }
        // A duration of 0 or less is left out.
        if (eventDuration > 0) {
            map.put("e_event_duration", eventDuration);   //耗时
        }
        map.put("e_is_success", successOrNot);   //是否
        Api.hinaDataUp("exchange", GsonTool.getGson().toJson(map));
    }

    /**
     * 活动列表浏览
     *
     * @param eventDuration 耗时
     */
    public static void activityListVisit(long eventDuration) {
        // The argument is a start time in milliseconds, and the sent duration is the current time
        // minus it.
        Map<String, Object> map = getCommonParams("activityList_Visit");
        map.put("e_event_duration", System.currentTimeMillis() - eventDuration);   //耗时
        Api.hinaDataUp("activityList_Visit", GsonTool.getGson().toJson(map));
    }

    /**
     * 活动 详情浏览
     *
     * @param id         活动 ID
     * @param startTime  活动 开始 时间
     * @param endTime    活动 结束 时间
     * @param status     活动 状态
     * @param activityType        活动 类型
     * @param eventDuration         耗时
     * @param cumulativeNum      累计 浏览 次数
     * @param source     来源
     * @param pageTitle     页面 Title
     * @param joinOrNot  是否 参加
     */
    public static void activityDetailView(int id, String startTime, String endTime, int status, int activityType, int joinOrNot, long eventDuration,
                                          int cumulativeNum, String pageTitle, ActivitySource source) {
        // Activity dates are sent as the caller's strings, unchanged.
        Map<String, Object> map = getCommonParams("activityDetailView");
        map.put("e_activity_id", id);   //活动 ID
        map.put("e_activity_start_time", startTime);   //活动 开始 时间
        map.put("e_activity_end_time", endTime);   //活动 结束 时间
        map.put("e_activity_status", status);   //活动 状态
        if (activityType > 0) {
            map.put("e_activity_type", activityType);   //活动 类型
        }
        map.put("e_event_duration", System.currentTimeMillis() - eventDuration);   //耗时
        map.put("e_browse_count", cumulativeNum);   //累计 浏览 次数
        // A null source falls back to ActivitySource.OTHER, so both source keys are always filled.
        if (source == null) {
            source = ActivitySource.OTHER;
        }
        map.put("e_source_page", source.getPage());   //来源
        map.put("e_source_section_name", source.getSectionName());   //来源 版块 名称
        map.put("H_screen_name", "活动详情页");   //页面 名称  固定值
        map.put("H_title", pageTitle);   //页面 Title
        // Any value other than 1 is reported as not registered.
        map.put("e_is_activity_register", joinOrNot == 1 ? 1 : 0);   //是否 参加
        Api.hinaDataUp("activityDetailView", GsonTool.getGson().toJson(map));
    }

    /**
     * Builds the fields every event starts with, and records the event name's visit in
     * SharedPreferences as a side effect, so it must be called exactly once per event and before
     * any line that copies e_first_visit_today.
     */
    private static Map<String, Object> getCommonParams(String eventKey) {
        Map<String, Object> map = new HashMap<>();
        App app = App.getInstance();
        // The app version is the numeric version code turned into a string, not a version name.
        map.put("H_app_version", String.valueOf(DeviceUtils.getVersionCode(app)));   //应用版本号
        map.put("e_operator", String.valueOf(getOperator()));   //运营商
        map.put("H_manufacturer", Build.MANUFACTURER);   //手机品牌
        map.put("H_model", Build.MODEL);   //手机型号
        int netType = NetworkUtils.getNetworkType(app);
        map.put("H_network_type", String.valueOf(netType));   // 网络类型
        // H_wifi is "1" exactly when NetworkUtils reports type 1; H_network_type carries the raw
        // code.
        map.put("H_wifi", netType == 1 ? "1" : "0");   // 是否 WIFI 链接
        map.put("H_os", "Android");   // 操作系统
        map.put("H_os_version", "Android " + Build.VERSION.RELEASE);   //操作系统 版本
        map.put("e_platform_type", "Android");   //客户端类型
        // Coordinates are added only when positive, so a zero or negative value, or a missing
        // stored location, leaves the key out; each call re-reads and re-parses the stored string.
        if (getLatLong(0) > 0f) {
            map.put("e_longitude", getLatLong(0));   //经度
        }
        if (getLatLong(1) > 0f) {
            map.put("e_latitude", getLatLong(1));   //纬度
        }
        // Computed once and written under three keys, so all three always agree.
        int firstToday = isFirstVisitToday(eventKey);
        map.put("e_first_visit_today", firstToday);   //是否当天第一次
        map.put("H_is_first_day", firstToday);
        map.put("e_is_first_day", firstToday);
        return map;
    }

    /**
     * Reads the stored "longitude,latitude" string and returns part 0 for longitude or 1 for
     * latitude. Anything that does not split into exactly two parts, including an empty string,
     * gives 0; a part that is not a number makes Float.parseFloat throw NumberFormatException.
     */
    private static float getLatLong(int pos) {
        String location = ConfigKeep.getString("_USER_AREA_LOCATION_LNG_LAT", "");
        String[] locations = location.split(",");
        if (locations.length == 2) {
            return Float.parseFloat(locations[pos]);
        }
        return 0f;
    }

    /**
     * Combines the country and network codes from the current Configuration into one number.
     * Example: mcc 460 with mnc 3 gives 46003, which returns 3. Any combination not listed,
     * including a device reporting no codes, returns 0.
     */
    private static int getOperator() {
        Configuration conf = App.getInstance().getResources().getConfiguration();
        //numeric = MCC*100 + MNC
        switch (conf.mcc * 100 + conf.mnc) {
            case 46000:
            case 46002:
            case 46007:
                return 1;   //移动
            case 46001:
            case 46006:
                return 2;   //联通
            case 46003:
            case 46005:
                return 3;   //电信
        }
        return 0;   //未知
    }

    /**
     * Opens the preferences file once per process; the second null check inside the lock stops two
     * threads that both saw null from opening it twice.
     */
    private static SharedPreferences getPrefs() {
        if (sPrefs == null) {
            synchronized (QianChuanBPHelper.class) {
                if (sPrefs == null) {
                    sPrefs = App.getInstance().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
                }
            }
        }
        return sPrefs;
    }

    /**
     * Returns 1 when this event name was not already seen earlier on the same local day, and 0
     * otherwise; the first call for a name, with nothing stored, returns 1.
     */
    private static int isFirstVisitToday(String key) {
        long last = getPrefs().getLong(key, 0);
        long now = System.currentTimeMillis();
        // The current time is stored before the comparison, so every call moves the record
        // forward. A second call for the same name on the same day returns 0.
        getPrefs().edit().putLong(key, now).apply();
        if (last == 0) {
            return 1;
        }
        // Days are whole 86,400,000 ms periods counted from the epoch after shifting each time by
        // the default time zone's offset, so the boundary is local midnight. Two times one
        // millisecond apart across local midnight fall on different days, so this returns 1.
        TimeZone tz = TimeZone.getDefault();
        return (now + tz.getOffset(now)) / DAY == (last + tz.getOffset(last)) / DAY ? 0 : 1;
    }

    /**
     * Maps the numeric share platform to the label sent under shareType; codes outside 0 to 5 give
     * "", which putIfNotEmpty then leaves out.
     */
    private static String shareTypeName(int shareType) {
        switch (shareType) {
            case 0:
                return "微信";   //微信
            case 1:
                return "朋友圈";   //朋友圈
            case 2:
                return "微博";   //微博
            case 3:
                return "QQ";   //QQ
            case 4:
                return "系统分享";   //系统分享
            case 5:
                return "微信收藏";   //微信收藏
        }
        return "";
    }

    /**
     * A value type for the three search sources, with a numeric code and the label sent as
     * e_search_method.
     */
    public static class SearchMethod {

        private final int method;
        private final String name;

        //搜索方式(1--关键字搜索   2--今日热搜   3--精品推荐)

        private SearchMethod(int method, String name) {
            this.method = method;
            this.name = name;
        }

        public int getMethod() {
            return method;
        }

        public String getName() {
            return name;
        }

        /**
         * Each factory call returns a new instance, so compare with equals, which checks only the
         * code, rather than with ==.
         */
        public static SearchMethod searchKeyword() {
            return new SearchMethod(1, "关键词搜索");
        }

        public static SearchMethod searchTodayHot() {
            return new SearchMethod(2, "今日热搜");
        }

        public static SearchMethod searchRecommend() {
            return new SearchMethod(3, "精品推荐");
        }

        /**
         * Two instances are equal when their codes match, whatever their names.
         */
        @Override
        public boolean equals(Object o) {
            if (o instanceof SearchMethod) {
                return ((SearchMethod) o).method == this.method;
            }
            return false;
        }
    }

    /**
     * 登录方式
     */
    public interface LoginMethod {

        /**
         * 手机号登录
         */
        int PHONE = 0;

        /**
         * 一键登录
         */
        int ONE_KEY = 1;

        /**
         * 微信登录
         */
        int WX = 2;

        /**
         * qq登录
         */
        int QQ = 3;

        /**
         * 微博登录
         */
        int WEIBO = 4;

        /**
         * 苹果登录
         */
        int APPLE = 5;

        /**
         * 华为登录
         */
        int HUAWEI = 6;

        /**
         * 其他登录方式
         */
        int OTHER = 7;

        /**
         * Converts a share-library platform into a login code; QQ, WEIXIN and SINA are mapped, and
         * any other platform gives OTHER. A null media throws NullPointerException, as any Java
         * switch on a null enum does.
         */
        static int parseShareMedia2LoginMethod(SHARE_MEDIA media) {
            switch (media) {
                case QQ:
                    return QQ;
                case WEIXIN:
                    return WX;
                case SINA:
                    return WEIBO;
                default:
                    return OTHER;
            }
        }

        /**
         * Converts a third-party platform code into a login code; -1 means phone login, and
         * unmatched codes give OTHER.
         */
        static int parsePlatformType2LoginMethod(int platformType) {
            if (platformType == ThirdPlatform.PlatformType.WeiXin.value()) {
                return WX;
            } else if (platformType == ThirdPlatform.PlatformType.QQ.value()) {
                return QQ;
            } else if (platformType == ThirdPlatform.PlatformType.Weibo.value()) {
                return WEIBO;
            } else if (platformType == -1) {
                return PHONE;
            }
            return OTHER;
        }

    }

    /**
     * Callback for list items that carry analytics data; implementers handle the map, and the
     * default method builds that map from common item fields.
     */
    public interface OnBPItemClickListener {

        /**
         * Receives the assembled analytics fields for a clicked item.
         */
        void onBPItemClick(Map<String, Object> data);

        /**
         * Builds the map from the given ids and name, adds any extra fields, and passes the result
         * to the single-argument method.
         */
        default void onBPItemClick(int newsId, String newsName, int contentId, int contentType, Map<String, Object> bpOther) {
            Map<String, Object> data = new HashMap<>();
            if (newsId > 0) {
                data.put("newsId", newsId);
            }
            // Only "" is skipped here, so a null newsName is put into the map as a null value.
            if (!Objects.equals(newsName, "")) {
                data.put("newsName", newsName);
            }
            if (contentId > 0) {
                data.put("contentId", contentId);
            }
            if (contentType > 0) {
                data.put("contentType", contentType);
            }
            // Extra fields are merged last, so a key in bpOther replaces the same key set above,
            // for example newsId.
            if (bpOther != null && !bpOther.isEmpty()) {
                data.putAll(bpOther);
            }
            onBPItemClick(data);
        }
    }
}
