/*
 * Builds GET requests to the WeChat OAuth endpoints and sends them through Api.get, with every
 * request taking its settings from one helper. Callers first exchange a login code for a token.
 * They then pass that token and the openid to fetch the user profile. Each callback receives the
 * raw response string.
 */
package com.zc.hubei_news.api;

import com.tj.tjbase.http.BaseApi;

import org.xutils.common.Callback;

public class WeiXinApi extends Api {

    /**
     * Shared settings for every WeChat call: no retries, a 30000 ms connect timeout and the
     * auth-token option turned off.
     */
    private static BaseApi.ReqParams getReqParamsForWeixin(String path) {
        BaseApi.ReqParams reqParams = new BaseApi.ReqParams(path);
        reqParams.setMaxRetryCount(0);
        reqParams.setConnectTimeout(30000);
        reqParams.setEnableAuthToken(false);
        return reqParams;
    }

    /**
     * 通过code换取access_token接口
     */
    public static Callback.Cancelable access_token(String code, Callback.CommonCallback<String> callback) {
        BaseApi.ReqParams reqParams = getReqParamsForWeixin("https://api.weixin.qq.com/sns/oauth2/access_token");
        reqParams.addQueryStringParameter("appid", "YOUR_WEIXIN_APP_ID");
        reqParams.addQueryStringParameter("secret", "YOUR_WEIXIN_APP_SECRET");
        reqParams.addQueryStringParameter("grant_type", "authorization_code");
        reqParams.addQueryStringParameter("code", code);
        // The token and openid in this response are the inputs that userinfo needs.
        return Api.get(reqParams, callback);
    }

    /**
     * 获取用户个人信息（UnionID机制）
     */
    public static Callback.Cancelable userinfo(String access_token, String openid, Callback.CommonCallback<String> callback) {
        BaseApi.ReqParams reqParams = getReqParamsForWeixin("https://api.weixin.qq.com/sns/userinfo");
        reqParams.addQueryStringParameter("access_token", access_token);
        reqParams.addQueryStringParameter("openid", openid);
        return Api.get(reqParams, callback);
    }
}
