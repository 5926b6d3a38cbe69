/*
 * Builds argument maps for analytics events: entering, leaving, liking, sharing, commenting and
 * playing video. Each event method starts from commonMap and adds the target URL plus any fields
 * specific to that event.
 */
package com.zc.hubei_news.utils;

import androidx.collection.ArrayMap;

import com.tj.tjbase.bean.User;

/**
 *
 * 大数据分析工具类
 */

public class AnalyticsUtils {

    /**
     * These are public and non-final, so both identifiers can be reassigned at run time, and maps
     * built afterwards pick up the new values.
     */
    public static String ORGANIZATION = "zm1033";
    public static String APPLICATION_ID = "zm1033-006";

    public static void comeIn(String url, boolean hasPermission) {
        ArrayMap<String, String> arguments = commonMap();
        arguments.put("targetID", url);
    }

    /**
     *  离开
     */
    public static void getOut(String url, boolean hasPermission) {
        ArrayMap<String, String> arguments = commonMap();
        arguments.put("targetID", url);
    }

    /**
     * 点赞
     */
    public static void zan(String url, boolean hasPermission) {
        ArrayMap<String, String> arguments = commonMap();
        arguments.put("targetID", url);
    }

    /**
     * 分享
     */
    public static void share(String url, boolean hasPermission) {
        ArrayMap<String, String> arguments = commonMap();
        arguments.put("targetID", url);
    }

    /**
     * 发表评论
     */
    public static void comment(String url, String comment, boolean hasPermission) {
        ArrayMap<String, String> arguments = commonMap();
        arguments.put("targetID", url);
        arguments.put("comment", comment);
    }

    /**
     * 进入页面播放视频事件
     */
    public static void videoListPlay(String url, String videoUrl, boolean hasPermission) {
        ArrayMap<String, String> arguments = commonMap();
        arguments.put("targetID", url);
        arguments.put("videoUrl", videoUrl);
    }

    /**
     * Every map gets organization and applicationID. userid is added only for a logged-in user
     * whose id is non-zero, so anonymous events carry no user field. Each call makes a fresh
     * ArrayMap, so event methods can add keys without affecting each other.
     */
    private static ArrayMap<String, String> commonMap() {
        ArrayMap<String, String> arguments = new ArrayMap();

        User user = User.getInstance();
        if(user!=null&&user.isLogined()){
            int userId = user.getUserId();
            if (userId != 0) {
                arguments.put("userid",String.valueOf(userId));
            }
        }
        arguments.put("organization", ORGANIZATION);
        arguments.put("applicationID", APPLICATION_ID);
        return arguments;
    }
}
