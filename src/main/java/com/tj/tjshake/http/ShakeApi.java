/*
 * Builds and sends the GET requests of the shake feature. Each method gets base parameters from
 * BaseApi, named by an action string, adds its own query values, and hands the raw response text
 * to the caller's callback. ShakeParse holds parsers with matching names for these responses. Only
 * getDrawRaffleChance returns the Cancelable from get, so it is the only request the caller can
 * cancel.
 */
package com.tj.tjshake.http;

import com.tj.tjbase.bean.Page;
import com.tj.tjbase.http.BaseApi;

import org.xutils.common.Callback;

public class ShakeApi extends BaseApi {

    /**
     * 查询抽奖列表
     */
    public static void listDrawRaffle(Page page, Callback.CommonCallback<String> callback) {
        ReqParams rp = getReqParams("listDrawRaffle");
        // Adds the node code, then the paging values from page, through BaseApi helpers; no other
        // filter is sent.
        setNodeCode(rp);
        setPageParams(rp, page);
        get(rp, callback);
    }

    /**
     * 摇一摇接口
     */
    public static void doDrawRaffle(int surplusTimes, int drawRaffleId, int memberId, int freeFlag, Callback.CommonCallback<String> callback) throws Throwable {
        ReqParams reqParams = getReqParams("doDrawRaffle");
        // All four ints go out as query values just as they are given; the method does not check
        // their ranges.
        reqParams.addQueryStringParameter("drawRaffleId", drawRaffleId);
        reqParams.addQueryStringParameter("memberId", memberId);
        reqParams.addQueryStringParameter("surplusTimes", surplusTimes);
        reqParams.addQueryStringParameter("freeFlag", freeFlag);
        get(reqParams, callback);
    }

    /**
     * 根据id获取抽奖的明细
     */
    public static void findOneDrawRaffleById(int id, int cId, Callback.CommonCallback<String> callback) throws Throwable {
        ReqParams reqParams = getReqParams("findOneDrawRaffleById");
        reqParams.addQueryStringParameter("id", id);
        // A cId of 0 means none, so the parameter is left out of the query instead of being sent
        // as 0.
        if (cId != 0) {
            reqParams.addQueryStringParameter("cId", cId);
        }
        // Of the requests here, only this one also attaches the user info id, through
        // setUserInfoId.
        setUserInfoId(reqParams);
        get(reqParams, callback);
    }

    /**
     * @param drawRaffleId 抽奖主题id
     * @param memberId     用户id
     */
    public static void getDrawRaffleTimes(int drawRaffleId, int memberId, int freeFlag, Callback.CommonCallback<String> callback) throws Throwable {
        ReqParams reqParams = getReqParams("getDrawRaffleTimes");
        reqParams.addQueryStringParameter("drawRaffleId", drawRaffleId);
        reqParams.addQueryStringParameter("memberId", memberId);
        reqParams.addQueryStringParameter("freeFlag", freeFlag);
        get(reqParams, callback);
    }

    public static Callback.Cancelable getDrawRaffleChance(int drawRaffleId, int contentId, int contentType, int memberId, Callback.CommonCallback<String> callback) {
        ReqParams reqParams = getReqParams("getDrawRaffleChance");
        reqParams.addQueryStringParameter("drawRaffleId", drawRaffleId);
        reqParams.addQueryStringParameter("contentId", contentId);
        reqParams.addQueryStringParameter("contentType", contentType);
        reqParams.addQueryStringParameter("memberId", memberId);
        // Returns the handle from get so that the caller can cancel this request.
        return get(reqParams, callback);
    }

    /**
     * 按用户查询中奖记录
     */
    public static void listAwardLogsByMemberId(int memberId, Page page, Callback.CommonCallback<String> callback) throws Throwable {
        ReqParams reqParams = getReqParams("listAwardLogsByMemberId");
        reqParams.addQueryStringParameter("memberId", memberId);
        // Paging works as in listDrawRaffle, and the member id picks whose award logs are
        // returned.
        setPageParams(reqParams, page);
        get(reqParams, callback);
    }

    /**
     * 奖品列表
     */
    public static void listAwardByDrawRaffleId(int drawRaffleId, Callback.CommonCallback<String> callback) throws Throwable {
        ReqParams reqParams = getReqParams("listAwardByDrawRaffleId");
        reqParams.addQueryStringParameter("drawRaffleId", drawRaffleId);
        get(reqParams, callback);
    }
}
