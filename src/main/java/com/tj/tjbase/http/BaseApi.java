/*
 * Builds and sends the app's HTTP requests through the xUtils x.http() client and routes responses
 * back to caller callbacks. getReqParams creates a ReqParams for a host-relative path, whose
 * constructor attaches device and token headers. Endpoint methods add query parameters and hand
 * the params to get, getJson or post, which set the method and then call request. request logs the
 * full URL, attaches a TLS socket factory and wraps the caller's callback in ProxyCallBack.
 * loadData first tries a JsonApi source for a few known URLs and falls back to a direct paged POST
 * when that source reports no usable data.
 */
package com.tj.tjbase.http;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.tj.tjbase.TJBase;
import com.zc.hubei_news.bean.Node;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.common.ConfigKeep;
import com.tj.tjbase.http.jsonapi.JsonAddress;
import com.tj.tjbase.http.jsonapi.JsonApi;
import com.tj.tjbase.http.jsonapi.JsonApiBean;
import com.tj.tjbase.http.jsonapi.JsonCallBack;
import com.tj.tjbase.http.safetyapi.AppKeySignHelper;
import com.tj.tjbase.http.safetyapi.EncryptUtils;
import com.zc.hubei_news.utils.DeviceUtils;
import com.zc.hubei_news.utils.StrMd5;
import com.tj.tjbase.utils.StringUtil;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

import javax.net.ssl.SSLContext;

import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.common.util.KeyValue;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 网络请求基础类
 */
public class BaseApi {
    public static final String TAG = "BaseApi";
    /**
     * Connect timeout in milliseconds: 30000 ms is 30 s, applied by getReqParams and
     * loadPagingData.
     */
    public static final int TIMEOUT = 30000;
    private static Callback.Cancelable cancelable;

    private static void logInfo(String message) {
        Log.i(TAG, message);
    }

    private static void logError(String message) {
        Log.e(TAG, message);
    }

    public static final boolean IS_SAFETY = false;

    /**
     * The method is set on params before request runs because request logs through
     * RequestUrl.getFullUrl, which picks query-string or body parameters by that method.
     */
    public static Callback.Cancelable get(final ReqParams params, Callback.CommonCallback<String> callback) {
        params.setMethod(HttpMethod.GET);
        return request(HttpMethod.GET, params, callback, null);
    }

    // GET请求,结果是否可用通过jsonCallBack回调
    public static Callback.Cancelable getJson(final ReqParams params, Callback.CommonCallback<String> callback, JsonCallBack jsonCallBack) {
        params.setMethod(HttpMethod.GET);
        return request(HttpMethod.GET, params, callback, jsonCallBack);
    }

    public static Callback.Cancelable post(final ReqParams params, Callback.CommonCallback<String> callback) {
        params.setMethod(HttpMethod.POST);
        return request(HttpMethod.POST, params, callback, null);
    }

    /**
     * Returns null without calling any callback method when no TLS context can be built; otherwise
     * returns the xUtils handle, which is also stored in the static cancelable field and
     * overwritten by each call.
     */
    private static Callback.Cancelable request(HttpMethod method, final ReqParams params, Callback.CommonCallback<String> callback, JsonCallBack jsonCallBack) {
        logInfo(RequestUrl.getFullUrl(params));
        SSLContext sslContext = getSSLContext(TJBase.getInstance().getContext());
        if (sslContext == null) {
            return null;
        }
        // The context behind this factory is initialised with the platform's default key and trust
        // managers, so server certificates are checked against the system store.
        params.setSslSocketFactory(sslContext.getSocketFactory());
        return cancelable = x.http().request(method, params, new ProxyCallBack(callback, params, jsonCallBack));
    }

    /**
     * Sits between xUtils and the caller: lifecycle events go to the wrapped callback when it is
     * not null, progress events only when it also implements Callback.ProgressCallback, and when a
     * JsonCallBack is present, success and error become an availability signal instead.
     */
    public static class ProxyCallBack extends CallBack<String> {
        private JsonCallBack jsonCallBack;
        private Callback.CommonCallback<String> callback;

