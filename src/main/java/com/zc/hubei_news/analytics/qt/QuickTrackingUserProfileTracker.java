/*
 * Sends a user's profile fields to QuickTrackingManager as user properties keyed by the user id as
 * a string. It returns false without any call when the context or user is null or the id is not
 * positive.
 */
package com.zc.hubei_news.analytics.qt;

import android.content.Context;

import com.tj.tjbase.analytics.qt.QuickTrackingManager;
import com.tj.tjbase.bean.User;

import java.util.LinkedHashMap;
import java.util.Map;

public final class QuickTrackingUserProfileTracker {

    private QuickTrackingUserProfileTracker() {
    }

    public static boolean track(Context context, User user) {
        if (context == null || user == null || user.getUserId() <= 0) {
            return false;
        }

        // LinkedHashMap keeps the properties in the order they are added. Blank values are left
        // out rather than sent empty.
        Map<String, String> userInfo = new LinkedHashMap<>();
        put(userInfo, "registration_source", user.getRegistrationSource());
        put(userInfo, "gender", user.getGender());
        put(userInfo, "age", user.getAge());
        put(userInfo, "first_account_regist_date", user.getFirstAccountRegistDate());

        return QuickTrackingManager.getInstance()
                .registerUserProperties(context, String.valueOf(user.getUserId()), userInfo);
    }

    /**
     * Trims before storing, so "  male " is sent as "male".
     */
    private static void put(Map<String, String> userInfo, String key, String value) {
        if (value != null && !value.trim().isEmpty()) {
            userInfo.put(key, value.trim());
        }
    }
}
