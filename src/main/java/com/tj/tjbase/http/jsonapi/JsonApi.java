/*
 * Fetches pre-generated JSON files from the configured JSON host before falling back to the
 * regular API. getJsonUrl builds the file address from the node code, the request address and an
 * optional id and page. jsonApiData sends that address with no retries. When no host is
 * configured, jsonAvailable(false) is reported at once and no request is made.
 */
package com.tj.tjbase.http.jsonapi;

import android.text.TextUtils;

import com.tj.tjbase.TJBase;
import com.tj.tjbase.http.BaseApi;

import org.xutils.common.Callback;

/**
 * 先取静态 JSON 数据（TJBase.getJsonHost() 下的 json 文件），取不到时通过 JsonCallBack 通知调用方走接口
 */
public class JsonApi extends BaseApi {

    /**
     * 地址格式：jsonHost + nodeCode/address[_id][_pageNo].json
     */
    public static String getJsonUrl(JsonApiBean bean) {
        StringBuilder url = new StringBuilder(TJBase.getInstance().getJsonHost());
        // No separator is added between host and node code, so the host value has to end with one.
        url.append(TJBase.getInstance().getNodeCode()).append("/").append(bean.getAddress());
        // Example: address getHomePageData, id 5 and page 2 give
        // nodeCode/getHomePageData_5_2.json; an id of 0 or a null page drops that part.
        if (bean.getId() > 0) {
            url.append("_").append(bean.getId());
        }
        if (bean.getPage() != null) {
            url.append("_").append(bean.getPage().getPageNo());
        }
        url.append(".json");
        return url.toString();
    }

    public static void jsonApiData(JsonApiBean bean, Callback.CommonCallback<String> callback, JsonCallBack jsonCallBack) {
        // 未配置静态数据地址时直接视为不可用
        if (TextUtils.isEmpty(TJBase.getInstance().getJsonHost())) {
            if (jsonCallBack != null) {
                jsonCallBack.jsonAvailable(false);
            }
            return;
        }
        ReqParams params = new ReqParams(getJsonUrl(bean));
        // With retries off, a missing file falls back to the API after a single attempt.
        params.setMaxRetryCount(0);
        params.setConnectTimeout(TIMEOUT);
        getJson(params, callback, jsonCallBack);
    }
}
