/*
 * Calls JavaScript functions in a WebView by loading a javascript: URL of the form
 * action(arg1,arg2). Both invoke methods post their work to the activity's UI thread, so they may
 * be called from any thread. invokeJs quotes each argument as a JSON string, while invokeJsInt
 * appends each argument's raw string form.
 */
package com.zc.hubei_news.utils;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebView;

public class JSTool {
    protected Activity activity;
    private WebView webView;


    public JSTool(Activity activity, WebView webView) {
        this.activity = activity;
        this.webView = webView;
    }


    /**
     * An empty or null action does nothing. For example, invokeJs("show", 5, "a") loads
     * javascript:show("5","a"), so every argument, numbers included, arrives as a string.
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
                // Removes the trailing comma. With no arguments, args stays empty and the call is
                // action().
                if (!TextUtils.isEmpty(args.toString())) {
                    stringBuffer.append(args.deleteCharAt(args.length() - 1));
                }
                stringBuffer.append(")");

                if (webView != null) {
                    String script = stringBuffer.toString();
                    Log.i("JSTool", "script:" + script);
                    webView.loadUrl(script);
                }
            }
        });

    }

    /**
     * Params are appended as they are, unquoted: invokeJsInt("f", 5, true) runs f(5,true).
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
                    webView.loadUrl(stringBuffer.toString());
                }
            }
        });
    }

    private static String toJsString(Object value) {
        return org.json.JSONObject.quote(String.valueOf(value)).replace("%", "\\u0025");
    }

}
