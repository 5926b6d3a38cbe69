/*
 * Rewrites a web link: a URL containing SHARE_PATH gets the logged-in user's memberId appended as
 * a query parameter, and any other URL passes through unchanged.
 */
package com.zc.hubei_news.utils;

import android.text.TextUtils;

import com.tj.tjbase.bean.User;

/**
 * 网页链接：自家分享页带上登录用户
 */
public class WebLinkUtils {

    private static final String SHARE_PATH = "hbrbsharenew";

    /**
     * 自家分享页且已登录时追加 memberId 参数（已有时不重复追加），其他链接原样返回
     */
    public static String setWebLinkWithUser(String url) {
        if (TextUtils.isEmpty(url) || !url.contains(SHARE_PATH)) {
            return url;
        }
        User user = User.getInstance();
        if (!user.isLogined() || url.contains("memberId=")) {
            return url;
        }
        // The separator depends on whether a query already exists: for user id 42, ".../a?id=5"
        // becomes ".../a?id=5&memberId=42" and ".../a" becomes ".../a?memberId=42".
        return url + (url.contains("?") ? "&" : "?") + "memberId=" + user.getUserId();
    }
}
