/*
 * Builds a request under the client base path with no retries, a 30-second connect timeout and the
 * auth token attached, then passes it to Api.get. The caller can abort it through the returned
 * Cancelable.
 */
package com.zc.hubei_news.cisapi;

import com.tj.tjbase.http.BaseApi;
import com.zc.hubei_news.api.Api;

import org.xutils.common.Callback;

/**
 * 便民服务的外链地址接口：按类型取外链，返回 {"url": "..."}
 */
public class CisApi extends Api {

    private static BaseApi.ReqParams getReqParamsForCis(String uri) {
        BaseApi.ReqParams reqParams = new BaseApi.ReqParams("https://api.newsportal.example/amc/client/" + uri);
        // With zero retries, a failed request reaches the callback once and is not repeated.
        reqParams.setMaxRetryCount(0);
        reqParams.setConnectTimeout(30000);
        reqParams.setEnableAuthToken(true);
        return reqParams;
    }

    /**
     * 获取外链地址
     *
     * @param type 外链类型
     */
    public static Callback.Cancelable getOtherUrl(int type, Callback.CommonCallback<String> callback) {
        BaseApi.ReqParams reqParams = getReqParamsForCis("getOtherUrl");
        // The type goes out as a query string parameter.
        reqParams.addQueryStringParameter("type", type);
        return Api.get(reqParams, callback);
    }
}
