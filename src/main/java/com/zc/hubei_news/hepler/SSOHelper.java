package com.zc.hubei_news.hepler;

import android.net.Uri;
import android.text.TextUtils;

import com.zc.hubei_news.api.Api;
import com.zc.hubei_news.api.JsonParser;
import com.zc.hubei_news.bean.Result;
import com.zc.hubei_news.listener.CallBack;
import com.zc.hubei_news.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 扫码登录（SSO）。Two kinds of code are recognised:
 * <ul>
 * <li>a URL on the SSO host: the app confirms the login by posting to that URL with the user's
 * access token (ssoLoginHB);</li>
 * <li>a URL carrying a "qrcode" parameter: parseCode turns it into the JSON the SSO check
 * endpoint takes, and ssoLogin posts it.</li>
 * </ul>
 */
public class SSOHelper {

    public static final String SSO_HOST = "sso.newsportal.example";
    public static final String KEY_QRCODE = "qrcode";

    /**
     * 是否是 SSO 域名下的扫码登录地址
     */
    public static boolean isSsoLoginHB(String scanResult) {
        if (TextUtils.isEmpty(scanResult)) {
            return false;
        }
        Uri uri = Uri.parse(scanResult.trim());
        String scheme = uri.getScheme();
        return "https".equals(scheme) && SSO_HOST.equals(uri.getHost());
    }

    /**
     * 取出二维码参数，拼成登录确认的请求体 {"qrcode": "..."}；不是登录码时返回空字符串
     */
    public static String parseCode(String scanResult) {
        if (TextUtils.isEmpty(scanResult)) {
            return "";
        }
        try {
            String code = Uri.parse(scanResult.trim()).getQueryParameter(KEY_QRCODE);
            if (TextUtils.isEmpty(code)) {
                return "";
            }
            JSONObject body = new JSONObject();
            body.put(KEY_QRCODE, code);
            return body.toString();
        } catch (UnsupportedOperationException | JSONException e) {
            // an opaque URI (no query part) or an unserialisable value: not a login code
            return "";
        }
    }

    /**
     * 确认扫码登录
     *
     * @param ssoJson parseCode 得到的请求体
     */
    public static void ssoLogin(String ssoJson) {
        Api.ssoLogin(ssoJson, new SSOCallBack());
    }

    /**
     * 向二维码中的地址确认扫码登录
     *
     * @param url         二维码中的地址
     * @param accessToken 用户的访问凭证
     */
    public static void ssoLoginHB(String url, String accessToken) {
        Api.ssoLoginHB(url.trim(), accessToken, new SSOCallBack());
    }

    private static class SSOCallBack extends CallBack<String> {
        @Override
        public void onSuccess(String result) {
            super.onSuccess(result);
            Result r = JsonParser.getResult(result);
            if (r.isSuccess()) {
                ToastUtils.showToast("扫码登录成功");
            } else {
                ToastUtils.showToast(TextUtils.isEmpty(r.getMsg()) ? "扫码登录失败" : r.getMsg());
            }
        }

        @Override
        public void onError(Throwable ex, boolean isOnCallback) {
            super.onError(ex, isOnCallback);
            ToastUtils.showToast("扫码登录失败");
        }
    }
}
