/*
 * Builds and sends the app's HTTP requests, mostly to its own client API and also to an analytics
 * host, a single sign-on host, an e-paper host and one third-party profile endpoint, with one
 * static method per remote operation. Most methods start from a factory such as getReqParams,
 * which fixes the base URL, retry count, timeout and auth flag. They then add query or body
 * fields, often merged in from shared state by helpers such as setNodeCode, setUserInfoId and
 * setDeviceId, and pass the request to get or post. Those two wrap the caller's callback in
 * ProxyCallBack, which logs each result, reports any picIds found in a response, and forwards
 * every event. Analytics requests build a JSON body with commonBPParam or commonBP, then sign and
 * attach it with commonHead, and one call goes through RxJava with ApiCallback adapting the result
 * to the same callback type.
 */
package com.zc.hubei_news.api;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebSettings;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.PermissionUtils;
import com.google.gson.Gson;
import com.mvp.library.helper.RxHelper;
import com.tj.tjbase.TJBase;
import com.tj.tjbase.bean.ThirdPlatform;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.common.ConfigKeep;
import com.tj.tjbase.http.BaseApi;
import com.tj.tjbase.utils.SPUtils;
import com.tj.tjbase.utils.StringUtil;
import com.zc.hubei_news.base.App;
import com.zc.hubei_news.bean.AddHistoryParams;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.bean.LoginParams;
import com.zc.hubei_news.bean.Node;
import com.zc.hubei_news.bean.Page;
import com.zc.hubei_news.bean.PageOne;
import com.zc.hubei_news.bean.RefreshTokenParams;
import com.zc.hubei_news.common.AppConfigKeep;
import com.zc.hubei_news.hepler.InnerBuryingPointHelper;
import com.zc.hubei_news.hepler.QianChuanBPHelper;
import com.zc.hubei_news.jiguangutils.OneKeyLoginParams;
import com.zc.hubei_news.listener.CallBack;
import com.zc.hubei_news.net.RetrofitHelper;
import com.zc.hubei_news.push.PushTagSources;
import com.zc.hubei_news.utils.DeviceUtils;
import com.zc.hubei_news.utils.JSONObject;
import com.zc.hubei_news.utils.NetworkUtils;
import com.zc.hubei_news.utils.StrMd5;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.xutils.common.Callback;
import org.xutils.common.util.KeyValue;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;
import org.xutils.http.body.StringBody;
import org.xutils.x;

/**
 * All members are static, and each call builds its own ReqParams. Calls share state only through
 * singletons read at request time, such as User.getInstance(), AppConfigKeep, ConfigKeep and
 * DeviceUtils, so two calls made at different moments can carry different member or node values.
 */
public class Api {

    /**
     * Log tag shared by logInfo, logError and the request and response lines that hinaDataUp
     * writes.
     */
    public static final String TAG = "Api";

    /**
     * Connect timeout in milliseconds, 30000 or 30 seconds. getReqParams, getDMReqParams,
     * getSSOReqParams, getBPReqParams, ssoLoginHB and the e-paper requests apply it. Some methods
     * override it after the factory returns, for example 3000 for the splash ad, 90 * 1000 for
     * picture uploads and 60 * 1000 for history records.
     */
    public static final int TIMEOUT = 30000;
    /**
     * One second in milliseconds, 1000, derived through TimeUnit. buildAddAppEscalateReqParams
     * adds three of these to the end timestamp before sending it.
     */
    private static final long ONE_SECOND = TimeUnit.SECONDS.toMillis(1);
    /**
     * One hour and one minute in milliseconds, 3,600,000 and 60,000, derived the same way as
     * ONE_SECOND.
     */
    private static final long ONE_HOUR = TimeUnit.HOURS.toMillis(1);
    private static final long ONE_MINUTE = TimeUnit.MINUTES.toMillis(1);

    /*===================================通用==========================================*/
    private static void logInfo(String msg) {
        // Info-level log under TAG. ProxyCallBack.onSuccess calls it with the request's tagged URI
        // followed by the whole response body on a new line.
        Log.i(TAG, msg);
    }

    private static void logError(String msg) {
        // Error-level counterpart used by ProxyCallBack.onError. It receives only the tagged URI,
        // and ProxyCallBack prints the stack trace separately.
        Log.e(TAG, msg);
    }

