package com.zc.hubei_news.bean;

/**
 * 登录请求参数（fastjson 按 getter 序列化为请求体）：验证码登录和第三方登录
 */
public class LoginParams {
    /**
     * authType, clientId and clientSecret are plain strings set per request. Nothing here fills in
     * defaults, so each must be set before serialization or it is left out of the body.
     */
    private String authType;
    private String clientId;
    private String clientSecret;
    private String phoneCode;
    private String phoneNumber;
    private String nickname;
    private String headerimg;
    /**
     * loginType and gender are ints, so they default to 0 and are written even when never set.
     * Unset String fields stay null, and fastjson omits null values by default.
     */
    private int loginType;
    private int gender;
    private String openid;
    private String unionId;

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

    public String getPhoneCode() {
        return phoneCode;
    }

    public void setPhoneCode(String phoneCode) {
        this.phoneCode = phoneCode;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getHeaderimg() {
        return headerimg;
    }

    public void setHeaderimg(String headerimg) {
        this.headerimg = headerimg;
    }

    public int getLoginType() {
        return loginType;
    }

    public void setLoginType(int loginType) {
        this.loginType = loginType;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public String getUnionId() {
        return unionId;
    }

    public void setUnionId(String unionId) {
        this.unionId = unionId;
    }
}
