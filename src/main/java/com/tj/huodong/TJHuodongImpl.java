/*
 * Implements the activity-module provider that other modules reach through RoutePath.TJ_ACTIVITY,
 * turning each call into an explicit Intent for one of the module's screens. The detail launch and
 * the personal-list launch first check User.isAlreadyLogined; when that fails they show a toast
 * and hand off to the app provider's login screen. The web-link launchers share one pattern.
 * isThirdPlatformHuodong decides from the URL alone whether the third-platform screen or a regular
 * web screen opens. The extras then carry the URL, image, content id, title and summary, plus the
 * share flag, request id and source where an overload takes them.
 */
package com.tj.huodong;

import android.content.Context;
import android.content.Intent;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.tj.huodong.activity.HotEventsActivity;
import com.tj.huodong.activity.HuodongDetailActivity;
import com.tj.huodong.activity.HuodongThirdPlatformActivity;
import com.tj.huodong.activity.HuodongWebLinkActivity;
import com.tj.huodong.activity.HuodongWebLinkNewActivity;
import com.tj.huodong.activity.UserHuodongListActivity;
import com.tj.huodong.activity.WebShakeActivity;
import com.tj.huodong.utils.ThirdPlatformHuoDongUtils;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.bp.ActivitySource;
import com.tj.tjbase.route.RoutePath;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;
import com.tj.tjbase.route.tjhuodong.TJHuodongProvider;
import com.tj.tjbase.utils.ToastUtils;

/**
 * TJHuodongProvider接口的相关实现类
 *
 */
@Route(path = RoutePath.TJ_ACTIVITY)
public class TJHuodongImpl implements TJHuodongProvider{
    @Override
    public void launchHuodongDetail(Context context, int activityId, int countId) {
        // A logged-out user gets no detail screen, and the two ids are not passed on to the login
        // launcher.
        if(User.isAlreadyLogined()){
            Intent intent = new Intent(context,HuodongDetailActivity.class);
            intent.putExtra("activityId",activityId);
            // The key is "countID" with an upper-case ID, unlike the parameter name, so the
            // receiving screen has to read that exact key.
            intent.putExtra("countID",countId);
            // Needed because callers may pass a non-Activity context, from which Android will not
            // start an activity unless a new task is requested.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }else{
            ToastUtils.showToast("请先登录");
            TJAppProviderImplWrap.getInstance().launchUserLogin(context);
        }
    }

