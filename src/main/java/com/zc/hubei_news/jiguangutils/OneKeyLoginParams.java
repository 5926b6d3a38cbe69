/*
 * Plain carrier for the login token and the client credentials. Each field is null until its
 * setter runs. With fastjson's defaults, a field left null is left out of the body.
 */
package com.zc.hubei_news.jiguangutils;

/**
 * 一键登录请求参数（fastjson 按 getter 序列化为请求体）
 */
public class OneKeyLoginParams {
    private String baseLoginToken;
    private String clientId;
    private String clientSecret;

    public String getBaseLoginToken() {
        return baseLoginToken;
    }

    public void setBaseLoginToken(String baseLoginToken) {
        this.baseLoginToken = baseLoginToken;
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
}
