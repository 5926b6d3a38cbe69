/*
 * Decides from a vendor error code whether a failed push call may be retried.
 */
package com.zc.hubei_news.push;

/** Central classification for retrying vendor push calls. */
public final class PushRetryPolicy {
    private PushRetryPolicy() {
    }

    /**
     * Only these five codes are retryable; 0 and every other code give false.
     */
    public static boolean jpush(int code) {
        return code == 6002 || code == 6011 || code == 6014
                || code == 6021 || code == 6022;
    }

    public static boolean aliyun(String code) {
        return "PUSH_10106".equals(code) || "PUSH_10107".equals(code)
                || "PUSH_10109".equals(code) || "PUSH_10115".equals(code)
                || "PUSH_10120".equals(code) || "PUSH_10121".equals(code)
                || "PUSH_20108".equals(code);
    }
}