        public ProxyCallBack(Callback.CommonCallback<String> callback, ReqParams param, JsonCallBack jsonCallBack) {
            this.callback = callback;
            this.jsonCallBack = jsonCallBack;
        }

        // 服务器返回数据
        @Override
        public void onSuccess(String result) {
            super.onSuccess(result);

            // In JSON mode an empty body reports unavailable and skips the caller's onSuccess,
            // letting the JsonCallBack owner fall back to another source; a non-empty body reports
            // available and then reaches callback.onSuccess, which is called here without a null
            // check.
            if (jsonCallBack != null) {
                // 返回为空时视为不可用
                if (TextUtils.isEmpty(result)) {
                    jsonCallBack.jsonAvailable(false);
                } else {
                    jsonCallBack.jsonAvailable(true);
                    callback.onSuccess(result);
                }
            } else {
                if (callback != null)
                    callback.onSuccess(result);
            }
        }

        // 请求出错
        @Override
        public void onError(Throwable ex, boolean isOnCallback) {
            super.onError(ex, isOnCallback);
            ex.printStackTrace();
            // In JSON mode an error is reported only as unavailable and the caller's onError is
            // not invoked, so a loadData caller sees the fallback request's outcome instead.
            if (jsonCallBack != null) {
                jsonCallBack.jsonAvailable(false);
            } else {
                if (callback != null)
                    callback.onError(ex, isOnCallback);
            }
        }

        // 用户主动取消网络请求的时候，会回调这个方法。
        @Override
        public void onCancelled(Callback.CancelledException cex) {
            super.onCancelled(cex);
            // Cancel and finish reach the caller whether or not a JsonCallBack is set.
            if (callback != null)
                callback.onCancelled(cex);
        }

        // 完成请求(不管成功/失败)的时候回调用此方法。
        @Override
        public void onFinished() {
            super.onFinished();
            if (callback != null)
                callback.onFinished();
        }

        @Override
        public void onWaiting() {
            super.onWaiting();
            // Waiting, started and loading events reach only callbacks implementing
            // Callback.ProgressCallback; plain CommonCallback callers never see them.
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
            super.onLoading(total, current, isDownloading);
            if (callback != null && callback instanceof Callback.ProgressCallback) {
                ((Callback.ProgressCallback) callback).onLoading(total, current, isDownloading);
            }
        }
    }

