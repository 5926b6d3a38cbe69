/*
 * Same JavaScript bridge as JSTool, but for the WebView from com.tencent.smtt.sdk and without
 * logging the script. Calls are posted to the activity's UI thread and build a
 * javascript:action(args) URL. invokeJs JSON-quotes the arguments, and invokeJsInt inserts them
 * raw.
 */
package com.zc.hubei_news.utils;

import android.app.Activity;
import android.text.TextUtils;

import com.tencent.smtt.sdk.WebView;

public class JSToolX5 {
    private Activity activity;
    private WebView webView;


    public JSToolX5(Activity activity, WebView webView) {
        this.activity = activity;
        this.webView = webView;
    }


    /**
     * A null element becomes the quoted string "null": invokeJs("f", "x", null) loads
     * javascript:f("x","null"). A null params array gives f().
     */
    public void invokeJs(final String action, final Object... params) {
        activity.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                if (TextUtils.isEmpty(action)) {
                    return;
                }
                StringBuffer stringBuffer = new StringBuffer("javascript:" + action + "(");
                StringBuffer args = new StringBuffer("");
                if (params != null) {
                    for (int i = 0; i < params.length; ++i) {
                        args.append(toJsString(params[i]) + ",");
                    }
                }
                if (!TextUtils.isEmpty(args.toString())) {
                    stringBuffer.append(args.deleteCharAt(args.length() - 1));
                }
                stringBuffer.append(")");

                if (webView != null) {
                    String script = stringBuffer.toString();
                    webView.loadUrl(script);
                }
            }
        });
    }

    /**
     * Arguments are added unquoted in their toString form. For example, invokeJsInt("f", 1, "a b")
     * gives f(1,a b), so the caller must quote any value meant as a JavaScript string.
     */
    public void invokeJsInt(final String action, final Object... params) {
        activity.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                if (TextUtils.isEmpty(action)) {
                    return;
                }
                StringBuffer stringBuffer = new StringBuffer("javascript:" + action + "(");
                StringBuffer args = new StringBuffer("");
                if (params != null) {
                    for (int i = 0; i < params.length; ++i) {
                        args.append(params[i] + ",");
                    }
                }
                if (!TextUtils.isEmpty(args.toString())) {
                    stringBuffer.append(args.deleteCharAt(args.length() - 1));
                }
                stringBuffer.append(")");

                if (webView != null) {
                    String script = stringBuffer.toString();
                    webView.loadUrl(script);
                }
            }
        });
    }

    private static String toJsString(Object value) {
        return org.json.JSONObject.quote(String.valueOf(value)).replace("%", "\\u0025");
    }


}