    /**
     * Opens the hot list without a login check, unlike the detail and personal-list launches.
     */
    @Override
    public void launchHotHuodongListActivity(Context context) {
        Intent intent = new Intent(context, HotEventsActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public void launchMyHuodongListActivity(Context context) {
        if(User.isAlreadyLogined()){
            Intent intent = new Intent(context, UserHuodongListActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }else{
            ToastUtils.showToast("请先登录");
            TJAppProviderImplWrap.getInstance().launchUserLogin(context);
        }
    }

    @Override
    public void launchHuodongWebLinkActivity(Context context, String shareTitle, String url, int contentId, String imgUrl, String shareDescription) {
        // Routing depends only on the URL: when ThirdPlatformHuoDongUtils flags it,
        // HuodongThirdPlatformActivity receives the same extras the web screen would have
        // received.
        Class cls = isThirdPlatformHuodong(url) ? HuodongThirdPlatformActivity.class : HuodongWebLinkActivity.class;
        Intent intent = new Intent(context,cls);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("externalLinkURL",url);
        intent.putExtra("imgUrl",imgUrl);
        intent.putExtra("contentId",contentId);
        intent.putExtra("name",shareTitle);
        intent.putExtra("summary",shareDescription);
        context.startActivity(intent);
    }

    /**
     * Adds the share flag under "isLinkShare" and the request id to the extras of the six-argument
     * form; these key names must match what the target screens read.
     */
    @Override
    public void launchHuodongWebLinkActivity(Context context, String shareTitle, String url, int contentId, String imgUrl, String shareDescription, int isShare,String requestId) {
        Class cls = isThirdPlatformHuodong(url) ? HuodongThirdPlatformActivity.class : HuodongWebLinkActivity.class;
        Intent intent = new Intent(context, cls);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("externalLinkURL", url);
        intent.putExtra("imgUrl", imgUrl);
        intent.putExtra("isLinkShare", isShare);
        intent.putExtra("name", shareTitle);
        intent.putExtra("summary", shareDescription);
        intent.putExtra("contentId", contentId);
        intent.putExtra("requestId", requestId);
        context.startActivity(intent);
    }

    /**
     * Same as the previous overload, with the caller's ActivitySource added under
     * "activitySource".
     */
    @Override
    public void launchHuodongWebLinkActivity(Context context, String shareTitle, String url, int contentId, String imgUrl, String shareDescription, int isShare, String requestId, ActivitySource activitySource) {
        Class cls = isThirdPlatformHuodong(url) ? HuodongThirdPlatformActivity.class : HuodongWebLinkActivity.class;
        Intent intent = new Intent(context, cls);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("externalLinkURL", url);
        intent.putExtra("imgUrl", imgUrl);
        intent.putExtra("isLinkShare", isShare);
        intent.putExtra("name", shareTitle);
        intent.putExtra("summary", shareDescription);
        intent.putExtra("contentId", contentId);
        intent.putExtra("requestId", requestId);
        intent.putExtra("activitySource",activitySource);
        context.startActivity(intent);
    }

    @Override
    public void launchHuodongWebLinkNewActivity(Context context, String shareTitle, String url, int contentId, String imgUrl, String shareDescription, ActivitySource activitySource) {
        // Same third-platform check, but the fallback is HuodongWebLinkNewActivity rather than
        // HuodongWebLinkActivity.
        Class cls = isThirdPlatformHuodong(url) ? HuodongThirdPlatformActivity.class : HuodongWebLinkNewActivity.class;
        Intent intent = new Intent(context,cls);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("externalLinkURL",url);
        intent.putExtra("imgUrl",imgUrl);
        intent.putExtra("contentId",contentId);
        intent.putExtra("name",shareTitle);
        intent.putExtra("summary",shareDescription);
        intent.putExtra("activitySource",activitySource);
        context.startActivity(intent);
    }

    /**
     * Full form for the new web screen: share flag, request id and source, with the same
     * third-platform routing.
     */
    @Override
    public void launchHuodongWebLinkNewActivity(Context context, String shareTitle, String url, int contentId, String imgUrl, String shareDescription, int isShare, String requestId, ActivitySource activitySource) {
        Class cls = isThirdPlatformHuodong(url) ? HuodongThirdPlatformActivity.class : HuodongWebLinkNewActivity.class;
        Intent intent = new Intent(context,cls);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("externalLinkURL",url);
        intent.putExtra("imgUrl",imgUrl);
        intent.putExtra("isLinkShare",isShare);
        intent.putExtra("name",shareTitle);
        intent.putExtra("summary", shareDescription);
        intent.putExtra("contentId", contentId);
        intent.putExtra("requestId", requestId);
        intent.putExtra("activitySource",activitySource);
        context.startActivity(intent);
    }

    /**
     * Always opens WebShakeActivity; unlike the other web-link launchers, it never routes to the
     * third-platform screen.
     */
    @Override
    public void launchShakeWebLinkActivity(Context context, String shareTitle, String url, int contentId, String imgUrl, String shareDescription) {
        Intent intent = new Intent(context, WebShakeActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("externalLinkURL", url);
        intent.putExtra("imgUrl", imgUrl);
        intent.putExtra("contentId", contentId);
        intent.putExtra("name", shareTitle);
        intent.putExtra("summary", shareDescription);
        context.startActivity(intent);
    }

    /**
     * Passes the URL test to ThirdPlatformHuoDongUtils; every web-link launcher here except the
     * shake one uses this result to pick its target.
     */
    @Override
    public boolean isThirdPlatformHuodong(String url) {
        return ThirdPlatformHuoDongUtils.isThirdPlatformHuoDong(url);
    }

    /**
     * Returns whatever ThirdPlatformHuoDongUtils.generateUserInfo builds, unchanged.
     */
    @Override
    public String getAppUserInfo() {
        return ThirdPlatformHuoDongUtils.generateUserInfo();
    }

    /**
     * Empty, so nothing has to run before the launchers; each one builds its Intent on demand.
     */
    @Override
    public void init(Context context) {
    }
}
