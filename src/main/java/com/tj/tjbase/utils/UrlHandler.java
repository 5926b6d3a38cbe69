/*
 * Classifies and rewrites in-app web addresses using plain substring, scheme and host checks on
 * the URL text. insertHideHeader uses appendParams to add query flags to share-page links, and
 * isTrustedUrl decides whether a page may receive user data. The remaining predicates look for
 * fixed flag strings, and several have Uri overloads that convert the Uri to a string and reuse
 * the String version. Null or empty input yields false from every predicate and is returned
 * unchanged by insertHideHeader.
 */
package com.tj.tjbase.utils;

import android.net.Uri;
import android.text.TextUtils;

import com.tj.tjbase.TJBase;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;
import com.tj.tjbase.route.tjhuodong.wrap.TJHuodongProviderImplWrap;

import java.util.Locale;
import java.util.regex.Pattern;

public class UrlHandler {
    public static String insertHideHeader(String url) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        //自家分享路径
        if (!url.contains("hbrbsharenew")) {
            return url;
        }
        //URL添加参数
        return appendParams(appendParams(url, HIDE_HEADER), PLAT_TYPE);
    }

    private static String appendParams(String url, String param) {
        // A flag already present anywhere in the text, even as part of a longer parameter, is not
        // added again.
        if(url.contains(param)){
            return url;
        }
        // Any existing "?" is taken to mean a query is already present, so the flag is joined with
        // "&" instead.
        if (url.contains("?")) {
            url = url + "&" + param;
        } else {
            url = url + "?" + param;
        }
        return url;
    }

    private static final String SHARE_PATH = "hbrbsharenew";

    private static final String HIDE_HEADER = "isHideHeader=1";

    private static final String PLAT_TYPE = "platType=1";

    private static final String HIDE_TOP_NAV="hide_top_nav=1";

    private static final String CHECK_LOGIN = "check_login=1";

    private static final String AI_ASSISTANT = "hbrbsharenew/aiassistant";

    private static final String CHECK_LOGIN_HW = "check_login_hw=1";

    private static final String HIDE_SHARE = "isHideShare=1";

    private static final String LANDSCAPE_VIDEO = "isVertical=0";

    /**
     * 自家 H5 页面的域名（含子域名）
     */
    private static final String[] APP_HOSTS = {"news.example", "news.app.example"};

    /**
     * 是否是可交给用户信息、登录凭证和注销的页面：https，且域名是自家 H5 域名（含子域名）、
     * 接口域名，或第三方活动平台的域名
     * @param path 页面地址
     * @return
     */
    public static boolean isTrustedUrl(String path) {
        Uri uri = TextUtils.isEmpty(path) ? null : Uri.parse(path);
        if (uri == null || !"https".equalsIgnoreCase(uri.getScheme()) || TextUtils.isEmpty(uri.getHost())) {
            return false;
        }
        // The host is lower-cased with Locale.ROOT so that matching does not depend on the device
        // locale.
        String host = uri.getHost().toLowerCase(Locale.ROOT);
        for (String appHost : APP_HOSTS) {
            // The dot before the suffix lets subdomains match, while a host that only ends in the
            // same letters with extra characters glued on in front does not.
            if (host.equals(appHost) || host.endsWith("." + appHost)) {
                return true;
            }
        }
        // Failing the listed domains, the host may still equal the one in TJBase's configured base
        // address, or the activity provider may accept the full path.
        return host.equalsIgnoreCase(Uri.parse(TJBase.getInstance().getHost()).getHost())
                || TJHuodongProviderImplWrap.getInstance().isThirdPlatformHuodong(path);
    }


    /**
     * 是否为非http(s)的scheme链接
     * @param path
     * @return
     */
    public static boolean isSchemeUriNotHttp(String path){
        if(TextUtils.isEmpty(path)){
            return false;
        }
        if(path.startsWith("http://")||path.startsWith("https://")){
            return false;
        }
        String regExp = "^[a-zA-Z][a-zA-Z0-9+.-]*:";
        Pattern p = Pattern.compile(regExp, Pattern.CASE_INSENSITIVE);
        return p.matcher(path).find();
    }

    /**
     * 是否是分享的URL
     * @param path
     * @return
     */
    public static boolean isShareUrl(String path){
        return isShareUrl(path, true);
    }

    /**
     * 是否是分享的URL
     * @param path
     * @return
     */
    public static boolean isShareUrl(String path, boolean isStandard){
        if(TextUtils.isEmpty(path)){
            return false;
        }
        // Only the prefix "http" is checked, and https links also start with it.
        if(!path.startsWith("http")){
            return false;
        }
        if(isStandard){
            // The standard form compares against the prefix supplied by the app provider; the
            // other form looks for a fixed share-page path.
            return path.contains(TJAppProviderImplWrap.getInstance().getShareUrlPrefix());
        }else{
           return path.contains("/hbrbsharenew/index_share");
        }
    }

    /**
     * 是否隐藏头
     * @param path
     * @return
     */
    public static boolean isHideTopNav(String path){
        if(TextUtils.isEmpty(path)){
            return false;
        }
        return path.contains(HIDE_TOP_NAV);
    }

    /**
     * 是否隐藏头
     * @param uri
     * @return
     */
    public static boolean isHideTopNav(Uri uri){
        if(uri==null){
            return false;
        }else{
            return isHideTopNav(uri.toString());
        }
    }

    /**
     * 是否需要登录
     * @param path
     * @return
     */
    public static boolean isCheckLogin(String path){
        // The Huawei-only flag counts only when TJBase reports a Huawei system; check_login_hw=1
        // does not contain check_login=1, so on its own it never satisfies the general check.
        if(TextUtils.isEmpty(path)){
            return false;
        }else if(path.contains(CHECK_LOGIN)||
                (TJBase.getInstance().isHuaWeiOS()&&path.contains(CHECK_LOGIN_HW))){
            return true;
        }
        return false;
    }

    /**
     * 是否需要登录
     * @param uri
     * @return
     */
    public static boolean isCheckLogin(Uri uri){
        if(uri==null){
            return false;
        }else{
            return isCheckLogin(uri.toString());
        }
    }

    public static boolean isAiAssistantUrl(String urlPath){
        if(TextUtils.isEmpty(urlPath)){
            return false;
        }
        return urlPath.contains(AI_ASSISTANT);
    }

    /**
     * 是否隐藏分享
     *
     * @param path
     * @return
     */
    public static boolean isHideShare(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        return path.contains(HIDE_SHARE);
    }

    /**
     * 是否隐藏分享
     *
     * @param uri
     * @return
     */
    public static boolean isHideShare(Uri uri) {
        if (uri == null) {
            return false;
        } else {
            return isHideShare(uri.toString());
        }
    }

    /**
     * 是否是横屏
     *
     * @param path
     * @return
     */
    public static boolean isLandscapeVideo(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        return path.contains(LANDSCAPE_VIDEO);
    }

    /**
     * 是否是横屏
     *
     * @param uri
     * @return
     */
    public static boolean isLandscapeVideo(Uri uri) {
        if (uri == null) {
            return false;
        } else {
            return isLandscapeVideo(uri.toString());
        }
    }
}