    /**
     * Builds a fresh TLS context for every request; any failure in getInstance or init is printed
     * and turned into null, which makes request return without sending.
     */
    private static SSLContext getSSLContext(Context context) {
        SSLContext sc = null;
        try {
            sc = SSLContext.getInstance("TLS");
            // 使用系统默认的证书校验
            sc.init(null, null, new SecureRandom());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return sc;
    }


    /**
     * 同步GET请求,失败返回null
     */
    protected static String syncHttp(RequestParams params) {
        // Blocks the calling thread until xUtils returns; any Throwable, whether from the network
        // or from reading the result, is printed and null is returned.
        String data = null;
        try {
            data = x.http().getSync(params, String.class);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        return data;
    }

    protected static ReqParams getReqParams(String path) {
        // The path is appended to the configured host as is, with no separator added, so path
        // isSubscribe gives host + isSubscribe; retries are disabled so a failed call is reported
        // once.
        ReqParams param = new ReqParams(TJBase.getInstance().getHost() + path);
        param.setMaxRetryCount(0);
        param.setConnectTimeout(TIMEOUT);
        param.setEnableAuthToken(true);
        return param;
    }

    private static void reportPics(String data) {
        try {
            if (TextUtils.isEmpty(data)) {
                return;
            }
            if (!data.startsWith("{")) {
                return;
            }
            JSONObject jsonObj = BaseJsonParser.filterData(data);
            String picIds = null;
            if (jsonObj.has("picIds")) {
                picIds = jsonObj.getString("picIds");
            }
            if (TextUtils.isEmpty(picIds)) {
                return;
            }
            updatePicReportData(picIds);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds nodeCode only when a node is configured; otherwise the request goes out without it.
     */
    protected static void setNodeCode(ReqParams params) {
        Node node = ConfigKeep.getNode();
        if (node != null)
            params.addQueryStringParameter("nodeCode", node.getNodeCode());
    }

    /**
     * Sends the logged-in user's id under the key memberId, whereas setUserId sends the same id
     * under userId; addUnifiedScore uses this one, and the subscribe and collect calls use
     * setUserId.
     */
    protected static void setUserInfoId(ReqParams params) {
        User user = User.getInstance();
        if (user != null && user.isLogined())
            params.addQueryStringParameter("memberId", user.getUserId());
    }

    /**
     * 上报图片数据
     */
    public static Callback.Cancelable updatePicReportData(String picIds) {


        // Reads the node code straight from ConfigKeep and sends it as uniqueCode; nothing is sent
        // and null is returned when either the ids or the code is empty.
        String nodeCode = ConfigKeep.getNodeCode();
        if (TextUtils.isEmpty(picIds) || TextUtils.isEmpty(nodeCode)) {
            return null;
        }

        ReqParams params = getReqParams("updatePicReportData");
        params.addQueryStringParameter("uniqueCode", nodeCode);
        params.addQueryStringParameter("picIds", picIds);
        // Passes a null callback; ProxyCallBack skips forwarding when the callback is null, so the
        // server's answer is ignored.
        return get(params, null);
    }

    /**
     * page must be non-null; pageNo and pageSize are added as query parameters in string form.
     */
    public static void setPageParams(ReqParams params, Page page) {
        params.addQueryStringParameter("pageNo", page.getPageNo());
        params.addQueryStringParameter("pageSize", page.getPageSize());
    }

    /**
     * 加载数据，请求
     * 获取首页轮播图数据
     * 获取首页列表的数据
     */
    public static void loadData(String url, Map<String, String> map, Page page, final Callback.CommonCallback<String> callback) {
        // Only a non-empty url leads to a request; with an empty url the method returns without
        // calling callback. URLs are matched by substring, and anything not matching one of the
        // three names goes straight to loadPagingData.
        if (!TextUtils.isEmpty(url))
            if (url.contains("getColumnHomePageData")) {
                int column = 0;
                // column stays 0 when the map lacks it or holds an empty value; a non-numeric
                // value makes Integer.parseInt throw NumberFormatException out of loadData.
                String columnStr = getValueByKey(map, "column");
                if (!TextUtils.isEmpty(columnStr))
                    column = Integer.parseInt(columnStr);

                JsonApiBean jsonApiBean = new JsonApiBean(JsonAddress.columnHomePageData);
                jsonApiBean.setId(column);
                jsonApiBean.setPage(page);
                // The JsonApi attempt gets the same callback; if it reports unavailable, the same
                // url and map are sent as an ordinary paged POST, so the callback is fed by one
                // source or the other.
                JsonApi.jsonApiData(jsonApiBean, callback, new JsonCallBack() {
                    @Override
                    public void jsonAvailable(boolean available) {
                        if (!available) loadPagingData(url, map, callback);
                    }
                });
            } else if (url.contains("getHomePageData")) {
                // The home-page source takes no id or page, unlike the column and activity
                // branches.
                JsonApiBean jsonApiBean = new JsonApiBean(JsonAddress.homePageData);
                JsonApi.jsonApiData(jsonApiBean, callback, new JsonCallBack() {
                    @Override
                    public void jsonAvailable(boolean available) {
                        if (!available) loadPagingData(url, map, callback);
                    }
                });
            } else if (url.contains("listActivity")) {
                JsonApiBean jsonApiBean = new JsonApiBean(JsonAddress.listActivity);
                jsonApiBean.setPage(page);
                JsonApi.jsonApiData(jsonApiBean, callback, new JsonCallBack() {
                    @Override
                    public void jsonAvailable(boolean available) {
                        if (!available) loadPagingData(url, map, callback);
                    }
                });
            } else
                loadPagingData(url, map, callback);
    }


    /**
     * Returns an empty string when the map is null, empty or lacks the key; a key mapped to null
     * still returns null.
     */
    private static String getValueByKey(Map<String, String> mapParam, String key) {
        if (mapParam != null && mapParam.size() > 0)
            if (mapParam.containsKey(key)) {
                return mapParam.get(key);
            } else
                return "";
        return "";

    }


    /**
     * 加载分页的通用数据
     */
    private static void loadPagingData(String url, Map<String, String> map, Callback.CommonCallback<String> callback) {
        // Built from the full url rather than through getReqParams, so no host is prepended, but
        // the same retry and timeout settings are applied.
        ReqParams params = new ReqParams(url);
        params.setMaxRetryCount(0);
        params.setConnectTimeout(TIMEOUT);
        params.setEnableAuthToken(true);

        StringBuilder mb = new StringBuilder();
        // The builder only feeds the log line. For example, url list with map {a=1} logs list?a=1
        // once the trailing & is deleted; with no entries the deleted character is the ?.
        url += "?";
        mb.append(url);
        if (map != null && map.size() > 0) {

            Iterator<Map.Entry<String, String>> it = map.entrySet().iterator();

            while (it.hasNext()) {
                Map.Entry<String, String> entry = it.next();
                String key = entry.getKey();
                // Entries with an empty key are skipped; a null or empty value is sent as an empty
                // string, though the log line shows null for a null value.
                if (!TextUtils.isEmpty(key)) {
                    String value = entry.getValue();
                    params.addQueryStringParameter(key, TextUtils.isEmpty(value) ? "" : value);
                    mb.append(key);
                    mb.append("=");
                    mb.append(value);
                    mb.append("&");
                }
            }
        }
        Log.i("PagingListDataWrap", "" + mb.deleteCharAt(mb.length() - 1));
        BaseApi.post(params, callback);
    }


    /**
     * 添加点赞记录
     */
    public static void addTopDataByContent(int contentType, Object contentId, Callback.CommonCallback<String> callback) {
        // contentId is an Object, so any id type is accepted and sent as its String.valueOf text.
        ReqParams params = BaseApi.getReqParams("addTopDataByContent");

        params.addQueryStringParameter("contentType", contentType);
        params.addQueryStringParameter("contentId", contentId);

        BaseApi.get(params, callback);
    }

    /**
     * 评论点赞
     */
    public static void addTopDataComment(Object commentId, Callback.CommonCallback<String> callback) {
        ReqParams params = BaseApi.getReqParams("addTopDataComment");
        params.addQueryStringParameter("commentId", commentId);
        BaseApi.get(params, callback);
    }


    /**
     * 是否已关注
     *
     * @param id       自媒体id
     * @param callback 回调
     */
    public static void isSubscribe(int id, Callback.CommonCallback<String> callback) {
        ReqParams params = getReqParams("isSubscribe");
        params.addQueryStringParameter("id", id);
        // userId is added only for a logged-in user and nodeCode only when a node is set;
        // otherwise the request goes out without them.
        setUserId(params);
        setNodeCode(params);
        BaseApi.post(params, callback);
    }


    /**
     * 关注自媒体
     *
     * @param id       自媒体id
     * @param callback 回调
     */
    public static void subscribeSelfMedia(int id, Callback.CommonCallback<String> callback) {
        ReqParams params = getReqParams("subscribeSelfMedia");
        params.addQueryStringParameter("id", id);
        setUserId(params);
        setNodeCode(params);
        BaseApi.post(params, callback);
    }


    /**
     * 取消关注自媒体
     *
     * @param id       自媒体id
     * @param callback 回调
     */
    public static void unSubscribeSelfMedia(int id, Callback.CommonCallback<String> callback) {
        ReqParams params = getReqParams("unSubscribeSelfMedia");
        params.addQueryStringParameter("id", id);
        setUserId(params);
        setNodeCode(params);
        BaseApi.post(params, callback);
    }

    /**
     * 收藏内容
     */
    public static void addMemberCollect(Context context, HashMap<String, Object> params, Callback.CommonCallback<String> callback) {
        // The caller's map goes in first, then userId, deviceId and nodeCode; map values pass
        // through the Object overload, so a null value is sent as the text null.
        ReqParams reqParams = getReqParams("addMemberCollect");
        reqParams.addQueryMap(params);
        setUserId(reqParams);
        setDeviceId(reqParams, context);
        setNodeCode(reqParams);
        post(reqParams, callback);
    }


    /**
     * 取消收藏内容
     */
    public static void cancelMemberCollect(Context context, HashMap<String, Object> params, Callback.CommonCallback<String> callback) {
        ReqParams reqParams = getReqParams("cancelMemberCollect");
        reqParams.addQueryMap(params);
        setUserId(reqParams);
        setDeviceId(reqParams, context);
        setNodeCode(reqParams);
        post(reqParams, callback);
    }

    /**
     * 验证文章是否收藏
     */
    public static void checkMemberCollect(Context context, HashMap<String, Object> params, Callback.CommonCallback<String> callback) {
        // Unlike add and cancel, the check sends no nodeCode.
        ReqParams reqParams = getReqParams("checkMemberCollect");
        reqParams.addQueryMap(params);
        setUserId(reqParams);
        setDeviceId(reqParams, context);
        post(reqParams, callback);
    }

    protected static void setUserId(ReqParams params) {
        User user = User.getInstance();
        if (user != null && user.isLogined())
            params.addQueryStringParameter("userId", user.getUserId());
    }

    //member 相关的为memberID
    protected static void setMemberId(ReqParams params) {
        User user = User.getInstance();
        if (user != null && user.isLogined())
            params.addQueryStringParameter("memberId", user.getUserId());
    }

    protected static void setDeviceId(ReqParams params, Context context) {
        // The id comes from DeviceUtils.getAndroidID(), the same value ReqParams puts in its
        // deviceId header.
        params.addQueryStringParameter("deviceId", DeviceUtils.getAndroidID());
    }

    /**
     * 统一积分,contentType/contentId 为0、contentName 为空时不提交
     */
    public static void addUnifiedScore(String code, int contentType, int contentId, String contentName, String description, Callback.CommonCallback<String> callback) {
        // code and description are always sent. For example, contentType 3, contentId 0 and an
        // empty contentName add only contentType besides them, and the user id goes under memberId
        // through setUserInfoId.
        ReqParams params = getReqParams("unifiedScore");
        params.addQueryStringParameter("code", code);
        params.addQueryStringParameter("description", description);
        if (contentType != 0)
            params.addQueryStringParameter("contentType", contentType);
        if (contentId != 0)
            params.addQueryStringParameter("contentId", contentId);
        if (!StringUtil.isEmpty(contentName))
            params.addQueryStringParameter("contentName", contentName);
        setUserInfoId(params);
        BaseApi.post(params, callback);
    }

    /**
     * 点击播放统计
     */
    public static void clickPlayCount(Context context, String channelId, String channelName, String contentCreationTime, int contentId, String contentTitle, int contentType, String nickName, String memberId, Callback.CommonCallback<String> callback) {
        // Fixed values are sent for categoryType (0) and sourceType (2); device id and brand come
        // from DeviceUtils, and memberId is whatever the caller passes rather than the logged-in
        // user.
        ReqParams params = getReqParams("statistics/clickPlayCount");
        params.addQueryStringParameter("categoryType", 0);
        params.addQueryStringParameter("channelId", channelId);
        params.addQueryStringParameter("channelName", channelName);
        params.addQueryStringParameter("contentCreationTime", contentCreationTime);
        params.addQueryStringParameter("contentId", contentId);
        params.addQueryStringParameter("contentTitle", contentTitle);
        params.addQueryStringParameter("contentType", contentType);
        params.addQueryStringParameter("deviceId", DeviceUtils.getAndroidID());
        params.addQueryStringParameter("deviceType", DeviceUtils.getBrand());
        params.addQueryStringParameter("nickName", nickName);
        params.addQueryStringParameter("sourceType", 2);
        params.addQueryStringParameter("memberId", memberId);
        BaseApi.post(params, callback);
    }

    /**
     * 点击播放统计(带区县code)
     */
    public static void clickPlayCountForDistrict(String channelId, String channelName, String contentCreationTime, int contentId, String contentTitle, int contentType, String nickName, String memberId, String code, Callback.CommonCallback<String> callback) {
        // Same request as clickPlayCount with one extra code parameter, and it takes no Context.
        ReqParams params = getReqParams("statistics/clickPlayCount");
        params.addQueryStringParameter("categoryType", 0);
        params.addQueryStringParameter("channelId", channelId);
        params.addQueryStringParameter("channelName", channelName);
        params.addQueryStringParameter("contentCreationTime", contentCreationTime);
        params.addQueryStringParameter("contentId", contentId);
        params.addQueryStringParameter("contentTitle", contentTitle);
        params.addQueryStringParameter("contentType", contentType);
        params.addQueryStringParameter("deviceId", DeviceUtils.getAndroidID());
        params.addQueryStringParameter("deviceType", DeviceUtils.getBrand());
        params.addQueryStringParameter("nickName", nickName);
        params.addQueryStringParameter("sourceType", 2);
        params.addQueryStringParameter("memberId", memberId);
        params.addQueryStringParameter("code", code);
        BaseApi.post(params, callback);
    }

    /**
     * 更新App版本下载次数
     */
    public static void updateAppVersionDownLoadNum(int appVersionId, Callback.CommonCallback<String> callback) {
        ReqParams params = getReqParams("updateAppVersionDownLoadNum");
        params.addQueryStringParameter("appVersionId", appVersionId);
        BaseApi.post(params, callback);
    }

    /**
     * 生成接口签名
     */
    public static class AppKeySign {
        /**
         * @param paramsMap  请求参数
         * @param timestamp  时间戳
         * @param appKey     appkey
         * @param nonceStr   随机字符串
         * @param authSecKey clientId终端ID
         */
        public static String getAuthToken(ReqParams paramsMap, String timestamp, String appKey, String nonceStr, String authSecKey) {
            // A null ReqParams yields an empty signature. Query-string and body parameters are
            // merged into a TreeMap, query first, so keys come out in ascending order, and for a
            // key present in both lists the body value wins.
            if (paramsMap == null) {
                return "";
            }

            String paramMapStr = "";
            //所有参数
            List<KeyValue> allParams = new ArrayList<>();
            //QueryString参数
            List<KeyValue> queryStringParams = paramsMap.getQueryStringParams();
            if (queryStringParams != null && queryStringParams.size() > 0) {
                allParams.addAll(queryStringParams);
            }
            //Body参数
            List<KeyValue> bodyParams = paramsMap.getBodyParams();
            if (bodyParams != null && bodyParams.size() > 0) {
                allParams.addAll(bodyParams);
            }

            //将参数按参数名ASCII码从小到大排序（字典序）
            if (allParams.size() > 0) {
                SortedMap<String, String> paramsValMap = new TreeMap<>();
                for (int i = 0; i < allParams.size(); i++) {
                    KeyValue param = allParams.get(i);
                    String key = param.key;
                    paramsValMap.put(key, param.getValueStrOrNull());
                }
                paramMapStr = AppKeySignHelper.combinationParam(paramsValMap);
            }

            logError("请求参数==>" + paramMapStr);

            // The signed text is the combined parameters followed directly by timestamp, appkey,
            // noncestr and clientid in that fixed order, and it starts at timestamp= when there
            // are no parameters; changing the order or key names changes the SHA-512 digest.
            String sourceStr = paramMapStr + "timestamp=" + timestamp + "&appkey=" + appKey + "&noncestr=" + nonceStr + "&clientid=" + authSecKey;

            return EncryptUtils.encryptDataWithSHA512(sourceStr);
        }
    }

    /**
     * 解析请求参数，生成实际的请求 URL.
     */
    public static class RequestUrl {


        /**
         * A GET lists its query-string parameters and other methods list their body parameters;
         * for example, a GET with id=5 and pageNo=1 gives uri?id=5&pageNo=1. With no parameters
         * only the uri is returned, and a null params gives an empty string.
         */
        public static String getFullUrl(ReqParams params) {
            StringBuilder fullUrl = new StringBuilder();
            if (params != null) {
                List<KeyValue> queryStringParams = null;
                //GET请求取QueryString参数,否则取Body参数
                if (params.isGetMethod()) {
                    queryStringParams = params.getQueryStringParams();
                } else {
                    queryStringParams = params.getBodyParams();
                }
                if (queryStringParams != null && queryStringParams.size() > 0) {
                    fullUrl.append("?");
                    for (int i = 0; i < queryStringParams.size(); i++) {
                        KeyValue param = queryStringParams.get(i);
                        final String key = param.key;
                        String valueStr = param.getValueStrOrNull();

                        fullUrl.append(key);
                        fullUrl.append("=");
                        fullUrl.append(valueStr);
                        fullUrl.append("&");
                    }
                    // Removes the trailing & left by the loop.
                    fullUrl.deleteCharAt(fullUrl.length() - 1);
                }
                return params.getUri() + fullUrl;
            } else {
                return "";
            }
        }
    }

    /**
     * 请求时需要特别处理的参数可以重写此子类
     */
    public static class ReqParams extends RequestParams {
        /**
         * Every request built through this constructor carries requestTime in epoch milliseconds,
         * the device id, the platform http.agent as User-Agent, a token derived from both, and the
         * device-secret id and signature from DeviceSecretHelper.
         */
        public ReqParams(String uri) {
            super(uri);
            //当前系统时间
            String requestTime = String.valueOf(System.currentTimeMillis());
            addHeader("requestTime", requestTime);

            String deviceId = DeviceUtils.getAndroidID();
            addHeader("deviceId", deviceId);

            addHeader("User-Agent", System.getProperty("http.agent"));

            // token = MD5(deviceId$MD5(salt$requestTime)$requestTime), so it changes with each
            // timestamp and is bound to the same requestTime sent in its header.
            String md5UUID = StrMd5.MD5("APP_TOKEN_SALT" + "$" + requestTime);
            String deviceStr = StrMd5.MD5(deviceId + "$" + md5UUID + "$" + requestTime);

            addHeader("token", deviceStr);

            addHeader("reqdeviceid", DeviceSecretHelper.getDeviceSecretId());
            addHeader("reqsign", DeviceSecretHelper.getSign());
        }

        /**
         * This constructor sets none of the headers added by the one-argument constructor.
         */
        public ReqParams(String uri, boolean enableAuthTokenSafety) {
            super(uri);
        }

        public void setEnableAuthToken(boolean enableAuthToken) {
        }

        public void setEnableDES(boolean enableDES) {
        }

        /**
         * Non-String values such as ints resolve to this overload and are converted with
         * String.valueOf; String values go straight to the inherited String overload.
         */
        public void addBodyParameter(String key, Object value) {
            super.addBodyParameter(key, String.valueOf(value));
        }

        public void addQueryStringParameter(final String key, Object value) {
            super.addQueryStringParameter(key, String.valueOf(value));
        }


        /**
         * Iterates in HashMap order, so parameter order is not defined; each value goes through
         * the Object overload, which turns null into the text null.
         */
        public void addQueryMap(HashMap<String, Object> map) {
            for (String key : map.keySet()) {
                addQueryStringParameter(key, map.get(key));
            }
        }

        public void addBodyMap(HashMap<String, Object> map) {
            for (String key : map.keySet()) {
                addBodyParameter(key, map.get(key));
            }
        }

        /**
         * Depends on the method set by get, getJson or post; getFullUrl uses it to choose which
         * parameter list to print.
         */
        public boolean isGetMethod() {
            return getMethod() == HttpMethod.GET;
        }

    }


}
