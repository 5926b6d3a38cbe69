package com.zc.hubei_news.bean;

/**
 * 刷新登录凭证请求参数（fastjson 按 getter 序列化为请求体）
 */
public class RefreshTokenParams {
    private String refreshToken;
    private String authType;
    private String clientId;
    private String clientSecret;
    /**
     * This is an int, so it defaults to 0 and is written even when unset, whereas unset String
     * fields are null and dropped by fastjson's default output.
     */
    private int refreshType;

    public String getRefreshToken() {
        return refreshToken;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    public String getAuthType() {
        return authType;
    }

    public void setAuthType(String authType) {
        this.authType = authType;
    }

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public String getClientSecret() {
        return clientSecret;
    }

    public void setClientSecret(String clientSecret) {
        this.clientSecret = clientSecret;
    }

    public int getRefreshType() {
        return refreshType;
    }

    public void setRefreshType(int refreshType) {
        this.refreshType = refreshType;
    }
}
