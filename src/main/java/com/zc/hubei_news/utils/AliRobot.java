/*
 * Helpers for the Aliyun chatbot: recognising its URLs and asking the server for an access link,
 * either by id or by a Base64-encoded real URL. Replies go to an AliRobotCallback. It unwraps the
 * server data and Base64-decodes the "linkUrl" field. It passes the link to onAliRobotSuccess only
 * when the link looks like a web address.
 */
package com.zc.hubei_news.utils;

import android.text.TextUtils;

import com.zc.hubei_news.api.Api;
import com.zc.hubei_news.api.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

/**
 *
 * 智能云机器人对接
 */
public class AliRobot {

    private static final String ALI_ROBOT_URL_PREFIX = "https://chatbot.aliyuncs.com";

    public static boolean isAliRobotUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        return url.startsWith(ALI_ROBOT_URL_PREFIX);
    }

    /**
     * All four lifecycle methods are final, and errors, cancellation and parse failures are
     * dropped without notice. Subclasses therefore hear only about a usable link.
     */
    public static abstract class AliRobotCallback implements Callback.CommonCallback<String> {

        @Override
        public final void onSuccess(String result) {
            try {
                JSONObject jsonObject = JsonParser.filterData(result);
                String linkUrl = jsonObject.optString("linkUrl", "");
                if (linkUrl.isEmpty()) {
                    return;
                }
                linkUrl = Base64Coder.decodeString(linkUrl);
                if (linkUrl.startsWith("http")) {
                    onAliRobotSuccess(linkUrl);
                }
            } catch (JSONException e) {
            }
        }

        @Override
        public final void onError(Throwable throwable, boolean b) {

        }

        @Override
        public final void onCancelled(CancelledException e) {

        }

        @Override
        public final void onFinished() {

        }

        public abstract void onAliRobotSuccess(String linkUrl);
    }

    /**
     * 按ID获取访问地址
     */
    public static void getDarabonbaAccessUrl(int id, AliRobotCallback callback) {
        Api.getDarabonbaAccessUrl(id, callback);
    }

    /**
     * 原始的真实URL
     */
    public static void getDarabonbaAccessUrl(String realUrl, AliRobotCallback callback) {
        String base64Url = Base64Coder.encodeString(realUrl);
        Api.getDarabonbaAccessUrl(base64Url, callback);
    }
}
