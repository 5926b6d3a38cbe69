/*
 * Builds and sends the requests behind the self-media subscription screens. Each static method
 * asks BaseApi's getReqParams for parameters tied to one endpoint name and adds its own query
 * values. It then applies the shared paging, node code and user setters, and hands the parameters
 * and the caller's callback to post or get, so the reply reaches that callback as a String. The
 * class keeps no state of its own: the logged-in user is read from the User singleton on every
 * call. All parameters must be added before post or get is called.
 */
package com.zc.hubei_news.ui.subcribe_horn.http;

import com.tj.tjbase.bean.Page;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.http.BaseApi;
import com.tj.tjbase.utils.StringUtil;

import java.util.HashMap;

import org.xutils.common.Callback;

/*  自媒体相关
*   annotation:
*               频道:channel
*               栏目：column
*               内容：Content
* */
public class MediaSubApi extends BaseApi {

    /*****
     * 获取推荐频道列表
     * ****
     */
    public static void listRecommendMediaChannel(int categoryId, Page page, Callback.CommonCallback<String> callback){
        // Uses the same listSelfMediaFreChannel endpoint as getMediaListFormCategoryId, which can
        // also filter by name, and as getColumnList, which sends parenId instead of categoryId.
        ReqParams reqParams = getReqParams("listSelfMediaFreChannel");
        reqParams.addQueryStringParameter("categoryId",categoryId);
        setPageParams(reqParams,page);
        setNodeCode(reqParams);
        // The userId is added only for a logged-in user; for a guest the request is still sent,
        // just without it.
        setUserId(reqParams);
        post(reqParams,callback);
    }

    /*****
     * 推荐频道列表中的新闻列表
     * ****
     */
    public static void listNewGroupBySmfcId(Page page,Callback.CommonCallback<String> callback){
        // Sends no category filter, so this request carries the same parameters as
        // getSelfContentList called with columnId 0.
        ReqParams reqParams = getReqParams("getSelfContentList");
        setPageParams(reqParams,page);
        setNodeCode(reqParams);
        post(reqParams,callback);
    }

    /*
   * 获取我订阅的所有自媒体账户
   * */
    public static void getMySubscribeSelfMedia(Callback.CommonCallback<String> callback) {
        // Delegates with a freshly constructed Page, so paging comes from Page's defaults rather
        // than from the caller.
        getMySubscribeSelfMedia(new Page(), callback);
    }

    public static void getMySubscribeSelfMedia(Page page, Callback.CommonCallback<String> callback) {
        ReqParams reqParams=getReqParams("getMySubscribeSelfMedia");
        setPageParams(reqParams,page);
        setUserId(reqParams);
        setNodeCode(reqParams);
        post(reqParams,callback);
    }

    /*
    * 获取推荐或者订阅的自媒体账户的最近内容   我的订阅
    * */
    public static void listRecommendOrSubscribeFreChannel(Callback.CommonCallback<String> callback) {
        ReqParams reqParams=getReqParams("listRecommendOrSubscribeFreChannel");
        setNodeCode(reqParams);
        // Identifies the user as memberId here, while other methods send the same user id under
        // userId; which setter a method uses decides the key its endpoint receives.
        setMemberId(reqParams);
        post(reqParams,callback);
    }

    /*
    * 获取我订阅的自媒体账户的内容列表
    * */
    public static void listMySubscribeContent(Page page, Callback.CommonCallback<String> callback) {
        // Differs from the listMySubscribeContent overload that also takes an int: it uses another
        // endpoint, POST instead of GET, and memberId instead of the user info id.
        ReqParams reqParams=getReqParams("findSelfContentListByMmberId");
        setPageParams(reqParams,page);
        setNodeCode(reqParams);
        setMemberId(reqParams);
        post(reqParams,callback);
    }


    /*
    *
    * 获取推荐自媒体账户的内容列表
    * 获取推荐频道下的新闻   根据频道ID
    * */
    public static void listRecommendFreChannelContent(Page mPage, Callback.CommonCallback<String> callback) {
        ReqParams reqParams=getReqParams("listRecommendFreChannelContent");
        setPageParams(reqParams,mPage);
        setNodeCode(reqParams);
        post(reqParams,callback);
    }


