package com.zc.hubei_news.testsupport;

import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Web pages under Robolectric: its WebView records what is loaded but runs no page and calls no
 * client. {@link #finishLoad} plays the browser's part (the page has loaded: the app's client is
 * told), {@link #bridge} is the object the app gave the page (what the page's script calls).
 * Works for android.webkit.WebView and the X5 stand-in (which holds one).
 */
public final class Web {

    private Web() {
    }

    /** The android WebView of v (itself, or the one an X5 stand-in view holds). */
    public static WebView of(View v) {
        if (v instanceof WebView) {
            return (WebView) v;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                WebView w = of(g.getChildAt(i));
                if (w != null) {
                    return w;
                }
            }
        }
        return null;
    }

    /** The page (or script) last loaded. */
    public static String lastUrl(View v) {
        return shadowOf(of(v)).getLastLoadedUrl();
    }

    /**
     * The page last loaded has finished: the app's WebViewClient gets onPageStarted/onPageFinished.
     * Returns that page's address.
     */
    public static String finishLoad(View v) {
        WebView web = of(v);
        String url = shadowOf(web).getLastLoadedUrl();
        if (shadowOf(web).getWebViewClient() != null) {
            shadowOf(web).getWebViewClient().onPageStarted(web, url, null);
            shadowOf(web).getWebViewClient().onPageFinished(web, url);
        }
        Wait.idle();
        return url;
    }

    /** The object the app added under name with addJavascriptInterface. */
    @SuppressWarnings("unchecked")
    public static <T> T bridge(View v, String name) {
        return (T) shadowOf(of(v)).getJavascriptInterface(name);
    }

    /**
     * The page's script calls the native handler of a JsBridge page (BridgeWebView): its message
     * reaches the app's WebViewClient as the bridge's yy:// address, as the page's bridge sends it.
     */
    public static void callNative(View v, String handlerName, String data) {
        WebView web = of(v);
        String message;
        try {
            message = new JSONArray().put(new JSONObject().put("handlerName", handlerName).put("data", data)).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "yy://return/_fetchQueue/" + message);
        Wait.idle();
    }
}
