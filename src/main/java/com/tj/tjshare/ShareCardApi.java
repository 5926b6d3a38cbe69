/*
 * Sends the share-count requests for a content item: one adds a share and one reads the count.
 * Each names its operation through getReqParams and adds the content type and id as query
 * parameters. It identifies the caller by user info when someone is logged in, or by device id
 * otherwise.
 */
package com.tj.tjshare;

import com.tj.tjbase.bean.User;
import com.tj.tjbase.http.BaseApi;

import org.xutils.common.Callback;

public class ShareCardApi extends BaseApi {
    /**
     * 增加内容的分享次数
     */
    public static void addShareCountByContent(int contentType, int contentId, int sharetype, Callback.CommonCallback<String> callback) {
        // The parameter sharetype is sent under the key "shareType". This request goes through
        // post, while the count query below uses get, and both hand the callback straight through.
        BaseApi.ReqParams params = getReqParams("addShareCountByContent");
        params.addQueryStringParameter("contentType", contentType);
        params.addQueryStringParameter("contentId", contentId);
        params.addQueryStringParameter("shareType", sharetype);
        if (User.getInstance().isLogined()) {
            setUserInfoId(params);
        } else {
            setDeviceId(params, null);
        }
        post(params, callback);
    }

    public static void queryShareCountByContent(int contentType, int contentId, Callback.CommonCallback<String> callback) {
        BaseApi.ReqParams params = getReqParams("getShareCountByContent");
        params.addQueryStringParameter("contentType", contentType);
        params.addQueryStringParameter("contentId",contentId);
        if (User.getInstance().isLogined()) {
            setUserInfoId(params);
        } else {
            setDeviceId(params, null);
        }
        get(params, callback);
    }


}