    /**
     * Picks the endpoint by type: 1 loads recommended channel content and 2 loads the user's
     * subscribed content. Any other value sends nothing, so the callback is never invoked.
     */
    public static void listRecommendORMySubscribeContent(int type, Page mPage, Callback.CommonCallback<String> callback) {
        if (type == 1) {
            listRecommendFreChannelContent(mPage, callback);
        } else if (type == 2) {
            listMySubscribeContent(mPage, callback);
        }

    }

    /**
     * 根据分类（栏目）id 获取该栏目下的频道列表  新订订阅
     *
     * @param columnId
     * @param name
     * @param page
     * @param callback
     */
    public static void getMediaListFormCategoryId(int columnId, String name, Page page, Callback.CommonCallback<String> callback) {
        ReqParams reqParams = getReqParams("listSelfMediaFreChannel");
        reqParams.addQueryStringParameter("categoryId", columnId);

        // The name filter is added only when StringUtil.isEmpty rejects it, so a missing name
        // lists the whole category.
        if (!StringUtil.isEmpty(name)) {
            reqParams.addQueryStringParameter("name",name);
        }
        setPageParams(reqParams, page);
        setNodeCode(reqParams);
        setUserId(reqParams);


        post(reqParams, callback);
    }

    /**
     * 根据父级栏目id 获取其子级(所有）栏目id
     * 获取频道分类列表  新订阅
     *
     * @param columnId
     * @param callback
     */
    public static void getCategoryListByParenId(int columnId, Callback.CommonCallback<String> callback) {
        ReqParams reqParams = getReqParams("getSelfMediaCategoryListByParenId");
        // The key is sent exactly as parenId; changing its spelling changes the request.
        reqParams.addQueryStringParameter("parenId", columnId);
        setNodeCode(reqParams);
        post(reqParams, callback);
    }

    /**
     * 获取自媒体分类（columnId 不参与请求）
     *
     * @param columnId
     * @param callback
     */
    public static void getSelfMediaCategory(int columnId, Callback.CommonCallback<String> callback) {
        ReqParams reqParams = getReqParams("getSelfMediaCategory");
        setNodeCode(reqParams);
        post(reqParams, callback);

    }

    /**
     * 根据频道id获取该频道中订阅的栏目  媒体-频道-栏目（同级别栏目）
     *
     * @param columnId
     * @param callback
     */
    public static void getColumnList(int columnId, Callback.CommonCallback<String> callback) {
        // Same endpoint as listRecommendMediaChannel, but filtered by parenId and sent without a
        // user id.
        ReqParams reqParams = getReqParams("listSelfMediaFreChannel");
        reqParams.addQueryStringParameter("parenId", columnId);
        setNodeCode(reqParams);
        post(reqParams, callback);
    }

    /**
     * 自媒体信息接口
     */
    public static void saveSelfMediaMessages(HashMap<String, Object> map, Callback.CommonCallback<String> callback) {
        ReqParams reqParams = getReqParams("saveSelfMediaMessages");
        // Every entry of the caller's map becomes a query parameter before the node code is
        // appended, so the map alone decides which fields are saved.
        reqParams.addQueryMap(map);
        setNodeCode(reqParams);
        post(reqParams, callback);
    }

    /**
     * 自媒体信息接口
     */
    public static void listSelfMediaMessages(HashMap<String, Object> map, Page page, Callback.CommonCallback<String> callback) {
        ReqParams reqParams = getReqParams("listSelfMediaMessages");
        // Filters come entirely from the caller's map; paging and node code are added after it.
        reqParams.addQueryMap(map);
        setPageParams(reqParams,page);
        setNodeCode(reqParams);
        post(reqParams,callback);
    }

    /**
     * 获取内容列表，columnId 为 0 时不按内容分类过滤
     */
    public static void getSelfContentList(int columnId, Page page,Callback.CommonCallback<String> callback){
        ReqParams reqParams=getReqParams("getSelfContentList");
        if (columnId != 0) {
            // For example, columnId 5 adds contentCategoryId=5, while 0 leaves the parameter out.
            reqParams.addQueryStringParameter("contentCategoryId",columnId);
        }
        setPageParams(reqParams,page);
        setNodeCode(reqParams);
        post(reqParams,callback);
    }

