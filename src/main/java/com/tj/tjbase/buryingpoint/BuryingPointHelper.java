/*
 * Reports recommendation behaviour events through QuickTrackingManager. Each public method picks
 * one event code and builds a parameter map. The content events share contentParams, play adds
 * playing time and progress to that map, and search sends only the keyword. Every event goes
 * through send, which fetches the context from TJBase.getInstance() at the moment of the call.
 */
package com.tj.tjbase.buryingpoint;

import android.text.TextUtils;

import com.tj.tjbase.TJBase;
import com.tj.tjbase.analytics.qt.QuickTrackingManager;

import java.util.HashMap;
import java.util.Map;

/**
 * 推荐行为埋点：浏览、分享、点赞、收藏、评论、播放、曝光、搜索。
 * requestId 为推荐接口返回的请求 id（非推荐内容为空），随事件一起上报。
 */
public class BuryingPointHelper {

    /**
     * The event codes are public, so other code can refer to the same event names.
     */
    public static final String EVENT_VIEW = "rec_view";
    public static final String EVENT_SHARE = "rec_share";
    public static final String EVENT_LIKE = "rec_like";
    public static final String EVENT_COLLECT = "rec_collect";
    public static final String EVENT_COMMENT = "rec_comment";
    public static final String EVENT_PLAY = "rec_play";
    public static final String EVENT_SHOW_HOME = "rec_show_home";
    public static final String EVENT_SHOW_RELATE = "rec_show_relate";
    public static final String EVENT_SEARCH = "rec_search";

    /** 浏览 */
    public static void view(int contentId, String requestId) {
        send(EVENT_VIEW, contentParams(contentId, requestId));
    }

    /** 分享 */
    public static void share(int contentId, String requestId) {
        send(EVENT_SHARE, contentParams(contentId, requestId));
    }

    /** 点赞 */
    public static void like(int contentId, String requestId) {
        send(EVENT_LIKE, contentParams(contentId, requestId));
    }

    /** 收藏 */
    public static void collect(int contentId, String requestId) {
        send(EVENT_COLLECT, contentParams(contentId, requestId));
    }

    /** 评论 */
    public static void comment(int contentId, String requestId) {
        send(EVENT_COMMENT, contentParams(contentId, requestId));
    }

    /**
     * 播放
     *
     * @param playTime 播放时长（秒）
     * @param progress 播放进度 0~1
     */
    public static void play(int contentId, int playTime, float progress, String requestId) {
        Map<String, Object> params = contentParams(contentId, requestId);
        // play_time stays an Integer and progress a Float in the map, while content_id is sent as
        // a string.
        params.put("play_time", playTime);
        params.put("progress", progress);
        send(EVENT_PLAY, params);
    }

    /** 首页列表曝光 */
    public static void recShowHome(int contentId, String requestId) {
        send(EVENT_SHOW_HOME, contentParams(contentId, requestId));
    }

    /** 详情页相关推荐曝光 */
    public static void recShowRelate(int contentId, String requestId) {
        send(EVENT_SHOW_RELATE, contentParams(contentId, requestId));
    }

    /** 搜索 */
    public static void search(String keyword) {
        Map<String, Object> params = new HashMap<>();
        // A null keyword becomes an empty string, so the keyword key is present in every search
        // event.
        params.put("keyword", keyword == null ? "" : keyword);
        send(EVENT_SEARCH, params);
    }

    private static Map<String, Object> contentParams(int contentId, String requestId) {
        Map<String, Object> params = new HashMap<>();
        // The id goes out as text, for example 42 becomes "42".
        params.put("content_id", String.valueOf(contentId));
        // Null and "" both map to "", so request_id is present in every content event;
        // non-recommended content sends it empty.
        params.put("request_id", TextUtils.isEmpty(requestId) ? "" : requestId);
        return params;
    }

    private static void send(String eventCode, Map<String, Object> params) {
        QuickTrackingManager.getInstance().trackEvent(TJBase.getInstance().getContext(), eventCode, params, null);
    }
}
