package com.tj.tjbase.utils;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebView;

/**
 * 网页 JS 交互基类：invokeJs 在主线程调用页面的 JS 方法
 */
public class JSTool {
    private Activity activity;
    private WebView webView;

    public JSTool(Activity activity, WebView webView) {
        this.activity = activity;
        this.webView = webView;
    }

    /**
     * 执行 "javascript:action(参数...)"，参数都转为 JSON 字符串
     */
    public void invokeJs(final String action, final Object... params) {
        activity.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                if (TextUtils.isEmpty(action)) {
                    return;
                }
                StringBuilder script = new StringBuilder("javascript:" + action + "(");
                StringBuilder args = new StringBuilder();
                if (params != null) {
                    for (Object param : params) {
                        args.append(toJsString(param)).append(",");
                    }
                }
                if (args.length() > 0) {
                    script.append(args.deleteCharAt(args.length() - 1));
                }
                script.append(")");
                if (webView != null) {
                    Log.i("JSTool", "script:" + script);
                    webView.loadUrl(script.toString());
                }
            }
        });
    }

    private static String toJsString(Object value) {
        return org.json.JSONObject.quote(String.valueOf(value)).replace("%", "\\u0025");
    }
}