    public static void listSelfMediaMessagesLabel(Callback.CommonCallback<String> callback) {
        ReqParams reqParams = getReqParams("listSelfMediaMessagesLabel");
        setNodeCode(reqParams);
        post(reqParams, callback);
    }

    /**
     * Adds memberId only when a User instance exists and reports being logged in; otherwise the
     * request goes out without it.
     */
    protected static void setMemberId(ReqParams params) {
        User user = User.getInstance();
        if (user != null) {
            if (user.isLogined()) {
                params.addQueryStringParameter("memberId", user.getUserId());
            }
        }
    }

    /**
     * Same check as setMemberId, but the id is sent under the key userId.
     */
    protected static void setUserId(ReqParams params) {
        User user = User.getInstance();
        if (user != null) {
            if (user.isLogined()) {
                params.addQueryStringParameter("userId", user.getUserId());
            }
        }
    }


    /**
     * 自媒体账户订阅
     * 订阅自媒体账户
     *
     * @param id
     * @param callback
     */
    public static void subscribeSelfMedia(int id, Callback.CommonCallback<String> callback) {
        // Sent by GET rather than POST; the id names the account to subscribe, and the user comes
        // from setUserId.
        ReqParams reqParams = getReqParams("subscribeSelfMedia");
        reqParams.addQueryStringParameter("id", id);
        setUserId(reqParams);
        setNodeCode(reqParams);
        get(reqParams, callback);
    }

    /**
     * 自媒体账户搜索
     * 搜索自媒体账户
     *
     * @param keyWord
     * @param page
     * @param callback
     */
    public static void searchSelfMedia(String keyWord, Page page, Callback.CommonCallback<String> callback) {
        // keyWord is added unchanged, the user is identified through setUserInfoId rather than
        // setUserId, and the request goes out by GET.
        ReqParams reqParams = getReqParams("searchSelfMedia");
        reqParams.addQueryStringParameter("keyWord", keyWord);
        setPageParams(reqParams, page);
        setUserInfoId(reqParams);
        setNodeCode(reqParams);
        get(reqParams, callback);
    }

    /**
     * 自媒体目录获取
     *
     * @param callback
     */
    public static void getSelfMediaCategoryList(Callback.CommonCallback<String> callback) {
        ReqParams reqParams = getReqParams("getSelfMediaCategoryList");
        setNodeCode(reqParams);
        get(reqParams, callback);
    }


    /**
     * 获取我订阅的自媒体账户的内容列表
     * 获取我订阅的自媒体账户的近期内容列表(我的自媒体账户订阅内容获取)
     *
     * @param page
     * @param callback
     */
    public static void listMySubscribeContent(int id, Page page, Callback.CommonCallback<String> callback) {
        // Sends paging, node code and the user info id by GET; compare the POST overload that
        // takes only a Page.
        ReqParams reqParams = getReqParams("listMySubscribeContent");
        setPageParams(reqParams, page);
        setNodeCode(reqParams);
        setUserInfoId(reqParams);
        get(reqParams, callback);
    }

    /**
     * 自媒体账户详情获取
     *
     * @param id
     * @param callback
     */
    public static void getSelfMediaFreChannel(int id, Callback.CommonCallback<String> callback) {
        // GET request for one account's details; when the user is logged in, userId is sent
        // alongside the account id.
        ReqParams reqParams = getReqParams("getSelfMediaFreChannel");
        reqParams.addQueryStringParameter("id", id);
        setUserId(reqParams);
        setNodeCode(reqParams);
        get(reqParams, callback);
    }

    /**
     * 自媒体账户内容分类目录获取
     *
     * @param id
     * @param callback
     */
    public static void getSelfContentCategoryList(int id, Callback.CommonCallback<String> callback) {
        // Sends only the account id, with no node code or user parameters, by GET.
        ReqParams reqParams = getReqParams("getSelfContentCategoryList");
        reqParams.addQueryStringParameter("id", id);
        get(reqParams, callback);
    }