    /**
     * Called by ProxyCallBack.onSuccess for every response of get and post. When the body is a
     * JSON object with a non-empty picIds field, that string is passed to updatePicReportData,
     * which posts it with the stored node code. Every failure is caught and printed, so this step
     * never stops the caller's onSuccess from running.
     */
    private static void reportPics(String result) {
        try {
            if (TextUtils.isEmpty(result)) {
                return;
            }
            // A cheap prefix check skips arrays, plain text and HTML bodies before any parsing is
            // tried. A body that starts with whitespace before its brace is skipped as well.
            if (!result.startsWith("{")) {
                return;
            }
            // JsonParser.filterData turns the body into the app's own JSONObject type. Any
            // exception from it or from getString falls through to the catch below and is only
            // printed.
            JSONObject jsonObject = JsonParser.filterData(result);
            String picIds = null;
            if (jsonObject.has("picIds")) {
                picIds = jsonObject.getString("picIds");
            }

            // A missing key and an empty value both end here, so updatePicReportData is only
            // reached with a non-empty id list.
            if (TextUtils.isEmpty(picIds)) {
                return;
            }

            // updatePicReportData returns without sending when no node code is stored, so a picIds
            // value can still be dropped at that point.
            updatePicReportData(picIds);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores GET on the params as well as passing it to request, so the params object itself
     * carries the verb that was used. The returned Cancelable lets callers abort the request,
     * although many wrappers below discard it.
     */
    public static Callback.Cancelable get(BaseApi.ReqParams params,
                                          Callback.CommonCallback<String> callback) {
        params.setMethod(HttpMethod.GET);
        return request(HttpMethod.GET, params, callback);
    }

    /**
     * POST counterpart of get, with the same contract. Body parameters added with addBodyParameter
     * are sent only with this verb's requests in the shown code paths.
     */
    public static Callback.Cancelable post(BaseApi.ReqParams params,
                                           Callback.CommonCallback<String> callback) {
        params.setMethod(HttpMethod.POST);
        return request(HttpMethod.POST, params, callback);
    }

    /**
     * Single dispatch point for get and post. The caller's callback, which may be null, is wrapped
     * in a ProxyCallBack that also keeps the params, so logging and picIds reporting run before
     * the caller sees any event.
     */
    private static Callback.Cancelable request(HttpMethod method, BaseApi.ReqParams params,
                                               Callback.CommonCallback<String> callback) {
        return x.http().request(method, params, new ProxyCallBack(callback, params));
    }

    /**
     * Blocking GET that holds the calling thread until the response or failure. Any Throwable is
     * printed and turned into a null return, so callers must treat null as failure and cannot tell
     * an error apart from a missing body.
     */
    protected static String syncHttp(RequestParams params) {
        try {
            return x.http().getSync(params, String.class);
        } catch (Throwable e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Blocking POST with the same null-on-failure contract as syncHttp. The synchronous
     * addAppEscalate overload returns its result directly to the caller.
     */
    protected static String postSync(RequestParams params) {
        try {
            return x.http().postSync(params, String.class);
        } catch (Throwable e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Base factory for the main client API, which appends the relative endpoint name to the client
     * base path. Retries are set to zero, so a failed call reaches its callback once. It is
     * package-private, so getReadingTagReqParams and other classes in this package build on the
     * same settings.
     */
    static BaseApi.ReqParams getReqParams(String uri) {
        BaseApi.ReqParams params = new BaseApi.ReqParams("https://api.newsportal.example/amc/client/" + uri);
        params.setMaxRetryCount(0);
        params.setConnectTimeout(TIMEOUT);
        params.setEnableAuthToken(true);
        return params;
    }

    /**
     * Same retry, timeout and auth settings as getReqParams, but against a fixed host on port
     * 8088. Only the base URL differs between the two factories.
     */
    private static BaseApi.ReqParams getDMReqParams(String uri) {
        BaseApi.ReqParams params = new BaseApi.ReqParams("http://203.0.113.10:8088/amc/client/" + uri);
        params.setMaxRetryCount(0);
        params.setConnectTimeout(TIMEOUT);
        params.setEnableAuthToken(true);
        return params;
    }

    /**
     * 第三方合作获取开屏广告
     */
    public static Callback.Cancelable getStartAdForUnion(String unionId, Callback.CommonCallback<String> callback) {
        // Splash ad lookup keyed by a partner unionId. It returns the Cancelable, so the caller
        // can abandon the request.
        BaseApi.ReqParams params = getReqParams("getStartAd");
        params.addQueryStringParameter("unionId", unionId);
        return get(params, callback);
    }

    /**
     * 获取开屏广告信息
     */
    public static Callback.Cancelable getStartAdForNode(String areaCode, Callback.CommonCallback<String> callback) {
        BaseApi.ReqParams params = getReqParams("getStartAdHb");
        // Lowers the connect timeout from the default 30 seconds to 3, so a slow connection fails
        // quickly instead of holding the caller for the full default.
        params.setConnectTimeout(3000);
        params.addQueryStringParameter("code", areaCode);
        // The ad area code comes from ConfigKeep, separate from the areaCode argument that is sent
        // as code, so both location keys travel together.
        params.addQueryStringParameter("areaCode", ConfigKeep.getAdAreaCode());
        // Cookies are turned off for this request only. Other requests keep whatever cookie
        // setting ReqParams has by default.
        params.setUseCookie(false);
        // A fresh random UUID in If-None-Match can never equal a stored entity tag. The server
        // therefore has no matching validator to answer 304 Not Modified with, and it has to send
        // the full body every time.
        params.addHeader("If-None-Match", UUID.randomUUID().toString());
        return get(params, callback);
    }

    public static Callback.Cancelable getHomePageData(String nodeCode, Callback.CommonCallback<String> callback) {
        BaseApi.ReqParams params = getReqParams("getHomePageData");
        params.addQueryStringParameter("nodeCode", nodeCode);
        // publishFlag is fixed at 1 here, and getColumnHomePageData and getHomeNewsList send the
        // same fixed value on their content lists.
        params.addQueryStringParameter("publishFlag", 1);
        return get(params, callback);
    }

    /**
     * Takes a CacheCallback, which get accepts as a CommonCallback. ProxyCallBack forwards
     * success, error, cancel and finish to it. unionId is added only when it is positive, so 0 or
     * a negative value requests the list without that filter.
     */
    public static Callback.Cancelable listNode(int unionId, Callback.CacheCallback<String> callback) {
        BaseApi.ReqParams params = getReqParams("listNode");
        if (unionId > 0) {
            params.addQueryStringParameter("unionId", unionId);
        }
        return get(params, callback);
    }

    public static Callback.Cancelable listSubscribeColumn(String nodeCode, String versionCode,
                                                          Callback.CommonCallback<String> callback) {
        BaseApi.ReqParams params = getReqParams("listSubscribeColumn");
        params.addQueryStringParameter("nodeCode", nodeCode);
        // The versionCode argument is sent under the contentType key, not under versionCode.
        params.addQueryStringParameter("contentType", versionCode);
        return get(params, callback);
    }

    /**
     * Posts the chosen channel ids as one data body field, together with the device id and, for a
     * logged-in user, the member id. The anonymous wrapper hands the raw result to
     * PushTagSources.onColumnSaveResult before the caller's onSuccess. That push tag step
     * therefore runs even when callback is null, and every other event is forwarded behind a null
     * check.
     */
    public static Callback.Cancelable addMemberSubscribe(String channelIdStr, final Callback.CommonCallback<String> callback) {
        BaseApi.ReqParams params = getReqParams("addMemberSubscribeV816");
        params.addBodyParameter("data", channelIdStr);
        setDeviceId(params);
        setUserInfoId(params);
        return post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                PushTagSources.onColumnSaveResult(result);
                if (callback != null) {
                    callback.onSuccess(result);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                if (callback != null) {
                    callback.onError(ex, isOnCallback);
                }
            }

            @Override
            public void onCancelled(CancelledException cex) {
                if (callback != null) {
                    callback.onCancelled(cex);
                }
            }

            @Override
            public void onFinished() {
                if (callback != null) {
                    callback.onFinished();
                }
            }
        });
    }

    /**
     * The device id is always sent, and memberId only when a user is logged in (see
     * setUserInfoId). The same request therefore serves anonymous and signed-in users without any
     * branching here.
     */
    public static void listFreeMemberSubscribe(Callback.CommonCallback<String> callback) {
        BaseApi.ReqParams params = getReqParams("listFreeMemberSubscribe");
        setDeviceId(params);
        setUserInfoId(params);
        get(params, callback);
    }

    public static void getMoreAreaChannel(Callback.CommonCallback<String> callback) {
        // Same identity pair as listFreeMemberSubscribe against listLocalChannel. The result of
        // get is discarded, so this request cannot be cancelled.
        BaseApi.ReqParams params = getReqParams("listLocalChannel");
        setDeviceId(params);
        setUserInfoId(params);
        get(params, callback);
    }

    /**
     * 获取定制栏目在当前地区的模块信息
     */
    public static void getColumnInforFromLoacation(String code, Callback.CommonCallback<String> callback) {
        // The code argument goes under the channelName key. Device id and, when logged in, member
        // id are added after it.
        BaseApi.ReqParams params = getReqParams("getChannelDetail");
        params.addQueryStringParameter("channelName", code);
        setDeviceId(params);
        setUserInfoId(params);
        get(params, callback);
    }

    //修改地区引导的栏目
    public static void updateLocationCityChannel(int channelId, Callback.CommonCallback<String> callback) {
        // The channel id travels as a query parameter of a GET, alongside the device id and the
        // member id when logged in.
        BaseApi.ReqParams params = getReqParams("updateLocationCityChannel");
        params.addQueryStringParameter("channelId", channelId);
        setDeviceId(params);
        setUserInfoId(params);
        get(params, callback);
    }

    public static void listMemberSubscribe(String deviceId, Callback.CommonCallback<String> callback) {
        BaseApi.ReqParams params = getReqParams("listMemberSubscribe");
        // The deviceId argument is sent under versionName. setDeviceId then adds DeviceUtils'
        // Android ID under deviceId, so a device id can appear under both keys.
        params.addQueryStringParameter("versionName", deviceId);
        setUserInfoId(params);
        setDeviceId(params);
        get(params, callback);
    }

    //栏目数据所有的数据
    @Deprecated
    public static void listChannelByParentId(int parentId, Callback.CommonCallback<String> callback) {
        // Marked deprecated and kept callable. It sends only the parent id, with no node, member
        // or device fields.
        BaseApi.ReqParams params = getReqParams("listChannelByParentId");
        params.addQueryStringParameter("parentId", parentId);
        get(params, callback);
    }

    //栏目数据部分的数据
    public static void getChildrenByParentId(int parentId, Callback.CommonCallback<String> callback) {
        // Same single parent id query as listChannelByParentId, against getChildrenByParentId.
        BaseApi.ReqParams params = getReqParams("getChildrenByParentId");
        params.addQueryStringParameter("parentId", parentId);
        get(params, callback);
    }


    /**
     * Convenience overload that forwards with readSubscribe false, so no subscribed key is sent.
     */
    public static void getLocalColumnList(String nodeCode, int parentId, Callback.CommonCallback<String> callback) {
        getLocalColumnList(nodeCode, parentId, false, callback);
    }

    public static void getLocalColumnList(String nodeCode, int parentId, boolean readSubscribe, Callback.CommonCallback<String> callback) {
        BaseApi.ReqParams params = getReqParams("listLocalColumn");
        params.addQueryStringParameter("nodeCode", nodeCode);
        params.addQueryStringParameter("parentId", parentId);
        // With readSubscribe the fixed value 4 is added under subscribed. Without it the key is
        // left out entirely rather than sent with some other value.
        if (readSubscribe) {
            params.addQueryStringParameter("subscribed", 4);
        }
        get(params, callback);
    }

    /**
     * Identical to the four-argument getLocalColumnList plus thirdChannel=1. Both variants call
     * the same listLocalColumn endpoint.
     */
    public static void getLocalColumnListWithAll(String nodeCode, int parentId, boolean readSubscribe, Callback.CommonCallback<String> callback) {
        BaseApi.ReqParams params = getReqParams("listLocalColumn");
        params.addQueryStringParameter("nodeCode", nodeCode);
        params.addQueryStringParameter("parentId", parentId);
        params.addQueryStringParameter("thirdChannel", 1);
        if (readSubscribe) {
            params.addQueryStringParameter("subscribed", 4);
        }
        get(params, callback);
    }

    /*=================================================================*/

    public static void searchContent(String word, String time, String token, Page page, int type,
                                     Callback.CommonCallback<String> callback) throws Throwable {
        BaseApi.ReqParams params = getReqParams("searchContentToken");
        params.addQueryStringParameter("word", word);
        // The token query value is StrMd5.MD5 of the time argument, while the token argument
        // itself is sent as requestTime. Callers therefore pass the raw time second and the
        // requestTime value third.
        params.addQueryStringParameter("token", StrMd5.MD5(time));
        params.addQueryStringParameter("requestTime", token);
        params.addQueryStringParameter("fromFlag", type);
        // setNodeCode adds nodeCode only when a node is selected, so a search without a node still
        // goes out.
        setNodeCode(params);
        setPageParams(params, page);
        get(params, callback);
    }

    public static void searchContentWithType(String word, String time, String token, Page page, int type, int searchType,
                                             Callback.CommonCallback<String> callback) throws Throwable {
        // Same request as searchContent with an extra searchType key. It keeps the same token and
        // requestTime mapping of its arguments.
        BaseApi.ReqParams params = getReqParams("searchContentToken");
        params.addQueryStringParameter("word", word);
        params.addQueryStringParameter("token", StrMd5.MD5(time));
        params.addQueryStringParameter("requestTime", token);
        params.addQueryStringParameter("fromFlag", type);
        params.addQueryStringParameter("searchType", searchType);
        setNodeCode(params);
        setPageParams(params, page);
        get(params, callback);
    }

    /**
     * Fetches from getApiKey with only the defaults of getReqParams and no further parameters.
     */
    public static void getReqJsonParamsApiKey(Callback.CommonCallback<String> callback) throws Throwable {
        BaseApi.ReqParams params = getReqParams("getApiKey");
        get(params, callback);
    }

    /**
     * Paging first, then node code; the order of these helpers only changes the order of keys in
     * the query string.
     */
    public static void listHotSearchWord(Page page, Callback.CommonCallback<String> callback) throws Throwable {
        BaseApi.ReqParams params = getReqParams("listHotSearchWord");
        setPageParams(params, page);
        setNodeCode(params);
        get(params, callback);
    }

    public static void getColumnHomePageData(int url, Page page,
                                             Callback.CommonCallback<String> callback) {
        BaseApi.ReqParams params = getReqParams("listContentByColumn");
        // The int argument named url is the column id sent under column. focusNo is fixed at 5,
        // and everything travels in the query string even though the request is a POST.
        params.addQueryStringParameter("column", url);
        params.addQueryStringParameter("publishFlag", 1);
        params.addQueryStringParameter("focusNo", 5);
        setUserInfoId(params);
        setPageParams(params, page);
        post(params, callback);
    }

    public static void getHomeNewsList(int url, Page page,
                                       Callback.CommonCallback<String> callback) {
        BaseApi.ReqParams params = getReqParams("listContentByColumn");
        params.addQueryStringParameter("column", url);
        params.addQueryStringParameter("publishFlag", 1);
        params.addQueryStringParameter("focusNo", 5);
        // Only the first page carries cqDate, filled from the refresh time ConfigKeep stores for
        // this column id. Later pages omit the key.
        if (page.isFirstPage()) {
            params.addQueryStringParameter("cqDate", ConfigKeep.getNewsListRefreshTime(url));
        }
        // versionCode comes from DeviceUtils.getVersionCode with the App singleton as context, so
        // it reflects the installed build.
        setVersionCode(params);
        setUserInfoId(params);
        setPageParams(params, page);
        post(params, callback);
    }

    public static void getMemberCollecta(String memberId, Page page,
                                         Callback.CommonCallback<String> callback) {
        BaseApi.ReqParams params = getReqParams("listMemberCollect");
        setPageParams(params, page);
        setUserInfoId(params);
        setDeviceId(params);
        // A non-empty memberId argument is sent as a bearer token in the Authorization header, and
        // an empty one leaves the header unset. setHeader replaces any earlier value under that
        // name.
        if (!TextUtils.isEmpty(memberId)) {
            params.setHeader("Authorization", "Bearer " + memberId);
        }
        get(params, callback);
    }

    public static void getImageTextContentById(int id, int cId, int fromFlag,
                                               Callback.CommonCallback<String> callback) {
        // Each Log.e stamps the wall clock in milliseconds under the NewsDetail tag, so the gap
        // between consecutive lines shows how long each parameter step took before the request is
        // sent.
        Log.e("NewsDetail", "getImageTextContentById0: " + System.currentTimeMillis());
        BaseApi.ReqParams params = getReqParams("getImageTextContentById");
        Log.e("NewsDetail", "getImageTextContentById1: " + System.currentTimeMillis());
        params.addQueryStringParameter("contentId", id);
        params.addQueryStringParameter("fromFlag", fromFlag);
        params.addQueryStringParameter("cId", cId);
        Log.e("NewsDetail", "getImageTextContentById2: " + System.currentTimeMillis());
        setDeviceId(params);
        Log.e("NewsDetail", "getImageTextContentById3: " + System.currentTimeMillis());
        setUserInfoId(params);
        Log.e("NewsDetail", "getImageTextContentById4: " + System.currentTimeMillis());
        get(params, callback);
    }

    public static void getImageTextContentOthersById(int id, int cId, int fromFlag,
                                                     Callback.CommonCallback<String> callback) {
        // Same content, cId and fromFlag keys as getImageTextContentById, but sent with POST to
        // the Others endpoint.
        BaseApi.ReqParams params = getReqParams("getImageTextContentOthersById");
        params.addQueryStringParameter("contentId", id);
        params.addQueryStringParameter("fromFlag", fromFlag);
        params.addQueryStringParameter("cId", cId);
        setDeviceId(params);

        setUserInfoId(params);
        post(params, callback);
    }

    public static void getVideoContentById(int id, int cId, int fromFlag,
                                           Callback.CommonCallback<String> callback) {
        BaseApi.ReqParams params = getReqParams("getVideoContentById");
        params.addQueryStringParameter("contentId", id);
        params.addQueryStringParameter("fromFlag", fromFlag);
        // cId is sent only for fromFlag 1 with a non-zero cId. For example, fromFlag 1 with cId 57
        // adds cId=57, while fromFlag 0 with cId 57, or fromFlag 1 with cId 0, leaves it out.
        if (fromFlag == 1 && cId != 0) {
            params.addQueryStringParameter("cId", cId);
        }
        setDeviceId(params);

        setUserInfoId(params);
        post(params, callback);
    }

    public static void getAtlasContentById(int id, int cId, int fromFlag,
                                           Callback.CommonCallback<String> callback) throws Throwable {
        // Same cId rule as getVideoContentById, with member id before device id, sent with GET
        // rather than POST.
        BaseApi.ReqParams params = getReqParams("getAtlasContentById");
        params.addQueryStringParameter("contentId", id);
        params.addQueryStringParameter("fromFlag", fromFlag);
        if (fromFlag == 1 && cId != 0) {
            params.addQueryStringParameter("cId", cId);
        }
        setUserInfoId(params);//传了memberId过去
        setDeviceId(params);//传了deviceId过去

        get(params, callback);
    }


    public static void getSpecialContentById(int contentId, int pageFlag, int type,
                                             Callback.CommonCallback<String> callback) {
        // The type argument is sent as pageSize and pageFlag as fromFlag, so callers choose the
        // page size through type.
        BaseApi.ReqParams params = getReqParams("getSpecialContentById");
        params.addQueryStringParameter("contentId", contentId);
        params.addQueryStringParameter("pageSize", type);
        params.addQueryStringParameter("fromFlag", pageFlag);
        setUserInfoId(params);
        get(params, callback);
    }


    /**
     * Ad details keyed by adId, with the member id when logged in.
     */
    public static void getPlAdInfo(int adId, Callback.CommonCallback<String> callback) {
        BaseApi.ReqParams params = getReqParams("getPlAdInfo");
        params.addQueryStringParameter("adId", adId);
        setUserInfoId(params);
        get(params, callback);
    }

    public static void getOuterLinkById(int id, int pageFlag, int position,
                                        Callback.CommonCallback<String> callback) {
        BaseApi.ReqParams params = getReqParams("getOuterLinkById");
        params.addQueryStringParameter("contentId", id);
        params.addQueryStringParameter("fromFlag", pageFlag);
        // position becomes cId only when pageFlag is 1. The site key is always fixed to app, and
        // getDetailPageTemplate sends the same value.
        if (pageFlag == 1) {
            params.addQueryStringParameter("cId", position);
        }
        params.addQueryStringParameter("site", "app");
        setUserInfoId(params);
        get(params, callback);
    }

    /****************************************** Comments接口*******************************************/
    public static void listCommentByContentIdAndType(int contentId, int type, Page page,
                                                     Callback.CommonCallback<String> callback) {
        // Plain comment list with paging, and no member or device id attached.
        BaseApi.ReqParams params = getReqParams("listCommentByContentIdAndType");
        params.addQueryStringParameter("contentId", contentId);
        params.addQueryStringParameter("type", type);
        setPageParams(params, page);
        get(params, callback);
    }

    /**
     * Same keys as listCommentByContentIdAndType, sent to the newer endpoint.
     */
    public static void newListCommentByContentIdAndType(int contentId, int type, Page page,
                                                        Callback.CommonCallback<String> callback) {
        /**
         * 新评论接口
         */
        BaseApi.ReqParams params = getReqParams("newListCommentByContentIdAndType");
        params.addQueryStringParameter("contentId", contentId);
        params.addQueryStringParameter("type", type);
        setPageParams(params, page);
        get(params, callback);
    }

    /**
     * In this overload the parentId argument fills the type key and orderFlag is a string. The
     * member id is added when logged in, so the reply can reflect the viewer.
     */
    public static void newListCommentByContentIdAndType(String orderFlag, int contentId, int parentId,
                                                        Page page, Callback.CommonCallback<String> callback) {
        /**
         * 新评论接口(按排序方式)
         */
        BaseApi.ReqParams params = getReqParams("newListCommentByContentIdAndType");
        params.addQueryStringParameter("contentId", contentId);
        params.addQueryStringParameter("type", parentId);
        params.addQueryStringParameter("orderFlag", orderFlag);
        setPageParams(params, page);
        setUserInfoId(params);//传了memberId过去
        get(params, callback);
    }

    /**
     * The int page argument is sent as flag, while the Page argument supplies pageNo and pageSize
     * through setPageParams.
     */
    public static void newListCommentReply(String commentId, int page,
                                           Page params2, Callback.CommonCallback<String> callback) {
        /**
         * 根据父评论id获取所有子评论
         */
        BaseApi.ReqParams params = getReqParams("listCommentByParentId");
        params.addQueryStringParameter("commentId", commentId);
        params.addQueryStringParameter("flag", page);
        setPageParams(params, params2);
        setUserInfoId(params);//传了memberId过去
        get(params, callback);
    }

    /**
     * Ballot list scoped to the selected node, with paging.
     */
    public static void listBallot(Page page, Callback.CommonCallback<String> callback) {
        BaseApi.ReqParams params = getReqParams("listBallot");
        setPageParams(params, page);
        setNodeCode(params);
        get(params, callback);
    }

    /**
     * The memberId argument is sent as cId only when non-zero. The logged-in member's own id still
     * goes as memberId through setUserInfoId.
     */
    public static void ballotDetailed(int ballotId, int memberId,
                                      Callback.CommonCallback<String> callback) {
        BaseApi.ReqParams params = getReqParams("ballotDetailed");
        params.addQueryStringParameter("id", ballotId);
        if (memberId != 0) {
            params.addQueryStringParameter("cId", memberId);
        }
        setUserInfoId(params);
        get(params, callback);
    }


    /**
     * The three arguments are sent in declaration order as memberId, ballotId and itemIds.
     * setEnableDES switches on the DES option of BaseApi's ReqParams for this request.
     */
    public static void addBallotData(int voteId, String memberId, String userToken,
                                     Callback.CommonCallback<String> callback) {
        BaseApi.ReqParams params = getReqParams("addBallotData");
        params.addQueryStringParameter("memberId", voteId);
        params.addQueryStringParameter("ballotId", memberId);
        params.addQueryStringParameter("itemIds", userToken);
        params.setEnableDES(true);
        get(params, callback);
    }

    //点赞
    public static void addTopDataComment(final String commentId, final Callback.CommonCallback<String> callBack) {
        // The start time is captured before the request is built, so the latency reported on
        // success covers building, sending and the full round trip.
        final long inTime = System.currentTimeMillis();
        BaseApi.ReqParams params = getReqParams("addTopDataComment");
        params.addQueryStringParameter("commentId", commentId);
        setUserInfoId(params);
        setDeviceId(params);
        get(params, new Callback.CommonCallback<String>() {

            public void onSuccess(String result) {
                try {
                    // supportSuccess receives the comment id and the elapsed milliseconds. For
                    // example, a call started at 1,000 ms that succeeds at 1,250 ms reports 250. A
                    // non-numeric commentId throws NumberFormatException, which is swallowed, so
                    // the caller's onSuccess still runs.
                    QianChuanBPHelper.supportSuccess(Integer.parseInt(commentId), System.currentTimeMillis() - inTime);
                } catch (NumberFormatException e) {
                }
                if (callBack != null) {
                    callBack.onSuccess(result);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                if (callBack != null) {
                    callBack.onError(ex, isOnCallback);
                }
            }

            @Override
            public void onCancelled(CancelledException cex) {
                if (callBack != null) {
                    callBack.onCancelled(cex);
                }
            }

            @Override
            public void onFinished() {
                if (callBack != null) {
                    callBack.onFinished();
                }
            }
        });
    }

    //取消点赞
    public static void deleteTopDataComment(String commentId,
                                            Callback.CommonCallback<String> callback) {
        // Mirror of addTopDataComment with the same keys, but with no latency report and no
        // wrapper around the callback.
        BaseApi.ReqParams params = getReqParams("deleteTopDataComment");
        params.addQueryStringParameter("commentId", commentId);
        setUserInfoId(params);
        setDeviceId(params);
        get(params, callback);
    }

    //大咖演讲点赞
    public static void topGuestSpeech(String commentId,
                                      Callback.CommonCallback<String> callback) {
        // String-id overload. The int overload further down calls the same endpoint under the same
        // speechId key.
        BaseApi.ReqParams params = getReqParams("topGuestSpeech");
        params.addQueryStringParameter("speechId", commentId);
        get(params, callback);
    }


    public static void addCommentData(int memberId, int contentId, int type, String data,
                                      String memberId1, String contentKeyword, String contentCode,
                                      Callback.CommonCallback<String> callback) throws Throwable {
        BaseApi.ReqParams params = getReqParams("addCommentData");
        // In this older overload the int memberId argument is sent as contentType and memberId1 as
        // contentTitle, and a non-zero type becomes cId. The member id and nickname come from
        // setUserInfo1 instead.
        params.addBodyParameter("contentType", memberId);
        params.addBodyParameter("contentId", contentId);
        params.addBodyParameter("comment", data);
        params.addBodyParameter("contentTitle", memberId1);
        params.addBodyParameter("contentKeyword", contentKeyword);
        params.addBodyParameter("contentCode", contentCode);
        if (type != 0) {
            params.addQueryStringParameter("cId", type);
        }
        setUserInfo1(params);
        setNodeCode(params);
        get(params, callback);
    }

    public static void addCommentData(int fromFlag, int contentType, int contentId, int cId, String comment,
                                      String title, String contentKeyword, String contentCode,
                                      String parentContent, String parentId, int type, int parentMemberId,
                                      int anonymousFlag, String memberNickname, String memberHeadImg,
                                      int frechannelId, Callback.CommonCallback<String> callback) {
        // The username sent as memberName is read from the User singleton at call time, not from
        // any argument.
        User user = User.getInstance();
        BaseApi.ReqParams params = getReqParams("addCommentData");
        params.addBodyParameter("fromFlag", fromFlag);
        params.addBodyParameter("contentType", contentType);
        params.addBodyParameter("contentId", contentId);
        params.addBodyParameter("comment", comment);
        params.addBodyParameter("contentTitle", title);
        params.addBodyParameter("memberName", user.getUsername());
        params.addBodyParameter("frechannelId", frechannelId);
        params.addBodyParameter("contentCode", contentCode);
        params.addBodyParameter("parentId", parentId);
        params.addBodyParameter("type", type);
        // cId is added only when it is non-zero and differs from contentId. For example, cId 12
        // with contentId 12 sends no cId, while cId 12 with contentId 30 sends cId=12.
        if (cId != 0) {
            if (contentId != cId) {
                params.addQueryStringParameter("cId", cId);
            }
        }
        setUserInfo1(params);
        setNodeCode(params);
        get(params, callback);
    }


    /**
     * 记录内容点赞数量统计
     */
    public static void addTopDataByContent(int contentType, int contentId, Callback.CommonCallback<String> callback) {
        // setUserInfoId repeats the login check internally, so the outer check only avoids the
        // call. The device id is always sent, which lets the same request work for anonymous
        // users.
        BaseApi.ReqParams params = getReqParams("addTopDataByContent");
        params.addQueryStringParameter("contentType", contentType);
        params.addQueryStringParameter("contentId", contentId);
        if (User.getInstance().isLogined()) {
            setUserInfoId(params);
        }
        setDeviceId(params);
        get(params, callback);
    }

    /**
     * 记录内容点赞数量统计
     */
    public static void addBLTopDataByContent(int contentType, int contentId, Callback.CommonCallback<String> callback) {
        // Same parameters and login handling as addTopDataByContent, against the
        // addTopDataByContentForNew endpoint.
        BaseApi.ReqParams params = getReqParams("addTopDataByContentForNew");
        params.addQueryStringParameter("contentType", contentType);
        params.addQueryStringParameter("contentId", contentId);
        if (User.getInstance().isLogined()) {
            setUserInfoId(params);
        }
        setDeviceId(params);
        get(params, callback);
    }

    /**
     * 查询当前用户收藏的内容
     */
    public static void getCollectByContentStatus(int contentType, int contentId, int fromFlag, Callback.CommonCallback<String> callback) {
        // fromFlag is sent as isSpecial, using the same mapping as addCollectByContent and
        // cancelCollectByContent.
        BaseApi.ReqParams params = getReqParams("getMemberCollectStatus");
        params.addQueryStringParameter("contentType", contentType);
        params.addQueryStringParameter("contentId", contentId);
        params.addQueryStringParameter("isSpecial", fromFlag);
        setDeviceId(params);
        setUserInfoId(params);
        get(params, callback);
    }

    /**
     * 收藏的接口
     */
    public static void addCollectByContent(int contentType, int contentId, int fromFlag, Callback.CommonCallback<String> callback) {
        // Add, cancel and status share the contentType, contentId and isSpecial keys. Add and
        // cancel are sent with POST and status with GET.
        BaseApi.ReqParams params = getReqParams("addMemberCollect");
        params.addQueryStringParameter("contentType", contentType);
        params.addQueryStringParameter("contentId", contentId);
        params.addQueryStringParameter("isSpecial", fromFlag);//是否是专题(0不是,1是)
        setDeviceId(params);
        setUserInfoId(params);
        post(params, callback);
    }

    /**
     * 取消收藏的接口
     */
    public static void cancelCollectByContent(int contentType, int contentId, int fromFlag, Callback.CommonCallback<String> callback) {
        BaseApi.ReqParams params = getReqParams("cancelMemberCollect");
        params.addQueryStringParameter("contentType", contentType);
        params.addQueryStringParameter("contentId", contentId);
        params.addQueryStringParameter("isSpecial", fromFlag);//是否是专题(0不是,1是)
        setDeviceId(params);
        setUserInfoId(params);
        post(params, callback);
    }

    /**
     * 清除当前用户所有收藏
     */
    public static void deleteAllMemberCollect(Callback.CommonCallback<String> callback) {
        // Carries only device and member ids, so the server has to identify the collection from
        // those alone.
        BaseApi.ReqParams params = getReqParams("deleteAllMemberCollect");
        setDeviceId(params);
        setUserInfoId(params);
        post(params, callback);
    }

    /*========================================other=================================================*/
    protected static void setNodeCode(BaseApi.ReqParams params) {
        // Reads the currently selected node from AppConfigKeep. When no node is selected the key
        // is left out, so callers never fail here for lack of one.
        Node node = AppConfigKeep.getNode();
        if (node != null) {
            params.addQueryStringParameter("nodeCode", node.getNodeCode());
        }
    }

    protected static void setBodyNodeCode(BaseApi.ReqParams params) {
        // Body-parameter twin of setNodeCode with the same null rule.
        Node node = AppConfigKeep.getNode();
        if (node != null) {
            params.addBodyParameter("nodeCode", node.getNodeCode());
        }
    }

    protected static void setUserId(BaseApi.ReqParams params) {
        // Unlike setUserInfoId, this adds userId without checking login, so whatever getUserId
        // returns for a logged-out user is sent as is.
        User user = User.getInstance();
        params.addQueryStringParameter("userId", user.getUserId());
    }

    protected static void setUserInfoId(BaseApi.ReqParams params) {
        User user = User.getInstance();
        // Adds memberId only for a non-null, logged-in user. Anonymous requests therefore have no
        // memberId key at all, not an empty one.
        if (user != null && user.isLogined()) {
            params.addQueryStringParameter("memberId", user.getUserId());
        }
    }

    protected static void setBodyUserInfoId(BaseApi.ReqParams params) {
        User user = User.getInstance();
        // Body-parameter twin of setUserInfoId with the same login rule.
        if (user != null && user.isLogined()) {
            params.addBodyParameter("memberId", user.getUserId());
        }
    }

    protected static void setDeviceId(BaseApi.ReqParams params) {
        // The Android ID from DeviceUtils is added on every call, with no check for an empty
        // value.
        String deviceId = DeviceUtils.getAndroidID();
        params.addQueryStringParameter("deviceId", deviceId);
    }

    protected static void setBodyDeviceId(BaseApi.ReqParams params) {
        // Body-parameter twin of setDeviceId.
        String deviceId = DeviceUtils.getAndroidID();
        params.addBodyParameter("deviceId", deviceId);
    }

    protected static void setVersionCode(BaseApi.ReqParams params) {
        // The installed version code is read at call time through the App singleton.
        params.addQueryStringParameter("versionCode", DeviceUtils.getVersionCode(App.getInstance()));
    }

    private static void setPageParams(BaseApi.ReqParams params, Page page) {
        // Reads the page number through getPageNo. Several methods below fill the pageNo key from
        // getCurrentPage instead, so which getter is used depends on the endpoint.
        params.addQueryStringParameter("pageNo", page.getPageNo());
        params.addQueryStringParameter("pageSize", page.getPageSize());
    }

    private static void setPageOneParams(BaseApi.ReqParams params, PageOne currentPage) {
        // Same two keys read from a PageOne.
        params.addQueryStringParameter("pageNo", currentPage.getPageNo());
        params.addQueryStringParameter("pageSize", currentPage.getPageSize());
    }

    /*======================================直播api=================================================*/
    public static void listLiveroom(int pubflag, Page page,
                                    Callback.CommonCallback<String> callback) throws Throwable {
        BaseApi.ReqParams params = getReqParams("listLiveroom");
        // Live room list filtered by the publish flag the caller passes, plus node and paging.
        params.addQueryStringParameter("publishFlag", pubflag);

        setNodeCode(params);
        setPageParams(params, page);
        get(params, callback);
    }

    public static void listLiveroomsByTags(int pubflag, Page page, String tags,
                                           Callback.CommonCallback<String> callback) throws Throwable {
        // Same as listLiveroom with a tags string added.
        BaseApi.ReqParams params = getReqParams("listLiveroomsByTags");
        params.addQueryStringParameter("publishFlag", pubflag);
        params.addQueryStringParameter("tags", tags);

        setNodeCode(params);
        setPageParams(params, page);
        get(params, callback);
    }

    public static void listLiveroomTags(Callback.CommonCallback<String> callback) throws Throwable {
        BaseApi.ReqParams params = getReqParams("listLiveroomTags");

        // Only the node code is added; there is no paging.
        setNodeCode(params);
        get(params, callback);
    }


    public static void getGuestInfoByGuestid(int liveroomId,
                                             Callback.CommonCallback<String> callback) throws Throwable {
        BaseApi.ReqParams params = getReqParams("getGuestInfoByGuestid");
        // The liveroomId argument is sent under guestId.
        params.addQueryStringParameter("guestId", liveroomId);
        get(params, callback);
    }

    public static void listGuestReviewByLiveroomidAndSpeechId(int guestId, String speechId1,
                                                              Page page, Callback.CommonCallback<String> callback) {
        BaseApi.ReqParams params = getReqParams("listGuestReviewByLiveroomidAndSpeechId");
        // The guestId argument is sent as liveroomid, and pageNo comes from getCurrentPage rather
        // than getPageNo.
        params.addQueryStringParameter("liveroomid", guestId);
        params.addQueryStringParameter("speechId", speechId1);
        params.addQueryStringParameter("pageNo", page.getCurrentPage());
        params.addQueryStringParameter("pageSize", page.getPageSize());
        get(params, callback);
    }

    public static void newListGuestReviewByLiveroomidAndSpeechId(int guestId, String speechId1, String createTime1, String stickSort1,
                                                                 int orderFlag, Page page, Callback.CommonCallback<String> callback) {
        // Sent through the Retrofit service instead of xUtils. The parameters are gathered into a
        // map, serialized to JSON and posted as the body, and ApiCallback observes the result.
        // This path skips ProxyCallBack's logging and picIds reporting and returns nothing that
        // can be cancelled.
        Map<String, Object> params1 = new HashMap<>();
        params1.put("liveroomId", guestId);
        params1.put("speechId", speechId1);
        params1.put("lastCreateTime", createTime1);
        params1.put("lastStickSort", stickSort1);
        params1.put("orderType", orderFlag);
        params1.put("pageNo", page.getCurrentPage());
        params1.put("pageSize", page.getPageSize());

        // serializeNulls keeps keys whose value is null. A null createTime1, for example, is sent
        // as "lastCreateTime":null instead of being dropped, which is what Gson does by default.
        Gson gson = new Gson().newBuilder().serializeNulls().create();
        String gsonStr = gson.toJson(params1);
        // The body is labelled as UTF-8 JSON explicitly, so the charset does not depend on
        // OkHttp's defaults.
        RequestBody requestBody = RequestBody.create(MediaType.get("application/json; charset=utf-8"), gsonStr);
        // The observable is composed with RxHelper.io_main before subscribing, and ApiCallback
        // turns onNext, onError and onComplete into the caller's callback events.
        RetrofitHelper.getBaseApi().newListGuestReviewByLiveroomidAndSpeechId(requestBody)
                .compose(RxHelper.io_main())
                .subscribe(new ApiCallback(callback));
    }

    public static Callback.Cancelable getLiveroomInfo(int liveroomId, int memberId,
                                                      Callback.CommonCallback<String> callback) {
        BaseApi.ReqParams params = getReqParams("getLiveroomInfo");
        params.addQueryStringParameter("liveroomId", liveroomId);
        // A non-zero memberId argument becomes cId, separate from the logged-in member id that
        // setUserInfoId adds.
        if (memberId != 0) {
            params.addQueryStringParameter("cId", memberId);
        }
        setUserInfoId(params);//传了memberId过去
        return get(params, callback);
    }
    /*======================================抽奖活动api==============================================*/

    public static void listDrawRaffle(Page page, Callback.CommonCallback<String> callback) throws Throwable {
        // Raffle list for the selected node, with paging.
        BaseApi.ReqParams params = getReqParams("listDrawRaffle");
        setNodeCode(params);
        setPageParams(params, page);
        get(params, callback);
    }

    public static void listAwardLogsByMemberId(int ballotId, Page page,
                                               Callback.CommonCallback<String> callback) {
        BaseApi.ReqParams params = getReqParams("listAwardLogsByMemberId");
        // The ballotId argument is sent as memberId.
        params.addQueryStringParameter("memberId", ballotId);
        setPageParams(params, page);
        get(params, callback);
    }

    /**
     * 我的奖品
     */
    public static void pageDrawRaffle(Page page, Callback.CommonCallback<String> callback) {
        // Only the logged-in member's id is sent; without a login the request has no member key.
        BaseApi.ReqParams params = getReqParams("pageDrawRaffle");
        setUserInfoId(params);
        setPageParams(params, page);
        get(params, callback);
    }

    public static void qualificationAwardSaveExpressInfo(int ballotId,
                                                         Callback.CommonCallback<String> callback) {
        BaseApi.ReqParams params = getReqParams("qualificationAwardSaveExpressInfo");
        // ballotId fills qualificationId, and acceptAwardFlag is fixed at 2.
        params.addQueryStringParameter("qualificationId", ballotId);
        params.addQueryStringParameter("acceptAwardFlag", 2);
        setUserInfoId(params);
        post(params, callback);
    }

    public static void getDrawRaffleTimes(int ballotId, int memberId, int position,
                                          Callback.CommonCallback<String> callback) throws Throwable {
        BaseApi.ReqParams params = getReqParams("getDrawRaffleTimes");
        // The position argument is sent as freeFlag.
        params.addQueryStringParameter("drawRaffleId", ballotId);
        params.addQueryStringParameter("memberId", memberId);
        params.addQueryStringParameter("freeFlag", position);

        get(params, callback);
    }

    public static void doDrawRaffle(int surplusTimes, int drawRaffleId, int memberId, int freeFlag,
                                    Callback.CommonCallback<String> callback) throws Throwable {
        // All four ids travel as query parameters of a GET, in the order the keys are added.
        BaseApi.ReqParams params = getReqParams("doDrawRaffle");
        params.addQueryStringParameter("drawRaffleId", drawRaffleId);
        params.addQueryStringParameter("memberId", memberId);
        params.addQueryStringParameter("surplusTimes", surplusTimes);
        params.addQueryStringParameter("freeFlag", freeFlag);
        get(params, callback);
    }

    public static void findOneDrawRaffleById(int raffleId, int memberId, Callback.CommonCallback<String> callback) throws Throwable {
        BaseApi.ReqParams params = getReqParams("findOneDrawRaffleById");
        params.addQueryStringParameter("id", raffleId);
        // Same optional cId rule as getLiveroomInfo: a non-zero memberId argument becomes cId.
        if (memberId != 0) {
            params.addQueryStringParameter("cId", memberId);
        }
        setUserInfoId(params);
        get(params, callback);
    }

    public static void listAwardByDrawRaffleId(int raffleId,
                                               Callback.CommonCallback<String> callback) throws Throwable {
        // Award list for one raffle id, with no other parameters.
        BaseApi.ReqParams params = getReqParams("listAwardByDrawRaffleId");
        params.addQueryStringParameter("drawRaffleId", raffleId);
        get(params, callback);
    }

    /*======================================签到计分等==============================================*/
    public static void getIntegralData(int memberId, Page params1,
                                       Callback.CommonCallback<String> callback) throws Throwable {
        // Score details come from the scoreDetails endpoint for the member id the caller passes,
        // with paging.
        BaseApi.ReqParams params = getReqParams("scoreDetails");
        params.addQueryStringParameter("memberId", memberId);
        setPageParams(params, params1);

        get(params, callback);
    }

    public static void getUserBookinData(int userId, String timeStr,
                                         Callback.CommonCallback<String> callback) throws Throwable {
        // Same endpoint and keys as getUserBookinInfo, but with an int member id and no returned
        // Cancelable.
        BaseApi.ReqParams params = getReqParams("getSigntime");
        params.addQueryStringParameter("memberId", userId);
        params.addQueryStringParameter("month", timeStr);

        get(params, callback);
    }

    /*=====================================活动api==================================================*/

    //活动列表
    public static void getServiceHuodongData(String nodeCode, Page page,
                                             Callback.CommonCallback<String> callback) {
        BaseApi.ReqParams params = getReqParams("listActivity");
        // recommendStatus is fixed at -1, and pageNo comes from getCurrentPage. getMineHuodongData
        // sends the same request without recommendStatus.
        params.addQueryStringParameter("nodeCode", nodeCode);
        params.addQueryStringParameter("recommendStatus", -1);
        params.addQueryStringParameter("pageNo", page.getCurrentPage());
        params.addQueryStringParameter("pageSize", page.getPageSize());
        post(params, callback);
    }

    public static void getMineHuodongData(String nodeCode, Page params1,
                                          Callback.CommonCallback<String> callback) {
        // Identical to getServiceHuodongData except that recommendStatus is absent.
        BaseApi.ReqParams params = getReqParams("listActivity");
        params.addQueryStringParameter("nodeCode", nodeCode);
        params.addQueryStringParameter("pageNo", params1.getCurrentPage());
        params.addQueryStringParameter("pageSize", params1.getPageSize());
        post(params, callback);
    }

    public static void getHuodongDataByMemberId(String type,
                                                Callback.CommonCallback<String> callback) throws Throwable {
        BaseApi.ReqParams params = getReqParams("listActivitiesByMemberId");
        // The type argument is sent as memberId.
        params.addQueryStringParameter("memberId", type);
        get(params, callback);
    }

    public static void getUserWorkByMemberId(String memberId, int activityId, Page page,
                                             Callback.CommonCallback<String> callback) throws Throwable {
        // The activityId argument is sent as sortType, and pageNo comes from getPageNo.
        BaseApi.ReqParams params = getReqParams("listApplyFormByMemberId");
        params.addQueryStringParameter("memberId", memberId);
        params.addQueryStringParameter("sortType", activityId);
        params.addQueryStringParameter("pageNo", page.getPageNo());
        params.addQueryStringParameter("pageSize", page.getPageSize());
        get(params, callback);
    }

    //获取指定活动信息
    public static void getHuodongDetailData(int activityId, int position,
                                            Callback.CommonCallback<String> callback) {
        BaseApi.ReqParams params = getReqParams("getActivityById");
        params.addQueryStringParameter("activityId", activityId);
        setUserInfoId(params);
        // A non-zero position becomes cId, and it is added after the member id.
        if (position != 0) {
            params.addQueryStringParameter("cId", position);
        }
        get(params, callback);
    }

    public static void getUserApplyStatus(int activityId, int memberId,
                                          Callback.CommonCallback<String> callback) {
        BaseApi.ReqParams params = getReqParams("getApplyStatus");
        // Both ids are passed explicitly, so this status check does not depend on the User
        // singleton.
        params.addQueryStringParameter("activityId", activityId);
        params.addQueryStringParameter("memberId", memberId);
        get(params, callback);
    }

    public static void getApplyStatusByActivityIdAndPhone(int activityId, String memberId,
                                                          Callback.CommonCallback<String> callback) {
        // The memberId argument is sent under phone.
        BaseApi.ReqParams params = getReqParams("getApplyStatusByActivityIdAndPhone");
        params.addQueryStringParameter("activityId", activityId);
        params.addQueryStringParameter("phone", memberId);
        get(params, callback);
    }

    public static void getApplyMemberModelByActivityId(int activityId,
                                                       Callback.CommonCallback<String> callback) {
        // Fetches the registration member model for one activity.
        BaseApi.ReqParams params = getReqParams("getApplyMemberModelByActivityId");
        params.addQueryStringParameter("activityId", activityId);
        get(params, callback);
    }

    public static void getApplyFormModelByActivityId(int activityId,
                                                     Callback.CommonCallback<String> callback) {
        // Fetches the form model for one activity.
        BaseApi.ReqParams params = getReqParams("getApplyFormModelByActivityId");
        params.addQueryStringParameter("activityId", activityId);
        get(params, callback);
    }

    public static void getHuodongJoinListData(String memberId, int activityId, int orderFlag,
                                              int pageNo, int pageSize, Callback.CommonCallback<String> callback) {
        // Page number and size come as plain ints instead of a Page, and orderFlag is sent as
        // sortType.
        BaseApi.ReqParams params = getReqParams("listApplyFormByActivityId");
        params.addQueryStringParameter("activityId", activityId);
        params.addQueryStringParameter("sortType", orderFlag);
        params.addQueryStringParameter("pageNo", pageNo);
        params.addQueryStringParameter("pageSize", pageSize);
        params.addQueryStringParameter("memberId", memberId);
        get(params, callback);
    }



    public static void sendHuodongSignupData(int activityId, String userName, String phone,
                                             String code, String companyName, String memberId,
                                             String huodong_list_json_all,
                                             Callback.CommonCallback<String> callback) {
        BaseApi.ReqParams params = getReqParams("addApplyMember");
        // The activity id is turned into a string by concatenating an empty string. companyName is
        // sent as email, and valueList carries the caller's serialized form answers.
        params.addBodyParameter("activityId", activityId + "");
        params.addBodyParameter("name", userName);
        params.addBodyParameter("phone", phone);
        params.addBodyParameter("validCode", code);
        params.addBodyParameter("email", companyName);
        params.addBodyParameter("memberId", memberId);
        params.addBodyParameter("valueList", huodong_list_json_all);
        post(params, callback);
    }

    public static Callback.Cancelable sendToJoinDataPost(String userId, String huodongId, String
            workName, String Proxy_Embed_htmlStr, String huodong_list_json_all, Callback
                                                                 .CommonCallback<String> callback) {
        BaseApi.ReqParams params = getReqParams("addApplyForm");
        params.addBodyParameter("memberId", userId);
        params.addBodyParameter("activityId", huodongId);
        params.addBodyParameter("title", workName);
        // profile is left out when the HTML string is empty, while the other fields are always
        // sent.
        if (!TextUtils.isEmpty(Proxy_Embed_htmlStr)) {
            params.addBodyParameter("profile", Proxy_Embed_htmlStr);
        }
        params.addBodyParameter("valueList", huodong_list_json_all);
        return post(params, callback);
    }

    public static Callback.Cancelable getApplyFormDetail(int orderId,
                                                         Callback.CommonCallback<String> callback) {
        BaseApi.ReqParams params = getReqParams("getApplyFormDetail");
        // Converted to a string through concatenation, like the member id in topApplyForm.
        params.addQueryStringParameter("applyFormId", orderId + "");
        return get(params, callback);
    }

    public static Callback.Cancelable topApplyForm(int orderId, int memberId,
                                                   Callback.CommonCallback<String> callback) {
        BaseApi.ReqParams params = getReqParams("topApplyForm");
        // Both ids are converted to strings and sent as query parameters.
        params.addQueryStringParameter("applyFormId", orderId + "");
        params.addQueryStringParameter("memberId", memberId + "");
        return get(params, callback);
    }

    protected static void setUserNickName(BaseApi.ReqParams params) {
        // Adds commentUserNick unconditionally from the User singleton, with no login check.
        User user = User.getInstance();
        params.addQueryStringParameter("commentUserNick", user.getUsername());
    }

    public static void login(String phoneNumber, String authCode, Callback.CommonCallback<String> callback) {
        // Built on a bare ReqParams, so none of getReqParams' settings (zero retries, the
        // 30-second timeout, the auth token flag) are applied. The credentials object is
        // serialized with fastjson and sent as a JSON body with authType sms.
        BaseApi.ReqParams params = new BaseApi.ReqParams("https://api.newsportal.example/amc/v1/loginByPhone");
        LoginParams loginParams = new LoginParams();
        loginParams.setAuthType("sms");
        loginParams.setClientId("YOUR_CLIENT_ID");
        loginParams.setClientSecret("YOUR_CLIENT_SECRET");
        loginParams.setPhoneCode(authCode);
        loginParams.setPhoneNumber(phoneNumber);
        params.setAsJsonContent(true);
        params.setBodyContent(JSON.toJSONString(loginParams));
        post(params, callback);
    }

    public static void getMemberInform(String memberToken, Callback.CommonCallback<String> callback) {
        BaseApi.ReqParams params = getReqParams("getMemberByToken");
        // The caller's token goes into a bearer Authorization header, and no member or device ids
        // are added.
        params.setHeader("Authorization", "Bearer " + memberToken);
        get(params, callback);
    }

    public static void memberLogin(String account, String password, Callback.CommonCallback<String> callback) {
        BaseApi.ReqParams params = getReqParams("memberLogin");
        // The phone number travels in the query string and the password in the body, and the node
        // code is added when one is selected.
        params.addQueryStringParameter("mobilephone", account);
        params.addBodyParameter("password", password);
        setNodeCode(params);
        post(params, callback);
    }

    public static Callback.Cancelable thirdPlatformLogin(String authType, String nickname, String headerimg, int loginType,
                                                         int gender, String openid, String unionId,
                                                         Callback.CommonCallback<String> callback) {
        // Same bare-params JSON pattern as login. The third-party profile fields are serialized
        // into the body, and the Cancelable is returned.
        BaseApi.ReqParams params = new BaseApi.ReqParams("https://api.newsportal.example/amc/v1/loginByThirdType");
        LoginParams loginParams = new LoginParams();
        loginParams.setClientId("YOUR_CLIENT_ID");
        loginParams.setClientSecret("YOUR_CLIENT_SECRET");
        loginParams.setAuthType(authType);
        loginParams.setNickname(nickname);
        loginParams.setHeaderimg(headerimg);
        loginParams.setLoginType(loginType);
        loginParams.setGender(gender);
        loginParams.setOpenid(openid);
        loginParams.setUnionId(unionId);
        params.setAsJsonContent(true);
        params.setBodyContent(JSON.toJSONString(loginParams));
        return post(params, callback);
    }

    public static Callback.Cancelable thirdPlatformLoginNews(String openid, String weixinUnionid, String nodeCode, ThirdPlatform.PlatformType platformFlag,
                                                             Callback.CommonCallback<String> callback) {
        BaseApi.ReqParams params = getReqParams("thirdPlatformLogin");
        params.addBodyParameter("openid", openid);
        params.addBodyParameter("weixinUnionid", weixinUnionid);
        params.addBodyParameter("nodeCode", nodeCode);
        // platformFlag.value() turns the enum into the value sent to the server.
        params.addBodyParameter("platformFlag", platformFlag.value());
        return post(params, callback);
    }

    public static Callback.Cancelable boundMobilephone(String phoneNum, String openid, String nodeCode, boolean isLogin, String authCode,
                                                       String password, int platformFlag,
                                                       Callback.CommonCallback<String> callback) {
        BaseApi.ReqParams params = getReqParams("boundMobilephone");
        params.addBodyParameter("mobilephone", phoneNum);
        params.addBodyParameter("openid", openid);
        params.addBodyParameter("nodeCode", nodeCode);
        // The boolean isLogin is sent as existOrNot, 1 for true and 0 for false.
        params.addBodyParameter("existOrNot", isLogin ? 1 : 0);
        params.addBodyParameter("authCode", authCode);
        params.addBodyParameter("platformFlag", platformFlag);
        // password is added only when non-empty, so binding without a password sends no password
        // key.
        if (!TextUtils.isEmpty(password)) {
            params.addBodyParameter("password", password);
        }
        return post(params, callback);
    }

    public static Callback.Cancelable boundOrRemoveBoundOpenid(int ticketMemberId, String openId,
                                                               String platformName, int platformFlag,
                                                               int upOrRemove, Callback.CommonCallback<String> callback) {
        BaseApi.ReqParams params = getReqParams("boundOrRemoveBoundOpenid");
        params.addBodyParameter("memberId", ticketMemberId);
        params.addBodyParameter("openid", openId);
        params.addBodyParameter("nickName", platformName);
        params.addBodyParameter("platformFlag", platformFlag);
        // upOrRemove is sent as boundType, and platformName as nickName.
        params.addBodyParameter("boundType", upOrRemove);
        return post(params, callback);
    }

    public static Callback.Cancelable isExistMobilephone(int platformFlag, String phoneNum,
                                                         Callback.CommonCallback<String> callback) {
        // Phone and platform go in the body, while the node code goes in the query string.
        BaseApi.ReqParams params = getReqParams("isExistMobilephone");
        params.addBodyParameter("mobilephone", phoneNum);
        params.addBodyParameter("platformFlag", platformFlag);
        setNodeCode(params);
        return post(params, callback);
    }

    public static void memberRegister(String mobile, String password, String nodeCode, String verificationCode, String inviterInvitationCode, Callback.CommonCallback<String> callback) {
        BaseApi.ReqParams params = getReqParams("memberRegister");
        params.addQueryStringParameter("mobilePhone", mobile);
        params.addBodyParameter("password", password);
        params.addQueryStringParameter("authCode", verificationCode);
        params.addQueryStringParameter("nodeCode", nodeCode);
        // The inviter code is optional, and an empty one adds no key. setEnableDES below switches
        // on the DES option for this request.
        if (!TextUtils.isEmpty(inviterInvitationCode)) {
            params.addQueryStringParameter("inviterInvitationCode", inviterInvitationCode);
        }
        params.setEnableDES(true);
        post(params, callback);
    }

    public static void getAuthCode(String mobilePhone, String nodeCode, Callback.CommonCallback<String> callback) {
        BaseApi.ReqParams params = getReqParams("getAuthCode");
        params.addQueryStringParameter("mobilephone", mobilePhone);
        params.addQueryStringParameter("nodeCode", nodeCode);
        // Sends the phone and node as query parameters, with the DES option on as in
        // memberRegister.
        params.setEnableDES(true);
        get(params, callback);
    }

    public static void userModifyPwd(String mobilephone, String newPwd, String authCode, Callback.CommonCallback<String> callback) {
        BaseApi.ReqParams params = getReqParams("updatePassword");
        // The phone and auth code go in the query string and the new password in the body.
        params.addQueryStringParameter("mobilePhone", mobilephone);
        params.addBodyParameter("newPassword", newPwd);
        params.addQueryStringParameter("authCode", authCode);
        setNodeCode(params);
        post(params, callback);
    }

    public static Callback.Cancelable uploadUserPhoto(File file, String enterpriseCode, String memberId,
                                                      Callback.CommonCallback<String> callback) {
        BaseApi.ReqParams params = getReqParams("uploadMemberPhoto");
        // Sent as multipart with the file part. The auth token flag is switched off for this
        // upload, unlike most requests from getReqParams.
        params.addBodyParameter("file", file);
        params.addBodyParameter("enterpriseCode", enterpriseCode);
        params.addBodyParameter("memberId", memberId);
        params.setMultipart(true);
        params.setEnableAuthToken(false);
        return post(params, callback);
    }

    public static Callback.Cancelable getUserAddresses(String memberId, Callback.CommonCallback<String> callback) {
        // Address list for the given member id, sent with GET.
        BaseApi.ReqParams params = getReqParams("listAddress");
        params.addQueryStringParameter("memberId", memberId);
        return get(params, callback);
    }

    public static Callback.Cancelable addUserAddress(String memberId, String nice, String phone, String province,
                                                     String city, String county, String address,
                                                     Callback.CommonCallback<String> callback) {

        BaseApi.ReqParams params = getReqParams("addAddress");
        // All address fields travel in the query string of a GET.
        params.addQueryStringParameter("memberId", memberId);
        params.addQueryStringParameter("nice", nice);
        params.addQueryStringParameter("phone", phone);
        params.addQueryStringParameter("province", province);
        params.addQueryStringParameter("city", city);
        params.addQueryStringParameter("county", county);
        params.addQueryStringParameter("address", address);
        return get(params, callback);
    }

    public static Callback.Cancelable editUserAddress(String memberId, String addressId, String nice, String phone,
                                                      String province, String city, String county,
                                                      String address, Callback.CommonCallback<String> callback) {
        BaseApi.ReqParams params = getReqParams("updateAddress");
        // Same fields as addUserAddress plus addressId, also as query parameters of a GET.
        params.addQueryStringParameter("memberId", memberId);
        params.addQueryStringParameter("addressId", addressId);
        params.addQueryStringParameter("nice", nice);
        params.addQueryStringParameter("phone", phone);
        params.addQueryStringParameter("province", province);
        params.addQueryStringParameter("city", city);
        params.addQueryStringParameter("county", county);
        params.addQueryStringParameter("address", address);
        return get(params, callback);
    }

    public static Callback.Cancelable deleteUserAddress(String addressId, Callback.CommonCallback<String> callback) {
        BaseApi.ReqParams params = getReqParams("deleteAddress");
        // Deletes by address id only, with no member id attached.
        params.addQueryStringParameter("addressId", addressId);
        return get(params, callback);
    }

    public static Callback.Cancelable setupDefaultAddress(String memberId, String addressId,
                                                          Callback.CommonCallback<String> callback) {
        BaseApi.ReqParams params = getReqParams("updateDefaultAddress");
        // The memberId argument is sent under status.
        params.addQueryStringParameter("status", memberId);
        params.addQueryStringParameter("addressId", addressId);
        return get(params, callback);
    }

    public static Callback.Cancelable completeUserInfo(String memberId, String mobilephone, String password,
                                                       String nickName, String sex, String resourceId, String email,
                                                       String province, String city,
                                                       String county, Callback.CommonCallback<String> callback) {
        // All profile fields, including the password, travel as query parameters, and the node
        // code is added when selected.
        BaseApi.ReqParams params = getReqParams("updateRegister");
        params.addQueryStringParameter("memberId", memberId);
        params.addQueryStringParameter("mobilephone", mobilephone);
        params.addQueryStringParameter("password", password);
        params.addQueryStringParameter("nickName", nickName);
        params.addQueryStringParameter("sex", sex);
        params.addQueryStringParameter("resourceId", resourceId);
        params.addQueryStringParameter("email", email);
        params.addQueryStringParameter("province", province);
        params.addQueryStringParameter("city", city);
        params.addQueryStringParameter("county", county);
        setNodeCode(params);
        return get(params, callback);
    }

    public static Callback.Cancelable bindUserPhone(String mobilephone, String authCode,
                                                    Callback.CommonCallback<String> callback) {
        // Checks the phone and auth code pair against the checkAuthCode endpoint.
        BaseApi.ReqParams params = getReqParams("checkAuthCode");
        params.addQueryStringParameter("mobilePhone", mobilephone);
        params.addQueryStringParameter("authCode", authCode);
        return get(params, callback);
    }

    public static Callback.Cancelable userBookin(String memberId, Callback.CommonCallback<String> callback) {
        // Check-in for the given member id; getUserBookinInfo reads the result back per month.
        BaseApi.ReqParams params = getReqParams("sign");
        params.addQueryStringParameter("memberId", memberId);
        return get(params, callback);
    }

    public static Callback.Cancelable getUserBookinInfo(String memberId, String month,
                                                        Callback.CommonCallback<String> callback) {
        // Shares the getSigntime endpoint and keys with getUserBookinData.
        BaseApi.ReqParams params = getReqParams("getSigntime");
        params.addQueryStringParameter("memberId", memberId);
        params.addQueryStringParameter("month", month);
        return get(params, callback);
    }

    public static Callback.Cancelable uploadResourcePicFile(File imgFile, String enterpriseCode,
                                                            Callback.ProgressCallback<String> callback) {
        BaseApi.ReqParams params = getReqParams("uploadResource");
        params.addBodyParameter("file", imgFile);
        params.addBodyParameter("enterpriseCode", enterpriseCode);
        params.setMultipart(true);
        params.setAutoResume(true);
        params.setConnectTimeout(90 * 1000);
        params.setEnableAuthToken(false);
        return post(params, callback);
    }

    public static Callback.Cancelable uploadResourceVideoFile(File videoFile, int type, String enterpriseCode,
                                                              Callback.ProgressCallback<String> callback) {
        BaseApi.ReqParams params = getReqParams("uploadResource");
        params.addBodyParameter("file", videoFile);
        params.addBodyParameter("type", type);
        params.addBodyParameter("enterpriseCode", enterpriseCode);
        params.setMultipart(true);
        params.setAutoResume(true);
        params.setConnectTimeout(120 * 1000);
        params.setEnableAuthToken(false);
        return post(params, callback);
    }


    public static Callback.Cancelable isMobilePhoneExist(String mobilephone,
                                                         Callback.CommonCallback<String> callback) {
        // Checks whether a phone number exists, scoped to the selected node when there is one.
        BaseApi.ReqParams params = getReqParams("mobilePhoneExist");
        params.addQueryStringParameter("mobilePhone", mobilephone);
        setNodeCode(params);
        return get(params, callback);
    }

    public static Callback.Cancelable updatePicReportData(String picIds) {
        // Returns null without sending when either picIds or the stored node code is empty.
        // Otherwise it posts with no callback, so the result reaches only ProxyCallBack's logging.
        // The node code goes under uniqueCode.
        String nodeCode = AppConfigKeep.getNodeCode();
        if (TextUtils.isEmpty(picIds) || TextUtils.isEmpty(nodeCode)) {
            return null;
        }

        BaseApi.ReqParams params = getReqParams("updatePicReportData");
        params.addQueryStringParameter("uniqueCode", nodeCode);
        params.addQueryStringParameter("picIds", picIds);
        return post(params, null);
    }

    public static Callback.Cancelable addPlayDataByContent(int contentId, int fromFlag) {
        // Fire-and-forget play count. The callback is null, and fromFlag is sent as contentType.
        BaseApi.ReqParams params = getReqParams("addPlayDataByContent");
        params.addQueryStringParameter("contentId", contentId);
        params.addQueryStringParameter("contentType", fromFlag);
        return get(params, null);
    }

    public static Callback.Cancelable addScoreByshareContent(int ticketMemberId, int contentId, String contentName,
                                                             int fromFlag, Callback.CommonCallback<String> callback) {
        // The fromFlag argument is sent as contentType, next to the content name and member id.
        BaseApi.ReqParams params = getReqParams("addScoreByshareContent");
        params.addQueryStringParameter("memberId", ticketMemberId);
        params.addQueryStringParameter("contentId", contentId);
        params.addQueryStringParameter("contentName", contentName);
        params.addQueryStringParameter("contentType", fromFlag);
        return get(params, callback);
    }

    //投票动态验证投票
    public static void validateHasBallotOrNotByMember(int ballotId, Callback.CommonCallback<String>
            callback) {
        // setUserInfo1 adds both the member id and the nickname when logged in.
        BaseApi.ReqParams params = getReqParams("validateHasBallotOrNotByMember");
        params.addQueryStringParameter("ballotId", ballotId);
        setUserInfo1(params);
        get(params, callback);
    }


    //非免费 临时抽奖机会
    public static Callback.Cancelable getDrawRaffleChance(int drawRaffleId, int contentId,
                                                          int contentType, int ticketMemberId,
                                                          Callback.CommonCallback<String> callback) {
        // All four ids are query parameters of a GET.
        BaseApi.ReqParams params = getReqParams("getDrawRaffleChance");
        params.addQueryStringParameter("drawRaffleId", drawRaffleId);
        params.addQueryStringParameter("contentId", contentId);
        params.addQueryStringParameter("contentType", contentType);
        params.addQueryStringParameter("memberId", ticketMemberId);
        return get(params, callback);
    }

    /*===============================商城api======================================*/

    /*获取商品分类*/
    public static Callback.Cancelable getCommodityCate(Callback.CommonCallback<String> callback) {
        // Commodity categories for the selected node.
        BaseApi.ReqParams params = getReqParams("getCommodityCate");
        setNodeCode(params);
        return get(params, callback);
    }

    /*商品列表*/
    public static Callback.Cancelable listCommodity(String searchStr, int fromFlag,
                                                    int contentType, int fromId, Page page,
                                                    Callback.CommonCallback<String> callback) {
        BaseApi.ReqParams params = getReqParams("listCommodity");
        setNodeCode(params);
        setPageParams(params, page);
        // The filters have a fixed precedence. A non-empty searchStr sends commodityName and
        // ignores the rest; otherwise a positive fromFlag sends cateId; only when both are absent
        // does a positive contentType go as memberId. For example, an empty searchStr, fromFlag 0
        // and contentType 9 send memberId=9.
        if (!TextUtils.isEmpty(searchStr)) {
            params.addQueryStringParameter("commodityName", searchStr);
        } else {
            if (fromFlag > 0) {
                params.addQueryStringParameter("cateId", fromFlag);
            } else {
                if (contentType > 0) {
                    params.addQueryStringParameter("memberId", contentType);
                }
            }
        }
        // isAllCommodity does not depend on the chain above and is sent whenever fromId is
        // positive.
        if (fromId > 0) {
            params.addQueryStringParameter("isAllCommodity", fromId);
        }
        return get(params, callback);
    }

    /*商品详情*/
    public static Callback.Cancelable getCommodityDetailed(int contentId, Callback
            .CommonCallback<String> callback) {
        BaseApi.ReqParams params = getReqParams("getCommodityDetailed");
        params.addQueryStringParameter("commodityId", contentId);
        // The member id is added when logged in, together with the commodity id.
        setUserInfoId(params);
        return get(params, callback);
    }

    /*添加订单*/
    public static Callback.Cancelable addOrderForm(int commodityId, int num, String contentId,
                                                   String phone, String token,
                                                   int ticketMemberId,
                                                   Callback.CommonCallback<String> callback) {

        BaseApi.ReqParams params = getReqParams("addOrderForm");
        params.addQueryStringParameter("commodityId", commodityId);
        // Arguments map by position: contentId to address, phone to linkMan, token to phoneNumber
        // and ticketMemberId to sendType. The member id and nickname come from setUserInfo1.
        setUserInfo1(params);
        params.addQueryStringParameter("commodityNumber", num);
        params.addQueryStringParameter("address", contentId);
        params.addQueryStringParameter("linkMan", phone);
        params.addQueryStringParameter("phoneNumber", token);
        params.addQueryStringParameter("sendType", ticketMemberId);
        return get(params, callback);
    }

    public static Callback.Cancelable listOrderFormByMemberId(Page memberId, Callback
            .CommonCallback<String> callback) {
        BaseApi.ReqParams params = getReqParams("listOrderFormByMemberId");
        // The Page argument named memberId supplies only paging, and the member comes from
        // setUserInfo1.
        setUserInfo1(params);
        setNodeCode(params);
        setPageParams(params, memberId);
        return get(params, callback);
    }

    /*orderformdetail*/
    public static Callback.Cancelable getOrderFormDetailed(int orderId,
                                                           Callback.CommonCallback<String> callback) {
        BaseApi.ReqParams params = getReqParams("getOrderFormDetailed");
        // Order details keyed by orderFormId.
        params.addQueryStringParameter("orderFormId", orderId);
        return get(params, callback);
    }

    /*确认收货 完成订单*/
    public static Callback.Cancelable confirmTakeDelivery(int orderId, Callback
            .CommonCallback<String> callback) {
        BaseApi.ReqParams params = getReqParams("confirmTakeDelivery");
        // Confirms delivery for one orderFormId.
        params.addQueryStringParameter("orderFormId", orderId);
        return get(params, callback);
    }

    /**
     * 服务类的接口
     */

    //邀请好友
    public static void inviteFriends(int memberId, Callback.CommonCallback<String> callback) throws Throwable {
        BaseApi.ReqParams params = getReqParams("inviteFriends");
        // Sends the member id passed in, not the logged-in one.
        params.addQueryStringParameter("memberId", memberId);
        get(params, callback);
    }

    public static void listContentClassifyBySpecialId(int specialId,
                                                      Callback.CommonCallback<String> callback) {
        BaseApi.ReqParams params = getReqParams("listContentClassifyBySpecialId");
        // The special id is sent under contentId.
        params.addQueryStringParameter("contentId", specialId);
        get(params, callback);
    }

    protected static void setUserInfo1(BaseApi.ReqParams params) {
        User user = User.getInstance();
        // Adds memberId and memberNickname together, and only for a logged-in user, so the
        // nickname never appears without the id.
        if (user != null && user.isLogined()) {
            params.addQueryStringParameter("memberId", user.getUserId());
            params.addQueryStringParameter("memberNickname", user.getUsername());
        }
    }

    public static void getRewardLogByliveroomId(int FlagId, Callback.CommonCallback<String>
            callback) {
        BaseApi.ReqParams params = getReqParams("getRewardLogByliveroomId");
        // Reward log keyed by live room id.
        params.addQueryStringParameter("liveroomId", FlagId);
        get(params, callback);
    }

    public static void addFlowersLog(int FlagId, String Post_contend, int Post_flage_flag, int Id,
                                     String AliPay_flage_flage_num, Callback.CommonCallback<String>
                                             callback) {
        BaseApi.ReqParams params = getReqParams("addFlowersLog");
        params.addQueryStringParameter("liveroomId", FlagId);
        setUserInfo1(params);
        // The flower JSON, charge type and count travel as query parameters. payType is optional,
        // and terminalType is always 1.
        params.addQueryStringParameter("flowerJson", Post_contend);
        params.addQueryStringParameter("chargeType", Post_flage_flag);
        params.addQueryStringParameter("number", Id);
        if (!TextUtils.isEmpty(AliPay_flage_flage_num)) {
            params.addQueryStringParameter("payType", AliPay_flage_flage_num);
        }
        params.addQueryStringParameter("terminalType", 1);
        setNodeCode(params);
        get(params, callback);
    }

    public static void addDonationLog(int FlagId, String Post_tenMCount, String token, String
            AliPay_flage_flage_num, Callback.CommonCallback<String> callback) {
        BaseApi.ReqParams params = getReqParams("addDonationLog");
        params.addQueryStringParameter("liveroomId", FlagId);
        setUserInfo1(params);
        // Same optional payType and fixed terminalType as addFlowersLog. Post_tenMCount is sent as
        // title and token as amount.
        params.addQueryStringParameter("title", Post_tenMCount);
        params.addQueryStringParameter("amount", token);
        if (!TextUtils.isEmpty(AliPay_flage_flage_num)) {
            params.addQueryStringParameter("payType", AliPay_flage_flage_num);
        }
        params.addQueryStringParameter("terminalType", 1);
        setNodeCode(params);
        get(params, callback);
    }


    public static void listFlowersLog(int FlagId, Page page,
                                      Callback.CommonCallback<String> callback) {
        BaseApi.ReqParams params = getReqParams("listFlowersLog");
        // Flower log for one live room, with paging.
        params.addQueryStringParameter("liveroomId", FlagId);
        setPageParams(params, page);
        get(params, callback);
    }

    public static void listDonationLog(int FlagId, Page page,
                                       Callback.CommonCallback<String> callback) {
        BaseApi.ReqParams params = getReqParams("listDonationLog");
        // Donation log for one live room, with paging.
        params.addQueryStringParameter("liveroomId", FlagId);
        setPageParams(params, page);
        get(params, callback);
    }

    public static void topGuestSpeech(int FlagId,
                                      Callback.CommonCallback<String> callback) {
        BaseApi.ReqParams params = getReqParams("topGuestSpeech");
        // Int overload of the String topGuestSpeech above, with the same endpoint and key.
        params.addQueryStringParameter("speechId", FlagId);
        get(params, callback);
    }

    public static void multiselectTopApplyForm(String Apply_type_id_list_json, int FlagId, Callback
            .CommonCallback<String> callback) {
        BaseApi.ReqParams params = getReqParams("multiselectTopApplyForm");
        // The id list JSON string goes as applyFormIds, with the logged-in member id.
        params.addQueryStringParameter("activityId", FlagId);
        params.addQueryStringParameter("applyFormIds", Apply_type_id_list_json);
        setUserInfoId(params);
        get(params, callback);
    }

    /**
     * 更多专题 专题分类列表
     */

    public static void listSpecialContentsByContentClassifyId(int FlagId, Page Post_contend,
                                                              Callback.CommonCallback<String>
                                                                      callback) {
        BaseApi.ReqParams params = getReqParams("listSpecialContentsByContentClassifyId");
        params.addQueryStringParameter("contentClassifyId", FlagId);
        // This endpoint takes the page number under currentPage instead of pageNo.
        params.addQueryStringParameter("currentPage", Post_contend.getPageNo());
        params.addQueryStringParameter("pageSize", Post_contend.getPageSize());
        get(params, callback);
    }

    /**
     * 按评论id查询评论
     */

    public static void listCommentByCommentIds(String Id, Callback.CommonCallback<String> callback) {
        BaseApi.ReqParams params = getReqParams("listCommentByCommentIds");
        // The comment ids go as one string under commentIds.
        params.addQueryStringParameter("commentIds", Id);
        get(params, callback);
    }

    /**
     * 获取详情页布局
     */
    public static void getDetailPageTemplate(int flage_flag, Callback.CommonCallback<String>
            callback) {
        BaseApi.ReqParams reqParams = getReqParams("getDetailPageTemplate");
        setNodeCode(reqParams);
        // Layout for the given type within the selected node, with site fixed to app as in
        // getOuterLinkById.
        reqParams.addQueryStringParameter("type", flage_flag);
        reqParams.addQueryStringParameter("site", "app");
        get(reqParams, callback);
    }

    /**
     * 问卷调查——问卷列表
     */
    public static void listQuestionnaireByCode(Page page, Callback.CommonCallback<String>
            callback) {
        BaseApi.ReqParams params = getReqParams("listQuestionnaireByCode");
        // publishFlag is sent as the string "1" here, while other methods pass the int 1.
        params.addQueryStringParameter("publishFlag", "1");
        setPageParams(params, page);
        setNodeCode(params);
        get(params, callback);
    }

    /**
     * 问卷调查——问卷详情
     */
    public static void getQuestionnaireDetail(int questionnaireId, Callback.CommonCallback<String>
            callback) {
        BaseApi.ReqParams params = getReqParams("getQuestionnaireDetail");
        // The questionnaire calls below all add the node code after their single id.
        params.addQueryStringParameter("questionnaireId", questionnaireId);
        setNodeCode(params);
        get(params, callback);
    }

    /**
     * 问卷调查——题干
     */
    public static void getMainbodyList(int questionnaireId, Callback.CommonCallback<String>
            callback) {
        BaseApi.ReqParams params = getReqParams("getMainbodyList");
        params.addQueryStringParameter("questionnaireId", questionnaireId);
        setNodeCode(params);
        get(params, callback);
    }

    /**
     * 问卷调查——题目列表
     */
    public static void getQuestionnaireSubjects(int questionnaireId, Callback.CommonCallback<String> callback) {
        BaseApi.ReqParams params = getReqParams("getQuestionnaireSubjects");
        params.addQueryStringParameter("questionnaireId", questionnaireId);
        setNodeCode(params);
        get(params, callback);
    }

    /**
     * 问卷调查——用户回答
     */

    public static void addQuestionAnswer(int questionnaireId, int memberId, int questionId, String answerValue, String userInfo, Callback.CommonCallback<String> callback) {
        BaseApi.ReqParams params = getReqParams("addQuestionAnswer");
        params.addQueryStringParameter("questionnaireId", questionnaireId);
        params.addQueryStringParameter("memberId", memberId);
        // mainbodyId is left out when questionId is 0.
        if (questionId != 0) {
            params.addQueryStringParameter("mainbodyId", questionId);
        }
        params.addQueryStringParameter("subjectValue", answerValue);

        // memberInfo is left out when userInfo is empty or exactly "{}", so an empty JSON object
        // is never sent. A string such as "{ }" with a space still passes this check.
        if (!TextUtils.isEmpty(userInfo) && !userInfo.equals("{}")) {
            params.addQueryStringParameter("memberInfo", userInfo);
        }
        setNodeCode(params);
        get(params, callback);
    }

    /**
     * 获取问卷登陆后的信息字段
     */
    public static void getCustomMemberFields(int questionnaireId, Callback.CommonCallback<String> callback) {
        BaseApi.ReqParams params = getReqParams("getCustomMemberFields");
        // Fetches the member fields to collect for one questionnaire, scoped to the node.
        params.addQueryStringParameter("questionnaireId", questionnaireId);
        setNodeCode(params);
        get(params, callback);
    }

    public static void getFoundFocusData(Callback.CommonCallback<String> callback) throws Throwable {
        BaseApi.ReqParams params = getReqParams("getFoundFocusData");
        // publishType is fixed at 1, with the node code.
        params.addQueryStringParameter("publishType", 1);
        setNodeCode(params);
        get(params, callback);
    }

    /*
     * 微薄新浪
     * */
    public static void getWeiBoUserInfo(String token, String uid, Callback.CommonCallback<String> callback) {
        // A bare ReqParams pointed at Weibo's public user API, so none of the client API defaults
        // apply. It still goes through get, so ProxyCallBack logs the response and scans it for
        // picIds.
        BaseApi.ReqParams params = new BaseApi.ReqParams("https://api.weibo.com/2/users/show.json");
        params.addQueryStringParameter("access_token", token);
        params.addQueryStringParameter("uid", uid);
        get(params, callback);
    }


    public static void getAudionContentById(int id, int cId, int fromFlag, Callback
            .CommonCallback<String> callback) throws Throwable {
        BaseApi.ReqParams params = getReqParams("getAudionContentById");
        params.addQueryStringParameter("contentId", id);
        // Same cId rule as getVideoContentById. Here fromFlag is added after cId, which only
        // changes the key order.
        if (fromFlag == 1 && cId != 0) {
            params.addQueryStringParameter("cId", cId);
        }
        params.addQueryStringParameter("fromFlag", fromFlag);
        setUserInfoId(params);
        get(params, callback);
    }

    /**
     * 发送token到后台
     */
    public static void addDeviceToken(String token, Callback.CommonCallback<String> callback) throws Throwable {
        BaseApi.ReqParams params = getReqParams("addDeviceToken");
        // Registers the given token for the selected node.
        params.addQueryStringParameter("token", token);
        setNodeCode(params);
        get(params, callback);
    }

    public static void getResourceUploadToken(Callback.CommonCallback<String> callback) {
        // source 2 and picType 0 are fixed, and the enterprise code is a constant in the code.
        BaseApi.ReqParams params = getReqParams("getResourceUploadToken");
        params.addQueryStringParameter("source", 2);
        params.addQueryStringParameter("enterpriseCode", "YOUR_ENTERPRISE_CODE");
        params.addQueryStringParameter("picType", 0);
        get(params, callback);
    }

    public static void getStreamUploadToken(int type, Callback.CommonCallback<String> callback) {
        // Same fixed source and enterprise code as getResourceUploadToken, plus the caller's type.
        BaseApi.ReqParams params = getReqParams("getStreamUploadToken");
        params.addQueryStringParameter("source", 2);
        params.addQueryStringParameter("type", type);
        params.addQueryStringParameter("enterpriseCode", "YOUR_ENTERPRISE_CODE");
        get(params, callback);
    }

    /*==============电子版报纸API=================*/
    public static void requestPagerNameData(Callback.CommonCallback<String> callback) {
        // The e-paper host is configured by hand. Retries are off and the 30-second timeout is
        // set, while the auth token flag keeps the ReqParams default.
        BaseApi.ReqParams params = new BaseApi.ReqParams("http://epaper.newsportal.example:8080/api/app/front/digit/paperList");
        params.setMaxRetryCount(0);
        params.setConnectTimeout(TIMEOUT);
        post(params, callback);
    }

    public static void requestPagerDateData(String number, Callback.CommonCallback<String> callback) {
        BaseApi.ReqParams params = new BaseApi.ReqParams("http://epaper.newsportal.example:8080/api/app/front/digit/dateList");
        // number is fixed to "16", and the method's number argument goes to paperId.
        params.addQueryStringParameter("number", "16");
        params.addQueryStringParameter("paperId", number);
        params.setMaxRetryCount(0);
        params.setConnectTimeout(TIMEOUT);
        post(params, callback);
    }

    public static void requestPagerDataFromDate(String mDate, String history, String mWidth, String mHeight,
                                                Callback.CommonCallback<String> callback) {
        // The history argument is sent as paperId, alongside the date and the requested width and
        // height.
        BaseApi.ReqParams params = new BaseApi.ReqParams("http://epaper.newsportal.example:8080/api/app/front/digit/pageList");
        params.addQueryStringParameter("date", mDate);
        params.addQueryStringParameter("width", mWidth);
        params.addQueryStringParameter("height", mHeight);
        params.addQueryStringParameter("paperId", history);
        params.setMaxRetryCount(0);
        params.setConnectTimeout(TIMEOUT);
        post(params, callback);
    }

    public static void addDiscloseMaterial(String xml, Callback.CommonCallback<String> callback) {
        // Posts the raw XML string as the body with a text/xml content type. Member, nickname and
        // node travel in the query string. The bare ReqParams skips getReqParams' retry and
        // timeout settings.
        BaseApi.ReqParams params = new BaseApi.ReqParams("https://api.newsportal.example/amc/client/addDiscloseMaterial");
        setUserInfo1(params);
        setNodeCode(params);
        params.setHeader("Content-Type", "text/xml");
        params.setBodyContent(xml);
        post(params, callback);
    }

    public static void addAnswer(String xml, Callback.CommonCallback<String> callback) {
        // Same request as addDiscloseMaterial with type=1 added.
        BaseApi.ReqParams params = new BaseApi.ReqParams("https://api.newsportal.example/amc/client/addDiscloseMaterial");
        setUserInfo1(params);
        setNodeCode(params);
        params.addQueryStringParameter("type", 1);
        params.setHeader("Content-Type", "text/xml");
        params.setBodyContent(xml);
        post(params, callback);
    }

    public static Callback.Cancelable boundMobilephoneByDust(int memberId, int flage_flag, String
            phoneNum, String authCode, final Callback.CommonCallback<String> callback) {
        BaseApi.ReqParams params = getReqParams("boundMobilephone");
        params.addBodyParameter("memberId", memberId);
        params.addBodyParameter("mobilephone", phoneNum);
        params.addBodyParameter("platformFlag", flage_flag);
        params.addBodyParameter("authCode", authCode);
        // Requires a selected node: AppConfigKeep.getNode() is used directly, so a null node
        // throws NullPointerException before anything is sent.
        params.addBodyParameter("nodeCode", AppConfigKeep.getNode().getNodeCode());
        return post(params, callback);
    }

    /**
     * 第三方平台绑定手机号
     */
    public static Callback.Cancelable thirdPlatformBindMobilephone(int gender, String nickname, String weixinUnionid,
                                                                   String headerimg, String mobilephone, String
                                                                           openid,
                                                                   String authCode, int
                                                                           platformFlag,
                                                                   String inviterInvitationCode,
                                                                   Callback.CommonCallback<String>
                                                                           callback) {
        BaseApi.ReqParams params = getReqParams("thirdPlatformBindMobilephone");
        params.addBodyParameter("gender", gender);
        params.addBodyParameter("nickname", nickname);
        params.addBodyParameter("headerimg", headerimg);
        params.addBodyParameter("mobilephone", mobilephone);
        params.addBodyParameter("weixinUnionid", weixinUnionid);
        params.addBodyParameter("openid", openid);
        params.addBodyParameter("authCode", authCode);
        // The node code goes into the query string through setNodeCode, while every other field
        // here is a body parameter.
        setNodeCode(params);
        params.addBodyParameter("platformFlag", platformFlag);
        params.addBodyParameter("inviterInvitationCode", inviterInvitationCode);
        return post(params, callback);
    }

    /**
     * 第三方登录成功后，没有绑定注册账号的，去注册
     */
    public static Callback.Cancelable thirdPlatformSetPassword(int gender, String weixinNickname, String weiXinUionId,
                                                               String weixinHeadImgUrl, String account,
                                                               String openid, String nodeCode, String authCode,
                                                               String password, int platformFlag,
                                                               String inviterInvitationCode, Callback
                                                                       .CommonCallback<String> callback) {
        // Every field, including nodeCode and the optional inviter code, is a body parameter. An
        // empty inviter code is sent as is.
        BaseApi.ReqParams params = getReqParams("thirdPlatformSetPassword");
        params.addBodyParameter("gender", gender);
        params.addBodyParameter("nickname", weixinNickname);
        params.addBodyParameter("headerimg", weixinHeadImgUrl);
        params.addBodyParameter("password", password);
        params.addBodyParameter("weixinUnionid", weiXinUionId);
        params.addBodyParameter("mobilephone", account);
        params.addBodyParameter("openid", openid);
        params.addBodyParameter("nodeCode", nodeCode);
        params.addBodyParameter("authCode", authCode);
        params.addBodyParameter("platformFlag", platformFlag);
        params.addBodyParameter("inviterInvitationCode", inviterInvitationCode);
        return post(params, callback);
    }

    /**
     * 判断是否已经绑定过该第三方平台
     */
    public static void checkBindingThirdPlat(String openId, int flage_flag, Callback
            .CommonCallback<String> callback) {
        BaseApi.ReqParams params = getReqParams("checkBindingThirdPlat");
        // Checks one openId and platform pair, both in the body.
        params.addBodyParameter("openId", openId);
        params.addBodyParameter("platformFlag", flage_flag);
        post(params, callback);
    }

    /**
     * 检测当前用户手机号是否已经绑定第三方平台
     */
    public static void checkPhoneBindingThirdPlat(String mobilePhone, int platformFlag, Callback
            .CommonCallback<String> callback) {
        BaseApi.ReqParams params = getReqParams("checkMobilePhoneBindingThirdPlat");
        // Checks one phone number against one platform, both in the body.
        params.addBodyParameter("mobilePhone", mobilePhone);
        params.addBodyParameter("platformFlag", platformFlag);
        post(params, callback);
    }

    //我发表的评论
    public static void listSelfReleasedComments(int ticketMemberId, Page page, Callback
            .CommonCallback<String> callback) {
        BaseApi.ReqParams params = getReqParams("listSelfReleasedComments");
        // Lists comments for the member id the caller passes, with paging.
        params.addQueryStringParameter("memberId", ticketMemberId);
        setPageParams(params, page);
        get(params, callback);
    }

    //回复我的评论
    public static void respondToMyComments(int ticketMemberId, Page page, Callback
            .CommonCallback<String> callback) {
        BaseApi.ReqParams params = getReqParams("respondToMyComments");
        // Replies addressed to the given member, with paging.
        params.addQueryStringParameter("memberId", ticketMemberId);
        setPageParams(params, page);
        get(params, callback);
    }

    // 个人中心 获取我的消息
    public static void findSelfMassageListByMemberId(int ticketMemberId, Page page, Callback
            .CommonCallback<String> callback) {
        BaseApi.ReqParams params = getReqParams("findSelfMassageListByMemberId");
        // Messages for the given member, with paging.
        params.addQueryStringParameter("memberId", ticketMemberId);
        setPageParams(params, page);
        get(params, callback);
    }


    //消息推送列表
    public static void pushMessageList(Page params2, Callback
            .CommonCallback<String> callback) {
        BaseApi.ReqParams params = getReqParams("contentPushList");
        // Shares the contentPushList endpoint with the method below, but pages through
        // setPageParams instead of a fixed size.
        params.addQueryStringParameter("pushObject", "Android");
        setNodeCode(params);
        setPageParams(params, params2);
        get(params, callback);
    }


    public static void deleteMyNews(Callback
            .CommonCallback<String> callback) {
        BaseApi.ReqParams params = getReqParams("deleteAllSelfMassageByMemberId");
        // Deletes every message of the logged-in member. Without a login no member id is sent.
        setUserInfoId(params);
        get(params, callback);
    }

    public static void countUserMessageByAfter(int ticketMemberId, String lastQueryTime,
                                               Callback
                                                       .CommonCallback<String> callback) {
        BaseApi.ReqParams params = getReqParams("countUserMessageByAfter");
        params.addQueryStringParameter("memberId", ticketMemberId);
        // time is added only when lastQueryTime is non-empty according to StringUtil.isEmpty.
        if (!StringUtil.isEmpty(lastQueryTime)) {
            params.addQueryStringParameter("time", lastQueryTime);
        }
        get(params, callback);
    }

    //删除我的消息中的其中一条
    public static void deleteSelfMassageByMassageId(int messageId,
                                                    Callback
                                                            .CommonCallback<String> callback) {
        BaseApi.ReqParams params = getReqParams("deleteSelfMassageByMassageId");
        // Deletes one message by its id.
        params.addQueryStringParameter("messageId", messageId);
        get(params, callback);
    }

    public static void findAllAtlasPictureList(Callback.CommonCallback<String> callback) {
        // Calls findAllAtlasPictureListHb with only the defaults.
        BaseApi.ReqParams params = getReqParams("findAllAtlasPictureListHb");
        get(params, callback);
    }

    public static void getSpecialContentsForColumn(int contentId, int
            fromFlag, int flage_flag,
                                                   Page page,
                                                   Callback.CommonCallback<String> callback) {
        BaseApi.ReqParams params = getReqParams("getSpecialContentsForColumn");
        // Sends the content id and fromFlag with paging.
        params.addQueryStringParameter("contentId", contentId);
        params.addQueryStringParameter("fromFlag", fromFlag);
        setPageParams(params, page);
        get(params, callback);
    }

    //新增反馈
    public static void saveFeedback(int ticketMemberId, String contentType, String recommend_id, String
            contentId, Callback
                                            .CommonCallback<String> callback) {
        BaseApi.ReqParams params = getReqParams("saveFeedback");
        params.addQueryStringParameter("memberId", ticketMemberId);
        params.addQueryStringParameter("feedbackContent", contentType);
        // picIds and videoId are each optional, and an empty string omits the key. The
        // two-argument overload passes null for both.
        if (!TextUtils.isEmpty(recommend_id)) {
            params.addQueryStringParameter("picIds", recommend_id);
        }
        if (!TextUtils.isEmpty(contentId)) {
            params.addQueryStringParameter("videoId", contentId);
        }
        post(params, callback);
    }

    public static void saveFeedback(int ticketMemberId, String contentType, Callback.CommonCallback<String> callback) {
        // Convenience overload for text-only feedback.
        saveFeedback(ticketMemberId, contentType, null, null, callback);
    }

    //服务反馈
    public static void saveFeedbackRecommend(int position, String specialType, Callback.CommonCallback<String> callback) {
        BaseApi.ReqParams params = getReqParams("surveyFeedback");
        // A null specialType is sent as an empty string, so the feedbackContent key is always
        // present.
        params.addQueryStringParameter("feedbackContent", specialType == null ? "" : specialType);
        params.addQueryStringParameter("surveyScore", position);
        setUserInfoId(params);
        post(params, callback);
    }

    public static void contentPushList(String nodeCode, Callback
            .CommonCallback<String> callback) {
        BaseApi.ReqParams params = getReqParams("contentPushList");
        // pageSize is fixed at 40 with no pageNo, so this request always reads a single page.
        params.addQueryStringParameter("pushObject", "Android");
        params.addQueryStringParameter("nodeCode", nodeCode);
        params.addQueryStringParameter("pageSize", 40);
        get(params, callback);
    }

    public static void contentPushListNew(String nodeCode, Callback
            .CommonCallback<String> callback) {
        // Same parameters as contentPushList against contentPushListNew.
        BaseApi.ReqParams params = getReqParams("contentPushListNew");
        params.addQueryStringParameter("pushObject", "Android");
        params.addQueryStringParameter("nodeCode", nodeCode);
        params.addQueryStringParameter("pageSize", 40);
        get(params, callback);
    }

    /**
     * Takes com.tj.tjbase.bean.Page rather than this package's Page. channelId is sent only when
     * non-zero, and streamStyle is fixed to "1".
     */
    public static Callback.Cancelable listDiscloseMaterialByPublish(int channelId, int sortType, com.tj.tjbase.bean.Page currentPage,
                                                                    Callback.CommonCallback<String> callback) {
        BaseApi.ReqParams params = getReqParams("listDiscloseMaterialByPublish");
        params.addQueryStringParameter("sortType", sortType);
        params.addQueryStringParameter("pageNo", currentPage.getCurrentPage());
        params.addQueryStringParameter("pageSize", currentPage.getPageSize());
        if (channelId != 0) {
            params.addQueryStringParameter("channelId", channelId);
        }
        params.addQueryStringParameter("streamStyle", "1");
        setUserInfoId(params);
        setDeviceId(params);
        return get(params, callback);
    }

    public static Callback.Cancelable listDiscloseMaterialAndTopics(int channelId, int sortType, com.tj.tjbase.bean.Page currentPage,
                                                                    Callback.CommonCallback<String> callback) {
        // Same parameters and rules as listDiscloseMaterialByPublish against
        // listDiscloseMaterialAndTopics.
        BaseApi.ReqParams params = getReqParams("listDiscloseMaterialAndTopics");
        params.addQueryStringParameter("sortType", sortType);
        params.addQueryStringParameter("pageNo", currentPage.getCurrentPage());
        params.addQueryStringParameter("pageSize", currentPage.getPageSize());
        if (channelId != 0) {
            params.addQueryStringParameter("channelId", channelId);
        }
        params.addQueryStringParameter("streamStyle", "1");
        setUserInfoId(params);
        setDeviceId(params);
        return get(params, callback);
    }

    public static Callback.Cancelable listDiscloseMaterialByMemberId(Page page, Callback.CommonCallback<String> callback) {
        BaseApi.ReqParams params = getReqParams("listDiscloseMaterialByMemberId");
        setUserInfo1(params);
        // channelId is fixed at -1 here, and the member comes from setUserInfo1.
        params.addQueryStringParameter("channelId", -1);
        params.addQueryStringParameter("pageNo", page.getCurrentPage());
        params.addQueryStringParameter("pageSize", page.getPageSize());
        params.addQueryStringParameter("streamStyle", "1");
        setDeviceId(params);
        return get(params, callback);
    }

    public static void getDiscloseMaterialInfo(int id, Callback.CommonCallback<String> callback) {
        // Member, nickname and device ids accompany the item id.
        BaseApi.ReqParams params = getReqParams("getDiscloseMaterialInfo");
        params.addQueryStringParameter("id", id);
        setUserInfo1(params);
        setDeviceId(params);
        get(params, callback);
    }

    public static void getMemberScoreBymemberId(int id, Callback.CommonCallback<String> callback) {
        BaseApi.ReqParams params = getReqParams("getMemberScoreBymemberId");
        // Score for the member id the caller passes.
        params.addQueryStringParameter("memberId", id);
        get(params, callback);
    }

    public static void isSubscribe(int contentId, Callback.CommonCallback<String> callback) {
        BaseApi.ReqParams params = getReqParams("isSubscribe");
        params.addQueryStringParameter("id", contentId);
        // The self-media calls use setUserId, so a userId key is sent even when no one is logged
        // in.
        setUserId(params);
        setNodeCode(params);
        get(params, callback);
    }

    public static void unSubscribeSelfMedia(int contentId, Callback.CommonCallback<String>
            callback) {
        // Same keys as isSubscribe.
        BaseApi.ReqParams params = getReqParams("unSubscribeSelfMedia");
        params.addQueryStringParameter("id", contentId);
        setUserId(params);
        setNodeCode(params);
        get(params, callback);
    }

    public static void subscribeSelfMedia(int contentId, Callback.CommonCallback<String> callback) {
        // Same keys as isSubscribe.
        BaseApi.ReqParams params = getReqParams("subscribeSelfMedia");
        params.addQueryStringParameter("id", contentId);
        setUserId(params);
        setNodeCode(params);
        get(params, callback);
    }

    public static void getMySubscribeSelfMedia(Callback.CommonCallback<String> callback) {
        // No id argument; only userId and the node code are sent.
        BaseApi.ReqParams params = getReqParams("getMySubscribeSelfMedia");
        setUserId(params);
        setNodeCode(params);
        get(params, callback);
    }

    public static void listNewGroupBySmfcId(Page page, Callback.CommonCallback<String>
            callback) {
        // Paging with node and member ids.
        BaseApi.ReqParams params = getReqParams("listNewGroupBySmfcId");
        setPageParams(params, page);
        setNodeCode(params);
        setUserInfoId(params);
        get(params, callback);
    }

    public static void listSelfMediaFreChannel(int contentId, Page page, Callback
            .CommonCallback<String> callback) {
        BaseApi.ReqParams params = getReqParams("listSelfMediaFreChannel");
        // The contentId argument is sent as categoryId.
        params.addQueryStringParameter("categoryId", contentId);
        setPageParams(params, page);
        setNodeCode(params);
        setUserInfoId(params);
        get(params, callback);
    }

    public static void searchSelfMedia(String contentId, Page page, Callback
            .CommonCallback<String> callback) {
        BaseApi.ReqParams params = getReqParams("searchSelfMedia");
        // The contentId argument carries the search keyword under keyWord.
        params.addQueryStringParameter("keyWord", contentId);
        setPageParams(params, page);
        setUserInfoId(params);
        setNodeCode(params);
        get(params, callback);
    }

    public static void getSelfMediaCategoryList(Callback.CommonCallback<String> callback) {
        // Category list for the selected node.
        BaseApi.ReqParams params = getReqParams("getSelfMediaCategoryList");
        setNodeCode(params);
        get(params, callback);
    }

    public static void listMySubscribeContent(int id, Page page, Callback
            .CommonCallback<String> callback) {
        // Sends paging, node and member id, with no id key.
        BaseApi.ReqParams params = getReqParams("listMySubscribeContent");
        setPageParams(params, page);
        setNodeCode(params);
        setUserInfoId(params);
        get(params, callback);
    }

    public static void getSelfMediaFreChannel(int id, Callback
            .CommonCallback<String> callback) {
        // Sends the id with member and node ids.
        BaseApi.ReqParams params = getReqParams("getSelfMediaFreChannel");
        params.addQueryStringParameter("id", id);
        setUserInfoId(params);
        setNodeCode(params);
        get(params, callback);
    }

    public static void getSelfContentCategoryList(int id, Callback
            .CommonCallback<String> callback) {
        BaseApi.ReqParams params = getReqParams("getSelfContentCategoryList");
        // Category list for one id, with no identity fields.
        params.addQueryStringParameter("id", id);
        get(params, callback);
    }

    public static void finishStudy(int contentId, int contentType, Callback
            .CommonCallback<String> callback) {
        BaseApi.ReqParams params = getReqParams("finishStudy");
        params.addQueryStringParameter("contentId", contentId);
        params.addQueryStringParameter("contentType", contentType);
        // Both userId, which is unconditional, and memberId, which needs a login, are sent, so a
        // logged-in user's id appears under both keys.
        setUserId(params);
        setUserInfoId(params);
        get(params, callback);
    }

    public static void getAudioByContentId(int id, final Callback.CommonCallback<String> callback) {
        // Audio for one content id, sent with POST.
        BaseApi.ReqParams params = getReqParams("findBaiduAudioByContentId");
        params.addQueryStringParameter("contentId", id);
        post(params, callback);
    }

    public static void getHomeAudioList(int column, Page page, final Callback.CommonCallback<String> callback) {
        // The column argument is sent as channelId.
        BaseApi.ReqParams params = getReqParams("findBaiduAudiosByChannelId");
        params.addQueryStringParameter("channelId", column);
        setNodeCode(params);
        setPageParams(params, page);
        post(params, callback);
    }

    public static void getAudioOne(int id, int contentType, final Callback.CommonCallback<String> callback) {
        BaseApi.ReqParams params = getReqParams("findBaiduAudiosByCId");
        // The id is sent under lowercase cid, and contentType as fromFlag.
        params.addQueryStringParameter("cid", id);
        params.addQueryStringParameter("fromFlag", contentType);
        setNodeCode(params);
        post(params, callback);
    }

    public static void getSpecialAiAudioList(int nodeCode, int audioId, Page page,
                                             final Callback.CommonCallback<String> callback) {
        BaseApi.ReqParams params = getReqParams("findBaiduAudiosByColumnId");
        // specialId and contentClassifyId are each added only when positive. The endpoint is
        // shared with getColumnAudioList, which sends channelId instead.
        if (nodeCode > 0) {
            params.addQueryStringParameter("specialId", nodeCode);
        }
        if (audioId > 0) {
            params.addQueryStringParameter("contentClassifyId", audioId);
        }
        setNodeCode(params);
        setPageParams(params, page);
        post(params, callback);
    }

    public static void getSpecialNormalAudioList(int nodeCode, final Callback.CommonCallback<String> callback) {
        BaseApi.ReqParams params = getReqParams("findBaiduAudiosClassicFeature");
        params.addQueryStringParameter("specialId", nodeCode);
        setNodeCode(params);
        // Paging comes from a new Page(5) built here rather than a caller's page.
        setPageParams(params, new Page(5));
        post(params, callback);
    }

    public static void getColumnAudioList(int channelId, Page page, final Callback.CommonCallback<String> callback) {
        BaseApi.ReqParams params = getReqParams("findBaiduAudiosByColumnId");
        // Same endpoint as getSpecialAiAudioList, keyed by channelId.
        params.addQueryStringParameter("channelId", channelId);
        setNodeCode(params);
        setPageParams(params, page);
        post(params, callback);
    }


    public static void getAppFunButtonConfig(Callback.CommonCallback<String> callback) {
        // Posts with only the defaults of getReqParams.
        BaseApi.ReqParams params = getReqParams("getAppFunButtonConfigNew");
        post(params, callback);
    }

    public static void getVideoList(Integer Id, Page page, Callback
            .CommonCallback<String> callback) {
        BaseApi.ReqParams params = getReqParams("getVideoModulePageListForHb");
        // A null Id omits type, so callers pass null rather than 0 to skip the filter.
        if (Id != null) {
            params.addQueryStringParameter("type", Id);
        }
        setUserInfoId(params);
        setPageParams(params, page);
        setNodeCode(params);
        setDeviceId(params);
        post(params, callback);
    }

    public static void listShortVideoSortOrderrPage(int Id, Integer id, Page page, Callback
            .CommonCallback<String> callback) {
        BaseApi.ReqParams params = getReqParams("listShortVideoSortOrderrPage");
        // The int Id is the sort anchor sent as sortContentId, and the nullable id is the optional
        // type.
        params.addQueryStringParameter("sortContentId", Id);
        if (id != null) {
            params.addQueryStringParameter("type", id);
        }
        setUserInfoId(params);
        setPageParams(params, page);
        setNodeCode(params);
        setDeviceId(params);
        post(params, callback);
    }


    public static void getShortVideoIndexData(int channelId, String contentType, Page page,
                                              Callback.CommonCallback<String> callback) {
        BaseApi.ReqParams params = getReqParams("listShortVideoPage");
        // source is added only when non-empty and channelId only when positive, so an empty type
        // with 0 asks for the unfiltered list.
        if (!TextUtils.isEmpty(contentType)) {
            params.addQueryStringParameter("source", contentType);
        }
        if (channelId > 0) {
            params.addQueryStringParameter("channelId", channelId);
        }
        setUserInfoId(params);
        setPageParams(params, page);
        setNodeCode(params);
        setDeviceId(params);
        get(params, callback);
    }

    public static void listShortVideoPageByChannelId(int channelId, Page page,
                                                     Callback.CommonCallback<String> callback) {
        BaseApi.ReqParams params = getReqParams("listShortVideoPageByChannelId");
        if (channelId > 0) {
            params.addQueryStringParameter("channelId", channelId);
        }
        // thisColumn is fixed at 1, and channelId follows the same positive-only rule as
        // getShortVideoIndexData.
        params.addQueryStringParameter("thisColumn", 1);
        setUserInfoId(params);
        setPageParams(params, page);
        setNodeCode(params);
        setDeviceId(params);
        get(params, callback);
    }

    /**
     * 短视频转发（分享成功）计数，返回 data.forwardCount
     */
    public static void forwardShortVideo(int id, Callback.CommonCallback<String> callback) {
        // Sends the video id with member, node and device fields.
        BaseApi.ReqParams params = getReqParams("forwardShortVideo");
        params.addQueryStringParameter("id", id);
        setUserInfoId(params);
        setNodeCode(params);
        setDeviceId(params);
        post(params, callback);
    }

    public static void getRelateVideoList(int id, int cId, int fromFlag, Page page,
                                          Callback.CommonCallback<String> callback) {
        BaseApi.ReqParams params = getReqParams("getVideoContentByIdWithRelateVideoPage");
        // Same cId rule as getVideoContentById. This method uses setUserId, unlike its sibling
        // video calls, so userId is sent without a login check.
        params.addQueryStringParameter("contentId", id);
        params.addQueryStringParameter("fromFlag", fromFlag);
        if (fromFlag == 1 && cId != 0) {
            params.addQueryStringParameter("cId", cId);
        }
        setUserId(params);
        setPageParams(params, page);
        setNodeCode(params);
        setDeviceId(params);
        get(params, callback);
    }


    public static void setWhetherZan(int contentType, int contentId, Callback.CommonCallback<String> callback) {
        // Asks whether this member or device has liked the content, with the same identity rules
        // as addTopDataByContent.
        BaseApi.ReqParams params = getReqParams("findUserLikesByContentIdAndMemberOrDeviceId");
        params.addQueryStringParameter("contentType", contentType);
        params.addQueryStringParameter("contentId", contentId);

        if (User.getInstance().isLogined()) {
            setUserInfoId(params);
        }
        setDeviceId(params);
        post(params, callback);

    }


    public static void deleteTopDataByContent(final int contentType, final int contentId, Callback.CommonCallback<String> callback) {
        // Removes a content like using the same identity rules as addTopDataByContent.
        BaseApi.ReqParams params = getReqParams("deleteTopDataByContent");
        params.addQueryStringParameter("contentType", contentType);
        params.addQueryStringParameter("contentId", contentId);
        if (User.getInstance().isLogined()) {
            setUserInfoId(params);
        }
        setDeviceId(params);
        get(params, callback);
    }

    //获取当前应用主题
    public static void getAllAppThemeConfig(Callback.CommonCallback<String> callback) {
        // Theme configuration with no parameters beyond the defaults.
        BaseApi.ReqParams params = getReqParams("getAllAppThemeConfig");
        post(params, callback);
    }

    public static void getVersionConfig(Callback.CommonCallback<String> callback) {
        BaseApi.ReqParams params = getReqParams("getVersionMode");
        // v carries the current time in milliseconds, so each request URL is distinct and cannot
        // match an earlier cached response.
        params.addQueryStringParameter("v", String.valueOf(System.currentTimeMillis()));
        get(params, callback);
    }

    public static void loginOneKey(String loginToken, Callback.CommonCallback<String> callback) {
        // Same bare-params JSON pattern as login, with the one-key login token in the body.
        BaseApi.ReqParams params = new BaseApi.ReqParams("https://api.newsportal.example/amc/v1/jpushAuthLoginTokenVerify");
        OneKeyLoginParams loginParams = new OneKeyLoginParams();
        loginParams.setBaseLoginToken(loginToken);
        loginParams.setClientId("YOUR_CLIENT_ID");
        loginParams.setClientSecret("YOUR_CLIENT_SECRET");
        params.setAsJsonContent(true);
        params.setBodyContent(JSON.toJSONString(loginParams));
        post(params, callback);
    }

    /*获取浮动广告*/
    public static void getFloatAd(Callback.CommonCallback<String> callback) {
        // No-argument overload with no return value. The channel overload below uses another
        // endpoint and returns the Cancelable.
        BaseApi.ReqParams params = getReqParams("getFloatAd");
        get(params, callback);
    }

    /*按栏目获取浮动广告*/
    public static Callback.Cancelable getFloatAd(int channelId, Callback.CommonCallback<String> callback) {
        // Floating ads for one channel id.
        BaseApi.ReqParams params = getReqParams("listFloatAdByChannelId");
        params.addQueryStringParameter("channelId", channelId);
        return get(params, callback);
    }

    public static void getPopUpsAd(Callback.CommonCallback<String> callback) {
        // Adds the installed version code, so the ad can depend on the build.
        BaseApi.ReqParams params = getReqParams("getPopUpsAd");
        setVersionCode(params);
        get(params, callback);
    }

    public static void getForceAppThemeType(Callback.CommonCallback<String> callback) {
        // Theme types with no parameters beyond the defaults.
        BaseApi.ReqParams params = getReqParams("listAppThemeType");
        get(params, callback);
    }

    //获取每个类型的列表
    public static void getListAppTheme(Callback.CommonCallback<String> callback) {
        BaseApi.ReqParams params = getReqParams("listAppTheme");
        // Theme list with the installed version code.
        setVersionCode(params);
        get(params, callback);
    }

    //获取地区配置列表(包括省市县)
    public static void getTotalAreaList(Callback.CommonCallback<String> callback) {
        BaseApi.ReqParams params = getReqParams("getTotalAmcAreaList");
        // Overrides the zero retry count from getReqParams with 5, and sets a cache max age of 1
        // on this request.
        params.setMaxRetryCount(5);
        params.setCacheMaxAge(1L);
        get(params, callback);
    }

    public static void logout(String accessToken, Callback.CommonCallback<String> callback) {
        // A bare ReqParams with only the bearer header, so the other defaults of getReqParams are
        // not applied.
        BaseApi.ReqParams params = new BaseApi.ReqParams("https://api.newsportal.example/amc/outUser/logout");
        params.setHeader("Authorization", "Bearer " + accessToken);
        post(params, callback);
    }

    /**
     * 签到:记分
     */
    public static void signAndScore(Callback.CommonCallback<String> callback) {
        BaseApi.ReqParams params = getReqParams("signAndScore");
        // Member id only; without a login nothing identifies the user.
        setUserInfoId(params);
        post(params, callback);
    }


    public static void refreshToken(String refreshToken, Callback.CommonCallback<String> callback) {
        // A bare ReqParams with a JSON body. authType is refresh_token and refreshType is fixed at
        // 4.
        BaseApi.ReqParams params = new BaseApi.ReqParams("https://api.newsportal.example/amc/refesh/refreshToken");
        RefreshTokenParams refreshTokenParams = new RefreshTokenParams();
        refreshTokenParams.setRefreshToken(refreshToken);
        refreshTokenParams.setAuthType("refresh_token");
        refreshTokenParams.setClientId("YOUR_CLIENT_ID");
        refreshTokenParams.setClientSecret("YOUR_CLIENT_SECRET");
        refreshTokenParams.setRefreshType(4);
        params.setAsJsonContent(true);
        params.setBodyContent(JSON.toJSONString(refreshTokenParams));
        post(params, callback);
    }

    /**
     * 搜索自媒体内容
     */
    public static void searchSelfMediaContentsByKeyWords(String keyWord, com.tj.tjbase.bean.Page currentPage,
                                                         Callback.CommonCallback<String> callBack) {
        // Takes com.tj.tjbase.bean.Page and reads getPageNo, with the node code added.
        BaseApi.ReqParams params = getReqParams("searchSelfMediaContentsByKeyWords");
        params.addQueryStringParameter("keyWords", keyWord);
        params.addQueryStringParameter("pageNo", currentPage.getPageNo());
        params.addQueryStringParameter("pageSize", currentPage.getPageSize());
        setNodeCode(params);
        post(params, callBack);
    }

    /**
     * 搜索自媒体
     */
    public static void searchSelfFreMediaByWord(String keyWord, com.tj.tjbase.bean.Page currentPage,
                                                Callback.CommonCallback<String> callBack) {
        // The keyword goes under word, and no node code is added.
        BaseApi.ReqParams params = getReqParams("searchSelfFreMediaByWord");
        params.addQueryStringParameter("word", keyWord);
        params.addQueryStringParameter("pageNo", currentPage.getPageNo());
        params.addQueryStringParameter("pageSize", currentPage.getPageSize());
        post(params, callBack);
    }

    public static void addHistoryRecord(int contentType, int contentID, String imageUrl, String title, int typeId,
                                        String videoUrl, final Callback.CommonCallback<String> callback) {
        // The path contains a slash and is appended to the client base path. All fields go into
        // AddHistoryParams, which fastjson serializes into a single data query parameter of the
        // POST. sourceType is fixed at 2.
        BaseApi.ReqParams params = getReqParams("statistics/addHistoryRecord");
        AddHistoryParams historyParams = new AddHistoryParams();
        historyParams.setContentType(contentType);
        historyParams.setContentID(contentID);
        historyParams.setImageUrl(imageUrl);
        historyParams.setDeviceId(DeviceUtils.getAndroidID());
        historyParams.setSourceType(2);
        historyParams.setTitle(title);
        historyParams.setTypeId(typeId);
        historyParams.setVideoUrl(videoUrl);
        // deviceType is filled only when READ_PHONE_STATE has been granted, otherwise it stays
        // unset in the serialized JSON.
        if (PermissionUtils.isGranted("android.permission.READ_PHONE_STATE"))
            historyParams.setDeviceType(com.zc.hubei_news.utils.DeviceUtils.getBrand());
        User user = User.getInstance();

        // A logged-out user is recorded with userId -1, so history is still keyed by the device id
        // set above.
        historyParams.setUserId(user.isLogined() ? user.getUserId() : -1);
        params.addQueryStringParameter("data", JSON.toJSONString(historyParams));
        post(params, callback);
    }

    public static void getHistoryRecord(String accessToken, Page page, final Callback.CommonCallback<String> callback) {
        BaseApi.ReqParams params = getReqParams("statistics/getHistoryRecord");
        // Raises the connect timeout to 60 seconds for this request.
        params.setConnectTimeout(60 * 1000);
        User user = User.getInstance();

        // userId follows the same -1 rule for logged-out users as addHistoryRecord.
        params.addQueryStringParameter("userId", user.isLogined() ? user.getUserId() : -1);
        setDeviceId(params);
        params.addQueryStringParameter("pageNo", page.getPageNo());
        params.addQueryStringParameter("pageSize", page.getPageSize());

        // The Authorization header is added only for a non-empty token.
        if (!TextUtils.isEmpty(accessToken))
            params.setHeader("Authorization", "Bearer " + accessToken);
        post(params, callback);
    }

    public static void deleteHistoryRecordByUserId(String id, final Callback.CommonCallback<String> callback) {
        // Sends one record id with the user and device identity, to the deleteHistoryRecord path.
        BaseApi.ReqParams params = getReqParams("statistics/deleteHistoryRecord");

        User user = User.getInstance();
        params.addQueryStringParameter("userId", user.isLogined() ? user.getUserId() : -1);
        params.addQueryStringParameter("id", id);
        setDeviceId(params);
        post(params, callback);
    }

    public static void deleteHistoryRecord(final Callback.CommonCallback<String> callback) {
        // Sends only the user and device identity, to the deleteHistoryRecordByUserId path.
        BaseApi.ReqParams params = getReqParams("statistics/deleteHistoryRecordByUserId");

        User user = User.getInstance();
        params.addQueryStringParameter("userId", user.isLogined() ? user.getUserId() : -1);
        setDeviceId(params);
        post(params, callback);
    }

    /**
     * Takes the app's own CallBack type, which get accepts as a CommonCallback.
     */
    public static void getLiveRoomNum(int liveId, final CallBack<String> callBack) {
        BaseApi.ReqParams params = getReqParams("getOnAirLiveRoomPartData");
        params.addQueryStringParameter("id", liveId);
        get(params, callBack);
    }

    public static void listCommentsWithChildsByContentIdAndTypeAndParentId(int key, int pageNo, int pageSize, int type,
                                                                           String parentId, final Callback.CommonCallback<String> callback) {
        BaseApi.ReqParams params = getReqParams("listCommentsWithChildsByContentIdAndTypeAndParentId");
        params.addQueryStringParameter("pageNo", pageNo);
        params.addQueryStringParameter("pageSize", pageSize);
        params.addQueryStringParameter("parentId", parentId);
        params.addQueryStringParameter("contentId", key);
        params.addQueryStringParameter("type", type);
        // orderFlag is fixed at 0 here, while listCommentsForLiveRoom fixes it at 1.
        params.addQueryStringParameter("orderFlag", 0);
        setUserInfoId(params);
        setDeviceId(params);
        get(params, callback);
    }

    public static void listCommentsForLiveRoom(int key, int id, final Callback.CommonCallback<String> callback) {
        BaseApi.ReqParams params = getReqParams("listCommentsForLiveRoom");
        params.addQueryStringParameter("contentId", key);
        params.addQueryStringParameter("type", id);
        // orderFlag is fixed at 1, with the member and device ids.
        params.addQueryStringParameter("orderFlag", 1);
        setUserInfoId(params);
        setDeviceId(params);
        get(params, callback);
    }

    public static void accountCancel(Context context, final Callback.CommonCallback<String> callback) {
        BaseApi.ReqParams params = getReqParams("accountCancel");
        // The token is read from SharedPreferences under a fixed key, with an empty-string default
        // if nothing is stored.
        String accessToken = SPUtils.getString(context, "user_access_token_news_integration", "");
        params.setHeader("Authorization", "Bearer " + accessToken);
        get(params, callback);
    }


    public static void contentPushListALL(Page page, final Callback.CommonCallback<String> callback) {
        BaseApi.ReqParams params = getReqParams("contentPushListALL");
        // Paging only, with no node or identity fields.
        setPageParams(params, page);
        get(params, callback);
    }

    public static void addOrUpdateJiGuangMap(String province, String city, String
            area, int flage, String mId, Callback.CommonCallback<String> callback) {
        BaseApi.ReqParams params = getReqParams("addOrUpdateJiGuangMap");
        // Keys are sent as written: province goes under provice, flage under locationSet and mId
        // under registrationId.
        params.addQueryStringParameter("provice", province);
        params.addQueryStringParameter("city", city);
        params.addQueryStringParameter("county", area);
        params.addQueryStringParameter("locationSet", flage);
        params.addQueryStringParameter("registrationId", mId);
        setDeviceId(params);
        setUserInfoId(params);
        post(params, callback);
    }

    public static void getPushUserProfileTags(Callback.CommonCallback<String> callback) {
        BaseApi.ReqParams params = getReqParams("userProfileTags");
        User user = User.getInstance();
        // Exclusive choice: a logged-in user with a positive id is sent as gtcId, and every other
        // case sends the device id instead. For example, a logged-in user whose id is 0 falls back
        // to the device id.
        if (user != null && user.isLogined()
                && user.getUserId() > 0) {
            params.addQueryStringParameter("gtcId", user.getUserId());
        } else {
            setDeviceId(params);
        }
        post(params, callback);
    }

    public static void listHotContent(Page page, Callback.CommonCallback<String> callback) {
        // The hot lists below send only paging.
        BaseApi.ReqParams params = getReqParams("listHotContent");
        setPageParams(params, page);
        get(params, callback);
    }

    public static void getHotVideoListForHb(Page page, Callback.CommonCallback<String> callback) {
        BaseApi.ReqParams params = getReqParams("getHotVideoListForHb");
        setPageParams(params, page);
        get(params, callback);
    }

    public static void listHotBoutiqueRecommendation(Page page, Callback.CommonCallback<String> callback) {
        BaseApi.ReqParams params = getReqParams("listHotBoutiqueRecommendation");
        setPageParams(params, page);
        get(params, callback);
    }

    public static void getChannelIcon(int channelId, Callback.CommonCallback<String> callback) {
        BaseApi.ReqParams params = getReqParams("getChannelIcon");
        params.addQueryStringParameter("channelId", channelId);
        // marks is always sent, with an empty value.
        params.addQueryStringParameter("marks", "");
        get(params, callback);
    }

    public static void listLocalColumnByParentId(int index, Callback.CommonCallback<String> callback) {
        BaseApi.ReqParams params = getReqParams("listLocalColumnByParentId");
        // The index argument is sent as parentId.
        params.addQueryStringParameter("parentId", index);
        get(params, callback);
    }

    public static void isUsedUpperNewLabel(long time, Callback.CommonCallback<String> callback) {
        BaseApi.ReqParams params = getReqParams("isUsedUpperNewLabel");
        // The long time value is sent under cqDate, the key getHomeNewsList also uses.
        params.addQueryStringParameter("cqDate", time);
        get(params, callback);
    }

    /**
     * The SSO host is joined to uri with no separator, so callers must pass a path that starts
     * with a slash. The retry, timeout and auth settings match getReqParams.
     */
    private static BaseApi.ReqParams getSSOReqParams(String uri) {
        BaseApi.ReqParams params = new BaseApi.ReqParams("https://sso.newsportal.example" + uri);
        params.setMaxRetryCount(0);
        params.setConnectTimeout(TIMEOUT);
        params.setEnableAuthToken(true);
        return params;
    }

    /**
     * The params string becomes a UTF-8 JSON body. If the StringBody constructor throws
     * UnsupportedEncodingException, the trace is printed and nothing is sent, so the callback
     * never receives any event.
     */
    public static void ssoLogin(String params, Callback.CommonCallback<String> callback) {
        try {
            BaseApi.ReqParams ssoReqParams = getSSOReqParams("/esc-sso/api/v3/qrcode/check");
            ssoReqParams.addHeader("Content-Type", "application/json");
            ssoReqParams.setRequestBody(new StringBody(params, "utf-8"));
            post(ssoReqParams, callback);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    public static void ssoLoginHB(String url, String authorization, Callback.CommonCallback<String> callback) {
        // Accepts a full URL from the caller, sets the same retry, timeout and auth settings by
        // hand, and adds the caller's bearer token.
        BaseApi.ReqParams params = new BaseApi.ReqParams(url);
        params.setMaxRetryCount(0);
        params.setConnectTimeout(TIMEOUT);
        params.setEnableAuthToken(true);
        params.addHeader("Content-Type", "application/json");
        params.setHeader("Authorization", "Bearer " + authorization);

        post(params, callback);
    }

    public static void pageMediaHomeLinks(Page page, Callback.CommonCallback<String> callback) {
        BaseApi.ReqParams params = getReqParams("pageMediaHomeLinks");
        // usedStatus and deleteStatus are both fixed at 0.
        params.addQueryStringParameter("usedStatus", 0);
        params.addQueryStringParameter("deleteStatus", 0);
        params.addQueryStringParameter("pageNo", page.getPageNo());
        params.addQueryStringParameter("pageSize", page.getPageSize());
        post(params, callback);
    }

    public static void getSiteMessageList(Page page, Callback.CommonCallback<String> callback) {
        BaseApi.ReqParams params = getReqParams("getSiteMessageList");
        // The filters are fixed: messageType 0, readType -1, sortOrder 1 and sortType 1.
        params.addQueryStringParameter("messageType", 0);
        params.addQueryStringParameter("readType", -1);
        params.addQueryStringParameter("sortOrder", 1);
        params.addQueryStringParameter("sortType", 1);
        params.addQueryStringParameter("pageNo", page.getPageNo());
        params.addQueryStringParameter("pageSize", page.getPageSize());
        setUserInfoId(params);
        post(params, callback);
    }

    public static void listContentForDaguan(Callback.CommonCallback<String> callback) {
        BaseApi.ReqParams params = getReqParams("listContentForDaguan");
        // cnt is fixed at 20, and the Android ID is sent under imei.
        params.addQueryStringParameter("cnt", 20);
        params.addQueryStringParameter("imei", com.zc.hubei_news.utils.DeviceUtils.getAndroidID());
        setUserInfoId(params);
        post(params, callback);
    }

    public static void listContentForFanWen(Page pageOne, Callback.CommonCallback<String> callback) {
        // Paging, device and member ids, posted to a path under fanwenRecommend.
        BaseApi.ReqParams params = getReqParams("fanwenRecommend/recommendArticleToUser");
        setPageParams(params, pageOne);
        setDeviceId(params);
        setUserInfoId(params);
        post(params, callback);
    }

    public static void getUnReadMessageNum(Callback.CommonCallback<String> callback) {
        BaseApi.ReqParams params = getReqParams("getUnReadMessageNum");
        // Unread count for messageType 0 of the logged-in member.
        params.addQueryStringParameter("messageType", 0);
        setUserInfoId(params);
        post(params, callback);
    }

    public static void readMessage(int itemNo, Callback.CommonCallback<String> callback) {
        BaseApi.ReqParams params = getReqParams("readMessage");
        // Marks one message id, with the member id.
        params.addQueryStringParameter("id", itemNo);
        setUserInfoId(params);
        post(params, callback);
    }

    public static void findMassageNumByMemberId(Callback.CommonCallback<String> callback) {
        // Message count for the logged-in member.
        BaseApi.ReqParams params = getReqParams("findMassageNumByMemberId");
        setUserInfoId(params);
        get(params, callback);
    }

    public static void msgReadOrNotByMemberId(Integer msgId, Callback.CommonCallback<String> callback) {
        BaseApi.ReqParams params = getReqParams("msgReadOrNotByMemberId");
        // A null msgId omits msgType, so the request then covers all types.
        if (msgId != null) {
            params.addQueryStringParameter("msgType", msgId);
        }
        setUserInfoId(params);
        post(params, callback);
    }

    public static void readOrNotByMessageId(int msgId, Callback.CommonCallback<String> callback) {
        BaseApi.ReqParams params = getReqParams("readOrNotByMessageId");
        // Read state of one message for the logged-in member.
        params.addQueryStringParameter("messageId", msgId);
        setUserInfoId(params);
        post(params, callback);
    }

    public static void getFeedbackGroupId(int contentId, int contentType, Callback.CommonCallback<String> callback) {
        BaseApi.ReqParams params = getReqParams("feedback/getFeedbackGroupId");
        // Looks up the group for one content, with the member id.
        params.addQueryStringParameter("contentId", contentId);
        params.addQueryStringParameter("contentType", contentType);
        setUserInfoId(params);
        post(params, callback);
    }

    public static void getFeedbackGroupById(int groupId, int contentId, int contentType, Callback.CommonCallback<String> callback) {
        BaseApi.ReqParams params = getReqParams("feedback/getFeedbackGroupById");
        // Fetches one group for the content, with the member id.
        params.addQueryStringParameter("feedbackGroupId", groupId);
        params.addQueryStringParameter("contentId", contentId);
        params.addQueryStringParameter("contentType", contentType);
        setUserInfoId(params);
        post(params, callback);
    }

    public static void addFeedbackInfoSimplify(int typeId, int cid, int fromFlag, int contentId, int contentType, String url,
                                               String title, String content, Callback.CommonCallback<String> callback) {
        BaseApi.ReqParams params = getReqParams("feedback/addFeedbackInfoSimplify");
        params.addQueryStringParameter("collocationId", typeId);
        // cid and fromFlag are sent only when cid >= 0, so callers pass a negative cid to omit
        // both. For example, cid -1 omits them and cid 0 sends cid=0.
        if (cid >= 0) {
            params.addQueryStringParameter("cid", cid);
            params.addQueryStringParameter("fromFlag", fromFlag);
        }

        params.addQueryStringParameter("contentId", contentId);
        params.addQueryStringParameter("contentType", contentType);
        params.addQueryStringParameter("shareUrl", url);
        params.addQueryStringParameter("title", title);
        params.addQueryStringParameter("described", content);
        setUserInfoId(params);
        post(params, callback);
    }

    public static void addFeedbackInfo(int typeId, int cid, int fromFlag, int contentId, int contentType, String url,
                                       String title, String content, String picIds, String videoId,
                                       Callback.CommonCallback<String> callback) {
        BaseApi.ReqParams params = getReqParams("feedback/addFeedbackInfo");
        params.addQueryStringParameter("collocationId", typeId);
        // Same cid rule as addFeedbackInfoSimplify, which means a cid of 0 is still sent.
        if (cid >= 0) {
            params.addQueryStringParameter("cid", cid);
            params.addQueryStringParameter("fromFlag", fromFlag);
        }

        params.addQueryStringParameter("contentId", contentId);
        params.addQueryStringParameter("contentType", contentType);
        params.addQueryStringParameter("shareUrl", url);
        params.addQueryStringParameter("title", title);
        params.addQueryStringParameter("described", content);

        // picIds and videoId are optional, and an empty string omits each key.
        if (!TextUtils.isEmpty(picIds)) {
            params.addQueryStringParameter("picIds", picIds);
        }

        if (!TextUtils.isEmpty(videoId)) {
            params.addQueryStringParameter("videoId", videoId);
        }

        setUserInfoId(params);
        post(params, callback);
    }

    /**
     * Banner fetch with the factory defaults and nothing else.
     */
    public static void getPointsMallBanner(Callback.CommonCallback<String> callback) {
        get(getReqParams("getPointsMallBanner"), callback);
    }

    public static void personalBuryingPoint(int moduleCode, Callback.CommonCallback<String>
            callback) {
        // The public entry only forwards to the Es variant, which keeps the building and signing
        // private.
        personalBuryingPointEs(moduleCode, callback);
    }

    private static void personalBuryingPointEs(int moduleCode, Callback.CommonCallback<String>
            callback) {
        // Builds the analytics body in a fixed order: moduleCode, then the common fields, then
        // commonHead signs and attaches the finished JSON. A field put after commonHead would be
        // missing from both the body and the signature. A building error goes to onError with
        // isOnCallback true, and onFinished is not called.
        try {
            BaseApi.ReqParams params = getBPReqParams("saveActPersonalEs");
            org.json.JSONObject jsonObject = new org.json.JSONObject();
            jsonObject.put("moduleCode", moduleCode);
            commonBPParam(jsonObject);
            commonHead(params, jsonObject);

            post(params, callback);
        } catch (Exception e) {
            if (callback != null) {
                callback.onError(e, true);
            }
        }
    }

    public static void locationBuryingPoint(int moduleCode, String province, String city, Callback.CommonCallback<String>
            callback) {
        // Forwards to the Es variant, which builds the JSON with the location fields.
        locationBuryingPointEs(moduleCode, province, city, callback);
    }

    private static void locationBuryingPointEs(int moduleCode, String province, String city, Callback.CommonCallback<String>
            callback) {
        try {
            BaseApi.ReqParams params = getBPReqParams("saveActPersonalEs");
            org.json.JSONObject jsonObject = new org.json.JSONObject();
            jsonObject.put("moduleCode", moduleCode);
            commonBPParam(jsonObject);
            // province and city are put after commonBPParam, so the caller's values overwrite the
            // ones parsed from the home area code, while county stays the parsed one.
            jsonObject.put("province", province);
            jsonObject.put("city", city);
            commonHead(params, jsonObject);

            post(params, callback);
        } catch (Exception e) {
            if (callback != null) {
                callback.onError(e, true);
            }
        }
    }

    public static void channelBuryingPoint(int actionId, int channelId, boolean channelType, long visitTime, Callback.CommonCallback<String>
            callback) {
        // Forwards to the private Es variant below.
        channelBuryingPointEs(actionId, channelId, channelType, visitTime, callback);
    }

    public static void shareOpenApp(int cid, int contentId, int contentType, int fromFlag,
                                    String triggerType, Callback.CommonCallback<String>
                                            callback) {
        // Same build order as personalBuryingPointEs, sent to saveActShareOpenApp, with the
        // content identifiers and trigger type ahead of the common fields.
        try {
            BaseApi.ReqParams params = getBPReqParams("saveActShareOpenApp");
            org.json.JSONObject jsonObject = new org.json.JSONObject();
            jsonObject.put("cid", cid);
            jsonObject.put("fromFlag",fromFlag);
            jsonObject.put("contentId",contentId);
            jsonObject.put("contentType",contentType);
            jsonObject.put("triggerType",triggerType);
            commonBPParam(jsonObject);
            commonHead(params, jsonObject);

            post(params, callback);
        } catch (Exception e) {
            if (callback != null) {
                callback.onError(e, true);
            }
        }
    }

    private static void channelBuryingPointEs(int actionId, int channelId, boolean channelType, long visitTime,
                                              Callback.CommonCallback<String>
                                                      callback) {
        try {
            BaseApi.ReqParams params = getBPReqParams("saveActChannelEs");
            org.json.JSONObject jsonObject = new org.json.JSONObject();
            org.json.JSONObject subJsonObject = new org.json.JSONObject();
            // The ids and the boolean are turned into strings by concatenation, so channelType
            // arrives as "true" or "false". visitTime stays a number.
            subJsonObject.put("actionId", "" + actionId);
            subJsonObject.put("channelId", "" + channelId);
            subJsonObject.put("channelType", "" + channelType);
            subJsonObject.put("visitTime", visitTime);

            // The single action is wrapped in a one-element actionDtoList array.
            JSONArray jsonArray = new JSONArray();
            jsonArray.put(subJsonObject);
            jsonObject.put("actionDtoList", jsonArray);
            commonBPParam(jsonObject);
            commonHead(params, jsonObject);
            post(params, callback);
        } catch (Exception e) {
            if (callback != null) {
                callback.onError(e, true);
            }
        }
    }

    public static void saveActServiceInfoEs(int classifyId, String classifyName, int id, String name,
                                            Callback.CommonCallback<String> callback) {
        try {
            // Keys are filled by argument position: classifyId as serviceId, classifyName as
            // serviceName, id as classifyId and name as classifyName.
            BaseApi.ReqParams params = getBPReqParams("saveActServiceInfoEs");
            org.json.JSONObject jsonObject = new org.json.JSONObject();
            jsonObject.put("serviceId", classifyId);
            jsonObject.put("serviceName", classifyName);
            jsonObject.put("classifyId", id);
            jsonObject.put("classifyName", name);
            commonBPParam(jsonObject);
            commonHead(params, jsonObject);

            post(params, callback);
        } catch (Exception e) {
            if (callback != null) {
                callback.onError(e, true);
            }
        }
    }

    /**
     * Must run after every field is in the JSON. It snapshots the body string, computes actToken
     * with InnerBuryingPointHelper.genSignature over the same object, and adds the source key and
     * JSON content-type headers. A field added later would change neither the body nor the
     * signature.
     */
    private static void commonHead(BaseApi.ReqParams params, org.json.JSONObject jsonObject) throws
            UnsupportedEncodingException {
        params.addHeader("Content-Type", "application/json");
        String bodyContent = jsonObject.toString();
        String actToken = InnerBuryingPointHelper.genSignature(jsonObject);
        params.addHeader("actToken", actToken);
        params.addHeader("sourceKey", "YOUR_SOURCE_KEY");
        // The ts header is read back from the JSON, so it matches the body only when commonBPParam
        // or commonBP has put ts first. Without a ts field the header becomes "0".
        params.addHeader("ts", String.valueOf(jsonObject.optLong("ts", 0)));
        // The body is the string captured at the start of this method, encoded as UTF-8.
        params.setRequestBody(new StringBody(bodyContent, "utf-8"));
    }

    /**
     * Default overload that takes the area code and coordinates from ConfigKeep's home column
     * settings.
     */
    private static void commonBPParam(org.json.JSONObject jsonObject) throws JSONException {
        commonBPParam(jsonObject, ConfigKeep.getHomeColumnAreaCode(), ConfigKeep
                .getHomeColumnLatLng());
    }

    private static void commonBPParam(org.json.JSONObject jsonObject, String areaCode, String
            longAndLat) throws JSONException {
        // province, city and county are added only when the code parses. A code that is not
        // exactly 6 characters gives null, and those keys are then left out.
        String[] provinceCity = parseAreaCode(areaCode);
        if (provinceCity != null && provinceCity.length == 3) {
            jsonObject.put("province", provinceCity[0]);
            jsonObject.put("city", provinceCity[1]);
            jsonObject.put("county", provinceCity[2]);
        }
        jsonObject.put("longAndLat", longAndLat);
        jsonObject.put("ba", Build.MANUFACTURER);
        // Channel ch and isNew are constants, sent the same way on every event.
        jsonObject.put("ch", "AndroidStore");
        jsonObject.put("isNew", "1");
        jsonObject.put("md", Build.MODEL);
        jsonObject.put("mid", DeviceUtils.getAndroidID());
        // os here is the SDK level as a string, while commonBP sends the constant "1" under the
        // same key.
        jsonObject.put("os", "" + Build.VERSION.SDK_INT);
        User user = User.getInstance();
        // uid is present only for a logged-in user, and logged-out events carry no uid key.
        if (user != null && user.isLogined()) {
            jsonObject.put("uid", "" + user.getUserId());
        }
        jsonObject.put("vc", DeviceUtils.getVersionName(App.getInstance()));
        jsonObject.put("source", 0);
        // ts is the current time in milliseconds, and commonHead later copies it into the ts
        // header.
        jsonObject.put("ts", System.currentTimeMillis());
    }

    /**
     * Alternative common field set, used only by buildAddAppEscalateReqParams. It sends the user
     * agent, network type, empty oaId and idFa, and an empty-string uId when logged out, with ts
     * last so commonHead can read it.
     */
    private static void commonBP(org.json.JSONObject jsonObject) throws JSONException {
        App application = App.getInstance();
        jsonObject.put("ua", getUserAgent(application));
        jsonObject.put("access", NetworkUtils.getNetworkType(application));
        jsonObject.put("oaId", "");
        jsonObject.put("idFa", "");
        jsonObject.put("deviceId", DeviceUtils.getAndroidID());
        jsonObject.put("uId", User.getInstance().isLogined() ? User.getInstance().getUserId() : "");
        jsonObject.put("os", "1");
        jsonObject.put("osVersion", "" + Build.VERSION.SDK_INT);
        jsonObject.put("brand", Build.MANUFACTURER);
        jsonObject.put("deviceModel", Build.MODEL);
        jsonObject.put("carrierType", 0);
        jsonObject.put("ts", System.currentTimeMillis());
    }

    /**
     * SDK_INT - 17 > 0 means API 18 and above, which try WebSettings.getDefaultUserAgent. If that
     * throws, or on API 17 and below, the http.agent system property is used, which may be null.
     */
    private static String getUserAgent(Context context) {
        String userAgent = "";
        if (Build.VERSION.SDK_INT - 17 > 0) {
            try {
                userAgent = WebSettings.getDefaultUserAgent(context);
            } catch (Exception e) {
                userAgent = System.getProperty("http.agent");
            }
        } else {
            userAgent = System.getProperty("http.agent");
        }
        return userAgent;
    }

    /**
     * Parses the home column area code from ConfigKeep.
     */
    private static String[] parseAreaCode() {
        return parseAreaCode(ConfigKeep.getHomeColumnAreaCode());
    }

    // 六位地区码拆成省、市、县三级
    private static String[] parseAreaCode(String areaCode) {
        // Accepts exactly six characters, and an empty or other-length code returns null. For
        // example, "123456" gives "120000" for the first two characters padded with zeros,
        // "123400" for the first four, and "123456" itself.
        if (TextUtils.isEmpty(areaCode) || areaCode.length() != 6) {
            return null;
        }

        String province = areaCode.substring(0, 2);
        String city = areaCode.substring(0, 4);

        String[] arr = new String[3];
        arr[0] = province + "0000";
        arr[1] = city + "00";
        arr[2] = areaCode;

        return arr;
    }

    /**
     * Asynchronous report. A JSON or encoding failure while building goes to onError with
     * isOnCallback true.
     */
    public static void addAppEscalate(long startTimeMillis, long endTimeMillis, int actionId, Callback.CommonCallback<String> callback) {
        try {
            BaseApi.ReqParams params = buildAddAppEscalateReqParams(startTimeMillis, endTimeMillis, actionId);
            post(params, callback);
        } catch (Exception e) {
            if (callback != null) {
                callback.onError(e, true);
            }
        }
    }

    private static BaseApi.ReqParams buildAddAppEscalateReqParams(long startTimeMillis, long endTimeMillis, int actionId) throws JSONException, UnsupportedEncodingException {
        // The end of the window is pushed three seconds later before sending. For example, start
        // 40,000 and end 50,000 are sent as "40000" and "53000", both as strings.
        endTimeMillis += ONE_SECOND * 3;

        BaseApi.ReqParams params = getBPReqParams("dataEscalate/addAppEscalate");
        org.json.JSONObject jsonObject = new org.json.JSONObject();
        // commonBP runs first, then the window and callType, then commonHead signs the finished
        // object.
        commonBP(jsonObject);
        jsonObject.put("startRecordTs", String.valueOf(startTimeMillis));
        jsonObject.put("endRecordTs", String.valueOf(endTimeMillis));
        jsonObject.put("callType", actionId);
        commonHead(params, jsonObject);
        return params;
    }

    /**
     * Synchronous overload that blocks the calling thread. It returns the response string, or null
     * when building throws or postSync fails.
     */
    public static String addAppEscalate(long startTimeMillis, long endTimeMillis, int actionId) {
        try {
            BaseApi.ReqParams params = buildAddAppEscalateReqParams(startTimeMillis, endTimeMillis, actionId);
            return postSync(params);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Analytics host factory. The auth token flag is off, and these requests carry the actToken
     * header from commonHead instead. Retries and timeout match getReqParams.
     */
    private static BaseApi.ReqParams getBPReqParams(String uri) {
        BaseApi.ReqParams params = new BaseApi.ReqParams("https://point.newsportal.example/amc/client/" + uri);
        params.setMaxRetryCount(0);
        params.setConnectTimeout(TIMEOUT);
        params.setEnableAuthToken(false);
        return params;
    }


    public static void listServiceClassifyAndInfos(Callback.CommonCallback<String> callback) {
        BaseApi.ReqParams params = getReqParams("listServiceClassifyAndInfos");
        // pageSize 100 is fixed with no pageNo, so the list is read in one page.
        params.addQueryStringParameter("pageSize",100);
        setUserInfoId(params);
        get(params, callback);
    }

    public static void getServiceInfoDetail(int serId, Callback.CommonCallback<String> callback) {
        BaseApi.ReqParams params = getReqParams("getServiceInfoDetail");
        // Details for one service id.
        params.addQueryStringParameter("id",serId);
        get(params, callback);
    }

    // 浮标广告点击打开的访问地址
    public static void getDarabonbaAccessUrl(int id, Callback.CommonCallback<String> callback) {
        // The int overload sends floatAdId, while the String overload below sends a url to a
        // separate endpoint.
        BaseApi.ReqParams params = getReqParams("getDarabonbaAccessUrl");
        params.addQueryStringParameter("floatAdId",id);
        setUserInfoId(params);
        get(params, callback);
    }

    public static void getDarabonbaAccessUrl(String url, Callback.CommonCallback<String> callback) {
        BaseApi.ReqParams params = getReqParams("getDarabonbaAccessUrl2");
        // Sends the url with the member id when logged in.
        params.addQueryStringParameter("url",url);
        setUserInfoId(params);
        get(params, callback);
    }

    // 第三方
    public static void thirdPartyCheckMember(String param, Callback.CommonCallback<String> callback) {
        BaseApi.ReqParams params = getReqParams("thirdPartyCheckMember");
        // The param string goes under code.
        params.addQueryStringParameter("code",param);
        post(params, callback);
    }

    public static void listLinkSigns(Callback.CommonCallback<String> callback) {
        // Posts with only the defaults of getReqParams.
        BaseApi.ReqParams params = getReqParams("linkSign/listLinkSigns");
        post(params, callback);
    }

    public static void listAllInteractiveCarousel(Callback.CommonCallback<String> callback) {
        BaseApi.ReqParams params = getReqParams("listAllInteractiveCarousel");
        // Carousel list with the installed version code.
        setVersionCode(params);
        get(params, callback);
    }

    public static void getActivityInnerContentInfo(int activityId,final Callback.CommonCallback<String> callback) {
        BaseApi.ReqParams params = getReqParams("getActivityInnerContentInfo");
        // Fetches the inner content of one activity, sent with POST.
        params.addQueryStringParameter("activityId", activityId);
        post(params, callback);
    }

    public static void saveActivityContentMemberShareInfo(int contentId) {
        BaseApi.ReqParams params = getReqParams("saveActivityContentMemberShareInfo");
        // Fire-and-forget: the callback is null, and the content id goes under acId.
        params.addQueryStringParameter("acId", contentId);
        setUserInfoId(params);
        post(params, null);
    }

    public static void requestVideoColumns(Callback.CommonCallback<String> callback) {
        BaseApi.ReqParams params = getReqParams("videoNaviga/listVideoNavigaColumn");
        // The ...All variant below differs only in endpoint.
        setUserInfoId(params);
        get(params, callback);
    }

    public static void requestVideoColumnsAll(Callback.CommonCallback<String> callback) {
        BaseApi.ReqParams params = getReqParams("videoNaviga/listVideoNavigaColumnAll");
        setUserInfoId(params);
        get(params, callback);
    }

    public static void requestRecommendTopicList(Callback.CommonCallback<String> callback) {
        BaseApi.ReqParams params = getReqParams("topics/listTopicsPage");
        // recommendStatus 1 without paging, while searchTopicList uses the same endpoint with a
        // title and paging.
        params.addQueryStringParameter("recommendStatus",1);
        setUserInfoId(params);
        get(params, callback);
    }

    public static void searchTopicList(String title, Page pageOne, Callback.CommonCallback<String> callback) {
        BaseApi.ReqParams params = getReqParams("topics/listTopicsPage");
        params.addQueryStringParameter("topicTitle", title);
        setPageParams(params, pageOne);
        setUserInfoId(params);
        get(params, callback);
    }

    public static void requestTopicAndBaoliaoList(int typeId, Page pageOne, Callback.CommonCallback<String> callback) {
        BaseApi.ReqParams params = getReqParams("topics/getTopicsInfoDisclosePage");
        // streamStyle is fixed at 1, and the typeId argument is sent as id.
        params.addQueryStringParameter("id", typeId);
        params.addQueryStringParameter("streamStyle", 1);
        setPageParams(params, pageOne);
        setUserInfoId(params);
        get(params, callback);
    }

    /**
     * Fetches the sample with the factory defaults.
     */
    public static void getAdvertisementSample(Callback.CommonCallback<String> callback) {
        get(getReqParams("getAdvertisementSample"), callback);
    }

    public static void audioPlaybackCount(String id) {
        // Fire-and-forget play count with no callback.
        BaseApi.ReqParams params = getReqParams("audioPlaybackCount");
        params.addQueryStringParameter("audioId", id);
        post(params, null);
    }

    public static void getChannelLink(int channelId, Callback.CommonCallback<String> callback) {
        BaseApi.ReqParams params = getReqParams("getChannelLink");
        // Link for one channel id.
        params.addQueryStringParameter("channelId", channelId);
        post(params, callback);
    }

    public static void getWeatherAndColumn(int type, Callback.CommonCallback<String> callback) {
        BaseApi.ReqParams params = getReqParams("getWeatherAndColunm");
        // The type argument is sent as channelId.
        params.addQueryStringParameter("channelId", type);
        post(params, callback);
    }

    public static void deviceInstallSave() {
        // The context comes from TJBase rather than App. networkType is WIFI only when
        // getNetworkType returns 1, and every other value, including no connection, is reported as
        // GSM.
        Context context = TJBase.getInstance().getContext();
        BaseApi.ReqParams params = getReqParams("deviceInstallSave");
        params.addQueryStringParameter("appVersion", String.valueOf(DeviceUtils.getVersionName(context)));
        params.addQueryStringParameter("operator", getOperatorName());
        params.addQueryStringParameter("manufacturer", Build.MANUFACTURER);
        params.addQueryStringParameter("model", Build.MODEL);
        params.addQueryStringParameter("networkType", NetworkUtils.getNetworkType(context)==1?
                "WIFI":"GSM");
        // osVersion is prefixed with "Android ", and os is the fixed word Android.
        params.addQueryStringParameter("osVersion", "Android " + Build.VERSION.RELEASE);
        params.addQueryStringParameter("os", "Android");
        post(params, null);
    }

    /**
     * Builds the key as mcc * 100 + mnc and looks it up. For example, mcc 460 with mnc 3 gives
     * 46003, which returns "CT". Any code not listed returns "0".
     */
    private static String getOperatorName() {
        Configuration config = App.getInstance().getResources().getConfiguration();
        switch (config.mcc * 100 + config.mnc) {
            case 46001:
            case 46006:
                return "CM";
            case 46000:
            case 46002:
            case 46007:
                return "CU";
            case 46003:
            case 46005:
                return "CT";
            default:
                return "0";
        }
    }

    public static void listPersonalCenter(Callback.CommonCallback<String> callback) {
        // Personal center list with the factory defaults.
        post(getReqParams("personal/listPersonalCenter"), callback);
    }

    //数据上报
    public static void hinaDataUp(final String eventName, String data) {
        // eventName and data go in the body, and accountId is added only for a logged-in user.
        BaseApi.ReqParams params = getReqParams("hinaDataUp");
        params.addBodyParameter("eventName", eventName);
        //已登录时传入 accountId
        User user = User.getInstance();
        if (user != null && user.isLogined()) {
            params.addBodyParameter("accountId",user.getUserId());
        }

        // The bearer token is read from SharedPreferences, and the header is skipped when the
        // stored token is empty.
        String accessToken = SPUtils.getString(App.getInstance(), "user_access_token_news_integration", "");
        if (!TextUtils.isEmpty(accessToken)) {
            params.addHeader("Authorization", "Bearer " + accessToken);
        }
        // anonymousId is always the Android ID, so events can be linked to the device with or
        // without a login.
        params.addBodyParameter("anonymousId", DeviceUtils.getAndroidID());
        params.addBodyParameter("data", data);

        Log.d(TAG, "hinaDataUp request event=" + eventName + " data=" + data);
        // The callback only logs. Cancel and finish are ignored, and callers get no way to learn
        // the outcome.
        post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e(TAG, "hinaDataUp " + eventName + " onSuccess: " + result);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ex.printStackTrace();
                Log.e(TAG, "hinaDataUp " + eventName + " onError: " + ex.getMessage());
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }


    public static void findBaiduAudioByChannelId(int column, int id, Page page,
                                                 Callback.CommonCallback<String> callback) {
        BaseApi.ReqParams params = getReqParams("findBaiduAudioByChannelId");
        // The column id goes under column, with paging and node code.
        params.addQueryStringParameter("column", column);
        setPageParams(params, page);
        setNodeCode(params);
        post(params, callback);
    }

    public static void findBaiduAudioBySpecialId(int column, int id, int column1, Page page,
                                                 Callback.CommonCallback<String> callback) {
        BaseApi.ReqParams params = getReqParams("findBaiduAudioBySpecialId");
        // A positive id adds contentClassifyId, and column is always sent as contentColumnId.
        if (id > 0) {
            params.addQueryStringParameter("contentClassifyId", id);
        }
        params.addQueryStringParameter("contentColumnId", column);
        setPageParams(params, page);
        setNodeCode(params);
        post(params, callback);
    }

    public static void getThirdPlatformInfo(Callback.CommonCallback<String> callback) {
        // Member and node fields only.
        BaseApi.ReqParams params = getReqParams("getThirdPlatformInfo");
        setUserInfoId(params);
        setNodeCode(params);
        post(params, callback);
    }

    public static void getEpaperVersion(Callback.CommonCallback<String> callback) {
        BaseApi.ReqParams params = getReqParams("epaper/getEpaperVersion");
        // A 2-second connect timeout replaces the default 30.
        params.setConnectTimeout(2000);
        post(params, callback);
    }

    public static void getTimelineAnalysisList(int contentId,
                                               Callback.CommonCallback<String> callback) {
        // Sends the content id with member and node ids.
        BaseApi.ReqParams params = getReqParams("newsContext/getTimelineAnalysisList");
        params.addQueryStringParameter("contentId", contentId);
        setUserInfoId(params);
        setNodeCode(params);
        post(params, callback);
    }

    public static void getNewsEventContext(int contentId,
                                           Callback.CommonCallback<String> callback) {
        // Same keys as getTimelineAnalysisList against getTimeline.
        BaseApi.ReqParams params = getReqParams("newsContext/getTimeline");
        params.addQueryStringParameter("contentId", contentId);
        setUserInfoId(params);
        setNodeCode(params);
        post(params, callback);
    }

    public static void getTimelineTabsBySpecial(int contentId, String year, Page page,
                                                Callback.CommonCallback<String> callback) {
        // Special content: year becomes the date filter, and isAsc is fixed to true.
        getTimelineTabs(contentId, Content.Type.SPECIAL.value(), year, true, page, callback);
    }

    public static void getTimelineTabsByImageText(int contentId, boolean isAsc, Page page,
                                                  Callback.CommonCallback<String> callback) {
        // News content: no date filter, and the caller chooses isAsc.
        getTimelineTabs(contentId, Content.Type.NEWS.value(), null, isAsc, page, callback);
    }

    private static void getTimelineTabs(int contentId, int contentType, String date, boolean isAsc,
                                        Page page, Callback.CommonCallback<String> callback) {
        BaseApi.ReqParams params = getReqParams("newsContext/client/getTimelineTabs");
        params.addQueryStringParameter("contentId", contentId);
        params.addQueryStringParameter("contentType", contentType);
        // The boolean isAsc is sent under sortOrderDesc. date is added only when non-empty.
        params.addQueryStringParameter("sortOrderDesc", isAsc);
        if (!TextUtils.isEmpty(date)) {
            params.addQueryStringParameter("date", date);
        }
        setPageParams(params, page);
        setUserInfoId(params);
        setNodeCode(params);
        post(params, callback);
    }

    private static void checkTimelineExistence(int contentId, int contentType, String yearMonth,
                                               Callback.CommonCallback<String> callback) {
        // Sends the content, type and year-month, with member and node ids.
        BaseApi.ReqParams params = getReqParams("newsContext/client/checkTimelineExistence");
        params.addQueryStringParameter("contentId", contentId);
        params.addQueryStringParameter("contentType", contentType);
        params.addQueryStringParameter("yearMonth", yearMonth);
        setUserInfoId(params);
        setNodeCode(params);
        post(params, callback);
    }

    public static void checkTimelineExistenceBySpecial(int contentId, int year, int month,
                                                       Callback.CommonCallback<String> callback) {
        // The month is zero-padded to two digits and joined to the year with a hyphen, so month 5
        // becomes "05" after the year.
        String yearMonth = String.format(Locale.getDefault(), "%d-%02d", year, month);
        checkTimelineExistence(contentId, Content.Type.SPECIAL.value(), yearMonth, callback);
    }

    public static void getCommunityNodesByType(int contentId,
                                               Callback.CommonCallback<String> callback) {
        // Sends the content id with member and node ids.
        BaseApi.ReqParams params = getReqParams("newsContext/getCommunityNodesByType");
        params.addQueryStringParameter("contentId", contentId);
        setUserInfoId(params);
        setNodeCode(params);
        post(params, callback);
    }

    /*====================================阅读标签API====================================*/
    static BaseApi.ReqParams getReadingTagReqParams(String uri) {
        // Delegates to getReqParams, so reading tag calls share its base URL and settings, and
        // only this method would need changing to repoint them.
        return getReqParams(uri);
    }

    public static void listAllReadingTags(Callback.CommonCallback<String> callback) {
        BaseApi.ReqParams params = getReadingTagReqParams("readingTag/listReadingTags");
        // type is "all" here and "subscribed" in the next method. Otherwise the two requests are
        // identical.
        params.addQueryStringParameter("type", "all");
        setUserInfoId(params);
        setNodeCode(params);
        setDeviceId(params);
        post(params, callback);
    }

    public static void listSubscribedReadingTags(Callback.CommonCallback<String> callback) {
        BaseApi.ReqParams params = getReadingTagReqParams("readingTag/listReadingTags");
        params.addQueryStringParameter("type", "subscribed");
        setUserInfoId(params);
        setNodeCode(params);
        setDeviceId(params);
        post(params, callback);
    }

    public static void saveUserReadingTag(List<Integer> tagIds,
                                          Callback.CommonCallback<String> callback) {
        BaseApi.ReqParams params = getReadingTagReqParams("readingTag/saveUserReadingTag");
        // The ids are joined with commas in list order. For example, [3, 7, 9] becomes "3,7,9". A
        // null or empty list sends no tagIds key rather than an empty value.
        if (tagIds != null && !tagIds.isEmpty()) {
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < tagIds.size(); i++) {
                if (i > 0) {
                    builder.append(",");
                }
                builder.append(tagIds.get(i));
            }
            params.addQueryStringParameter("tagIds", builder.toString());
        }
        setUserInfoId(params);
        setNodeCode(params);
        setDeviceId(params);
        post(params, callback);
    }

    public static void saveNotInterested(String methodName, int appId, String appName, String flag,
                                         String feedbackContentId, String content,
                                         Callback.CommonCallback<String> callback) {
        BaseApi.ReqParams params = getReadingTagReqParams("readingTag/saveNotInterested");
        // The arguments map by position: methodName to intoMethod, appId to articleId, appName to
        // title, flag to eventLinkUrl, feedbackContentId to eventChannelClassId and content to
        // eventChannelClassName. Member, node and device ids go in the query string.
        params.addBodyParameter("intoMethod", methodName);
        params.addBodyParameter("articleId", appId);
        params.addBodyParameter("title", appName);
        params.addBodyParameter("eventLinkUrl", flag);
        params.addBodyParameter("eventChannelClassId", feedbackContentId);
        params.addBodyParameter("eventChannelClassName", content);

        setUserInfoId(params);
        setNodeCode(params);
        setDeviceId(params);
        post(params, callback);
    }

    /**
     * Wrapper that request places around every caller callback. Each event goes first to the
     * CallBack base class, then is logged or processed, then is forwarded when the wrapped
     * callback is non-null. Progress events reach only wrapped callbacks that are ProgressCallback
     * instances.
     */
    public static class ProxyCallBack extends CallBack<String> {

        private Callback.CommonCallback<String> callback;
        /**
         * Default labels used in log lines when the constructor receives null params.
         */
        private String uri = "#empty_uri#";
        private String requestUrl = "#empty_uri#";

        public ProxyCallBack(Callback.CommonCallback<String> callback, BaseApi.ReqParams params) {
            this.callback = callback;
            if (params != null) {
                // 日志中不带请求参数，参数里可能有密码或令牌
                this.uri = UUID.randomUUID().toString().substring(0, 6) + "  " + params.getUri();
                this.requestUrl = params.getUri();
            }
        }

        /**
         * Rebuilds a URL with its parameters, using query parameters for GET and body parameters
         * for other verbs. For example, pairs a=1 and b=2 give uri + "?a=1&b=2". With no pairs it
         * returns the bare uri, and with null params an empty string.
         */
        public static String getFullUrl(BaseApi.ReqParams params) {
            StringBuilder result = new StringBuilder();
            if (params != null) {
                List<KeyValue> list = null;
                if(params.isGetMethod()){
                    list = params.getQueryStringParams();
                }else{
                    list = params.getBodyParams();
                }
                if (list != null && list.size() > 0) {
                    result.append("?");
                    for (int i = 0; i < list.size(); i++) {
                        KeyValue keyValue = list.get(i);
                        String key = keyValue.key;
                        // A null value is appended as the text "null".
                        String value = keyValue.getValueStrOrNull();
                        result.append(key).append("=").append(value).append("&");
                    }
                    // Drops the trailing "&". It runs only after at least one pair was appended,
                    // so the builder is never empty here.
                    result.deleteCharAt(result.length() - 1);
                }

                String uri = params.getUri();
                return uri + result;
            }
            return "";
        }

        @Override
        public void onSuccess(String result) {
            // Order on success: base class, then the log, then reportPics, whose own request is
            // issued before the caller's onSuccess runs.
            super.onSuccess(result);
            logInfo("onSuccess " + this.uri + "\n" + result);
            reportPics(result);
            if (callback != null) {
                callback.onSuccess(result);
            }
        }

        @Override
        public void onError(Throwable ex, boolean isOnCallback) {
            super.onError(ex, isOnCallback);
            // Logs only the tagged URI, prints the trace, then forwards the error unchanged.
            logError("onError " + this.uri + "\n");
            ex.printStackTrace();
            if (callback != null) {
                callback.onError(ex, isOnCallback);
            }
        }

        @Override
        public void onCancelled(CancelledException cex) {
            // Cancellation is passed through after the base class.
            super.onCancelled(cex);
            if (callback != null) {
                callback.onCancelled(cex);
            }
        }

        @Override
        public void onFinished() {
            // Finish is passed through after the base class, for success, error and cancel alike.
            super.onFinished();
            if (callback != null) {
                callback.onFinished();
            }
        }

        @Override
        public void onWaiting() {
            super.onWaiting();
            // Callbacks that are not ProgressCallback simply never see waiting, started or loading
            // events.
            if (callback != null && callback instanceof Callback.ProgressCallback) {
                ((Callback.ProgressCallback) callback).onWaiting();
            }
        }

        @Override
        public void onStarted() {
            super.onStarted();
            if (callback != null && callback instanceof Callback.ProgressCallback) {
                ((Callback.ProgressCallback) callback).onStarted();
            }
        }

        @Override
        public void onLoading(long total, long current, boolean isDownloading) {
            // Upload and download progress is passed on unchanged to ProgressCallback callers,
            // such as the two resource upload methods.
            super.onLoading(total, current, isDownloading);
            if (callback != null && callback instanceof Callback.ProgressCallback) {
                ((Callback.ProgressCallback) callback).onLoading(total, current, isDownloading);
            }
        }
    }

    /**
     * Adapts an RxJava Observer<String> to the xUtils callback used by
     * newListGuestReviewByLiveroomidAndSpeechId. onNext maps to onSuccess, onError to onError then
     * onFinished, and onComplete to onFinished.
     */
    protected static class ApiCallback implements Observer<String> {

        private final Callback.CommonCallback<String> callback;

        protected ApiCallback(Callback.CommonCallback<String> callback) {
            this.callback = callback;
        }

        @Override
        public void onSubscribe(Disposable d) {

        }

        @Override
        public void onNext(String result) {
            // Each emitted string becomes an onSuccess call, so an observable that emits twice
            // would report success twice.
            if (callback != null) {
                callback.onSuccess(result);
            }
        }

        @Override
        public void onError(Throwable e) {
            if (callback != null) {
                callback.onError(e, false);
                callback.onFinished();
            }
        }

        @Override
        public void onComplete() {
            // Normal completion ends the callback sequence with onFinished.
            if (callback != null) {
                callback.onFinished();
            }
        }
    }
}
