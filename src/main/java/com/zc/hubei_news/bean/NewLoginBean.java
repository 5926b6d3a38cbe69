/*
 * Read-only login response filled only by deserialisation; getData is null when the response has
 * no data object.
 */
package com.zc.hubei_news.bean;

/**
 * 登录结果（Gson：suc、message、data 中的访问凭证和刷新凭证）
 */
public class NewLoginBean {
    private int suc;
    private String message;
    private DataBean data;

    public int getSuc() {
        return suc;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * Holds the two tokens; with getters only, they are set solely by deserialisation.
     */
    public static class DataBean {
        private String accessToken;
        private String refreshToken;

        public String getAccessToken() {
            return accessToken;
        }

        public String getRefreshToken() {
            return refreshToken;
        }
    }
}