    /**
     * 获取所有的推荐自媒体账户近期新闻内容(推荐的所有自媒体的最新的内容)
     *
     * @param redisRandomMenber
     * @param callback
     */
    public static void listAllSelfMediaRecommend(int redisRandomMenber, Callback.CommonCallback<String> callback) {
        ReqParams reqParams = getReqParams("listAllSelfMediaRecommend");
        // The caller's value is passed on unchanged under the key redisRandomMenber.
        reqParams.addQueryStringParameter("redisRandomMenber", redisRandomMenber);
        setNodeCode(reqParams);
        setMemberId(reqParams);
        post(reqParams, callback);
    }

    /**
     * 自媒体内容推荐
     *
     * @param mPage
     * @param callback
     */
    public static void findSelfMediaContentRecommend(Page mPage, Callback.CommonCallback<String> callback) {
        ReqParams reqParams = getReqParams("findSelfMediaContentRecommend");
        // recommendStatus is fixed at 1, and paging goes through setCurrentPageParams instead of
        // setPageParams.
        reqParams.addQueryStringParameter("recommendStatus", 1);
        setNodeCode(reqParams);
        setCurrentPageParams(reqParams, mPage);
        post(reqParams, callback);
    }

    /**
     * Copies the page's pageNo and pageSize into the request, so a Page with pageNo 2 and pageSize
     * 20 yields pageNo=2 and pageSize=20. page must not be null, because both getters are called
     * on it.
     */
    public static void setCurrentPageParams(ReqParams params, Page page) {
        params.addQueryStringParameter("pageNo", page.getPageNo());
        params.addQueryStringParameter("pageSize", page.getPageSize());
    }

    /**
     * 获取我的自媒体/自媒体内容(我的订阅和所有自媒体号)
     *
     * @param page
     * @param callback
     */
    public static void findMySelfMedioAndSelfMedioContent(Page page, Callback.CommonCallback<String> callback) {
        ReqParams reqParams = getReqParams("findMySelfMedioAndSelfMedioContent");
        setNodeCode(reqParams);
        setUserId(reqParams);
        setPageParams(reqParams, page);
        post(reqParams, callback);
    }

    /**
     * 批量订阅自媒体号
     *
     * @param ids
     * @param callback
     */
    public static void batchSubscribeSelfMedia(String ids, Callback.CommonCallback<String> callback) {
        ReqParams reqParams = getReqParams("batchSubscribeSelfMedia");
        setNodeCode(reqParams);
        // ids is sent as one string exactly as the caller built it; the caller decides how several
        // accounts are joined.
        reqParams.addQueryStringParameter("ids", ids);
        setUserId(reqParams);

        post(reqParams, callback);
    }

    /**
     * 媒体-频道-栏目（同级别栏目）
     * 根据频道id获取同级别下的自媒体号
     *
     * @param id       频道id
     * @param callback
     */
    public static void findeSelfMediaSameLevelById(int id, Callback.CommonCallback<String> callback) {
        ReqParams reqParams = getReqParams("findeSelfMediaSameLevelById");
        // Only the channel id is sent, with no node code or user parameters.
        reqParams.addQueryStringParameter("id", id);
        post(reqParams, callback);
    }


    public static void findContentPageByFreChannelId(int id, Page mPage, Callback.CommonCallback<String> callback) {
        ReqParams reqParams = getReqParams("findContentPageByFreChannelId");
        // The key is frechannelId, with a lowercase c.
        reqParams.addQueryStringParameter("frechannelId", id);
        setNodeCode(reqParams);
        setPageParams(reqParams, mPage);
        post(reqParams, callback);
    }

    /**
     * 搜索自媒体号新闻
     */
    public static void searchSelfMediaContentsByKeyWords(String keyWord, Page page, Callback.CommonCallback<String> callback) {
        ReqParams reqParams = getReqParams("searchSelfMediaContentsByKeyWords");
        // Uses the key keyWords, while searchSelfMedia sends its text under keyWord.
        reqParams.addQueryStringParameter("keyWords", keyWord);
        setNodeCode(reqParams);
        setPageParams(reqParams,page);
        post(reqParams,callback);

    }


}
