/*
 * Builds requests to a fixed bus-query service. getBusReqParams makes the method name the last
 * path segment of the service URL. Each public method adds its query parameters and hands the
 * request and callback to the inherited get, and results reach the caller only through that
 * callback as a String.
 */
package com.zc.hubei_news.api;

import com.tj.tjbase.http.BaseApi;

import org.xutils.common.Callback;

/**
 * ================================================
 * 公交查询相关API
 * ================================================
 */
public class BusApi extends Api {

    /**
     * Retries are turned off and the connect timeout is 30000 ms, so a failed connection reaches
     * the callback after at most one 30-second attempt rather than being repeated.
     */
    public static BaseApi.ReqParams getBusReqParams(String method) {
        BaseApi.ReqParams params = new BaseApi.ReqParams("http://203.0.113.10:8080/bus/client/" + method);
        params.setMaxRetryCount(0);
        params.setConnectTimeout(30000);
        return params;
    }

    /**
     * 获取所有线路
     */
    public static void getAllLines(Callback.CommonCallback<String> callback) {
        BaseApi.ReqParams params = getBusReqParams("getAllLines");
        get(params, callback);
    }

    /**
     * 获取线路站点
     *
     * @param lineId 公交线路ID
     * @param upDown 往返行
     */
    public static void getStationByLine(int lineId, int upDown, Callback.CommonCallback<String> callback) {
        // lineId and upDown are both sent as query-string values on a GET.
        BaseApi.ReqParams params = getBusReqParams("getStationByLine");
        params.addQueryStringParameter("lineId", lineId);
        params.addQueryStringParameter("upDown", upDown);
        get(params, callback);
    }

    /**
     * 获取站点所有线路
     * @param stationId 站点ID
     */
    public static void getLinesByStation(int stationId, Callback.CommonCallback<String> callback) {
        BaseApi.ReqParams params = getBusReqParams("getLinesByStation");
        params.addQueryStringParameter("statioinId", stationId);
        get(params, callback);
    }

    /**
     * 根据站点名称获取站点列表
     * @param stationName 站点名称
     */
    public static void getStationsByName(String stationName, Callback.CommonCallback<String> callback) {
        BaseApi.ReqParams params = getBusReqParams("getStationsByName");
        params.addQueryStringParameter("stationName", stationName);
        get(params, callback);
    }

    /**
     * 换乘查询
     * @param startStationId 上车站点ID
     * @param endStationId 下车站点ID
     */
    public static void transferSearch(String startStationId, String endStationId, Callback.CommonCallback<String> callback) {
        // Station ids go out as strings here, unlike the int ids the other lookups take.
        BaseApi.ReqParams params = getBusReqParams("transferSearch");
        params.addQueryStringParameter("startStationId", startStationId);
        params.addQueryStringParameter("endStationId", endStationId);
        get(params, callback);
    }
}
