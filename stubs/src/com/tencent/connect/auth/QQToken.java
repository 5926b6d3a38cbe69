// Stand-in for the QQ Open SDK's com.tencent.connect.auth.QQToken (the app id and the user's QQ
// session: open id, access token and when it expires).
package com.tencent.connect.auth;

public class QQToken {
    private final String appId;
    private String openId;
    private String accessToken;
    private long expireTime;

    public QQToken(String appId) {
        this.appId = appId;
    }

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public String getAccessToken() {
        return accessToken;
    }

    /** expiresIn is the token's lifetime in seconds, as QQ's login answer gives it. */
    public void setAccessToken(String accessToken, String expiresIn) {
        this.accessToken = accessToken;
        long seconds = 0;
        try {
            seconds = Long.parseLong(expiresIn);
        } catch (NumberFormatException | NullPointerException e) {
            seconds = 0;
        }
        expireTime = System.currentTimeMillis() + seconds * 1000;
    }

    public long getExpireTime() {
        return expireTime;
    }

    public boolean isSessionValid() {
        return accessToken != null && openId != null && System.currentTimeMillis() < expireTime;
    }

    public void clear() {
        openId = null;
        accessToken = null;
        expireTime = 0;
    }
}
