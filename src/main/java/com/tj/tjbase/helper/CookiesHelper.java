/*
 * Keeps WebView cookies across sessions by copying the cookie string CookieManager holds for a
 * URL's host into a private SharedPreferences file keyed by that host, then later writing back
 * cached name=value pairs the manager no longer has. The constructor reads the token once to
 * decide whether caching is on, and cacheCookies and syncCookies do nothing when it is off. Save
 * with cacheCookies and restore with syncCookies for URLs on the same host so the keys match;
 * clearCookies empties both stores.
 */
package com.tj.tjbase.helper;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.webkit.CookieManager;
import android.webkit.WebView;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.HashMap;
import java.util.Map;

public class CookiesHelper {

    private static final String PREFS_NAME = "cookies";

    private static final String FLAG_ENABLE_COOKIES = "persist_cookies=1";

    private final boolean isEnableCookies ;
    private final CookieManager cookieManager;
    private final SharedPreferences sPrefs;

    /**
     * Cookie acceptance, including third-party cookies for the given WebView, is switched on
     * whatever the token holds; only caching and restoring depend on the flag.
     */
    public CookiesHelper(Context context, WebView webView, String token) {
        sPrefs = getPrefs(context);
        this.isEnableCookies = isEnableCookies(token);
        cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.setAcceptThirdPartyCookies(webView, true);
    }

    private static boolean isEnableCookies(String token) {
        return null != token && token.contains(FLAG_ENABLE_COOKIES);
    }

    /**
     * Reduces a URL to its host so all pages on one host share one prefs entry. An empty URL gives
     * an empty key, and a string with no parsable host (no scheme, or a URISyntaxException) is
     * used unchanged as the key.
     */
    private static String getDomain(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        try {
            URI uri = new URI(url);
            String host = uri.getHost();
            return TextUtils.isEmpty(host) ? url : host;
        } catch (URISyntaxException e) {
            return url;
        }
    }

    public void cacheCookies(String url) {
        if (!isEnableCookies) {
            return;
        }
        String domain = getDomain(url);
        String cookie = cookieManager.getCookie(domain);
        SharedPreferences.Editor editor = sPrefs.edit();
        editor.putString(domain, cookie);
        editor.apply();//异步保存
        cookieManager.flush();
    }

    public void syncCookies(String url) {
        if (!isEnableCookies) {
            return;
        }
        String domain = getDomain(url);
        String cachedCookie = sPrefs.getString(domain, "");
        if (cachedCookie.isEmpty()) {
            return;
        }
        Map<String, String> cachedCookies = parseCookie(cachedCookie);
        if (cachedCookies.isEmpty()) {
            return;
        }

        // With no current cookies every cached pair is written back; otherwise only names missing
        // now are restored, so a value set since caching is not overwritten by the older cached
        // one.
        Map<String, String> currentCookies = parseCookie(cookieManager.getCookie(domain));
        if (currentCookies.isEmpty()) {
            syncCookies(domain, cachedCookies);
            return;
        }
        syncCookies(domain, currentCookies, cachedCookies);
        cookieManager.flush();
    }

    /**
     * Turns "a=1; b=2" into {a=1, b=2} by splitting on semicolons, then each part on "=". Only
     * parts that split into exactly two pieces are kept, so an empty value or one containing "="
     * is dropped. Names are trimmed, values are not. If the first part has no "=", the whole
     * string is treated as unparsable and an empty map is returned.
     */
    private Map<String, String> parseCookie(String cookie) {
        Map<String, String> map = new HashMap<>();
        if (TextUtils.isEmpty(cookie)) {
            return map;
        }
        String[] cookieValuesArr = cookie.split(";");
        if (cookieValuesArr.length == 0) {
            return map;
        }
        if (!cookieValuesArr[0].contains("=")) {
            return map;
        }
        for (String v : cookieValuesArr) {
            String[] kv = v.split("=");
            if (kv.length == 2) {
                map.put(kv[0].trim(), kv[1]);
            }
        }
        return map;
    }

    private void syncCookies(String domain, Map<String, String> cookies) {
        if (cookies == null || cookies.isEmpty()) {
            return;
        }
        for (String k : cookies.keySet()) {
            cookieManager.setCookie(domain, k + "=" + cookies.get(k));
        }
        cookieManager.flush();
    }

    // Restores only the cached cookies that are missing from the current ones
    private void syncCookies(String domain, Map<String, String> currentCookies, Map<String, String> cachedCookies) {
        for (String k : cachedCookies.keySet()) {
            if (currentCookies.containsKey(k)) {
                continue;
            }
            cookieManager.setCookie(domain, k + "=" + cachedCookies.get(k));
        }
        cookieManager.flush();
    }

    /**
     * Static, so it needs no instance or token; it removes every cookie in the manager, not only
     * cached hosts, and empties the whole prefs file.
     */
    public static void clearCookies(Context context) {
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.removeAllCookies(null);
        cookieManager.flush();
        SharedPreferences prefs = getPrefs(context);
        SharedPreferences.Editor editor = prefs.edit();
        editor.clear();
        editor.apply();//异步保存
    }

    private static SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }


}
