/*
 * Gates tag sync and tag writes on the stored push switch.
 */
package com.zc.hubei_news.push;

import com.zc.hubei_news.common.AppConfigKeep;

import java.util.Set;

/** 推送开关门禁。 */
public final class PushSwitchGate {
    private PushSwitchGate() {
    }

    public static boolean allowSync() {
        // 读取推送开关偏好，未设置时默认开启。
        return AppConfigKeep.isAllowPush(true);
    }

    public static boolean allowWrite(Set<String> tags) {
        // Null or empty sets pass even with push off, so clearing tags still works.
        return tags == null || tags.isEmpty() || allowSync();
    }
}
