/*
 * Runs the app's login flows: SMS code, one-key login and third-party login through Weibo, WeChat
 * or QQ. Each flow shows a loading dialog and makes a first request that returns tokens, handled
 * by GetTokenCallback. On success, getUserInfo fetches the member profile with the access token.
 * It stores the raw profile and both tokens in SPUtils, writes the User through SharedUser, tracks
 * the profile and reports onSuccess. Every failure path dismisses the loading dialog and reports
 * onFailure with the login type and a message.
 */
package com.zc.hubei_news.hepler;

import android.text.TextUtils;

import com.tj.basesharelibrary.UMLoginUtil;
import com.tj.tjbase.TJBase;
import com.tj.tjbase.bean.ThirdPlatform;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.utils.GsonTool;
import com.tj.tjbase.utils.SPUtils;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zc.hubei_news.analytics.qt.QuickTrackingUserProfileTracker;
import com.zc.hubei_news.api.Api;
import com.zc.hubei_news.api.JsonParser;
import com.zc.hubei_news.bean.NewLoginBean;
import com.zc.hubei_news.bean.Result;
import com.zc.hubei_news.bean.SharedUser;
import com.zc.hubei_news.jiguangutils.JGLoginUtils;
import com.zc.hubei_news.ui.base.BaseActivityByDust;

import java.lang.ref.WeakReference;
import java.util.Map;

import org.xutils.common.Callback;

public class LoginHelper {

    public static final int LOGIN_TYPE_PHONE_SMS_CODE = 0;

    public static final int LOGIN_TYPE_ONE_KEY = 4;
    /**
     * The third-party login types reuse the ThirdPlatform platform-type values, so they match what
     * thirdPlatformLogin sends to the server.
     */
    public static final int LOGIN_TYPE_THIRD_WEXIN = ThirdPlatform.PlatformType.WeiXin.value();
    public static final int LOGIN_TYPE_THIRD_QQ = ThirdPlatform.PlatformType.QQ.value();
    public static final int LOGIN_TYPE_THIRD_WEIBO = ThirdPlatform.PlatformType.Weibo.value();


    public interface OnLoginCallback {
        void onSuccess(String accessToken, String refreshToken, int loginType, User user);

        void onFailure(int loginType, String msg);
    }

    public static boolean isThirdLogin(int loginType) {
        return loginType == LOGIN_TYPE_THIRD_WEXIN
                || loginType == LOGIN_TYPE_THIRD_QQ
                || loginType == LOGIN_TYPE_THIRD_WEIBO;
    }

    /**
     * Maps a login type to another numbering: SMS 0, one-key 1, WeChat 2, QQ 3, Weibo 4, and
     * anything else 7. The checks run in order, so the first matching constant wins.
     */
    public static int parseLoginMethod(int loginType) {
        if (loginType == LOGIN_TYPE_PHONE_SMS_CODE) {
            return 0;
        } else if (loginType == LOGIN_TYPE_ONE_KEY) {
            return 1;
        } else if (loginType == LOGIN_TYPE_THIRD_QQ) {
            return 3;
        } else if (loginType == LOGIN_TYPE_THIRD_WEXIN) {
            return 2;
        } else if (loginType == LOGIN_TYPE_THIRD_WEIBO) {
            return 4;
        } else {
            return 7;
        }
    }

    public static void loginBySmsCode(BaseActivityByDust context, String username, String smsCode, OnLoginCallback callback) {
        showLoading(context, "正在登录，请稍后...");
        Api.login(username, smsCode, new GetTokenCallback(context, LOGIN_TYPE_PHONE_SMS_CODE, callback));
    }

    public static void loginByThird(BaseActivityByDust context, SHARE_MEDIA plat, OnLoginCallback callback) {
        // Only Sina, WeChat and QQ are handled on completion; any other platform gets no callback.
        // Errors and cancels report onFailure, with -1 as the type for an unknown platform.
        UMLoginUtil.doLogin(context, plat, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA platform) {
            }

            @Override
            public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
                switch (platform) {
                    case SINA:
                        LoginHelper.getWeiBoUserInfo(context, data, callback);
                        break;
                    case WEIXIN:
                        LoginHelper.getWxUserInfo(context, data, callback);
                        break;
                    case QQ:
                        LoginHelper.getQQUserInfo(context, data, callback);
                        break;
                }
            }

            @Override
            public void onError(SHARE_MEDIA platform, int action, Throwable t) {
                if (callback != null) {
                    callback.onFailure(parseShareMediaToLoginType(platform), "授权登录失败");
                }
            }

            @Override
            public void onCancel(SHARE_MEDIA platform, int action) {
                if (callback != null) {
                    callback.onFailure(parseShareMediaToLoginType(platform), "授权登录取消");
                }
            }
        });
    }

    private static int parseShareMediaToLoginType(SHARE_MEDIA plat) {
        switch (plat) {
            case SINA:
                return LOGIN_TYPE_THIRD_WEIBO;
            case WEIXIN:
                return LOGIN_TYPE_THIRD_WEXIN;
            case QQ:
                return LOGIN_TYPE_THIRD_QQ;
            default:
                return -1;
        }
    }

    private static void getWeiBoUserInfo(BaseActivityByDust context, Map<String, String> data, OnLoginCallback callback) {
        String nickName = data.get("name");
        String iconurl = data.get("iconurl");
        String gender = data.get("gender");
        // Weibo sends its user ID under "uid", which is used as both uid and openId.
        String uid = data.get("uid");
        String openId = data.get("uid");

        String platform = "weibo";
        int loginType = ThirdPlatform.PlatformType.Weibo.value();
        int sex = User.Sex.parse(gender).value();
        thirdPlatformLogin(context, platform, nickName, iconurl, loginType, sex, uid, openId, callback);

    }

    private static void getWxUserInfo(BaseActivityByDust context, final Map<String, String> data, OnLoginCallback callback) {
        String nickName = data.get("name");
        String iconurl = data.get("iconurl");
        String gender = data.get("gender");
        // WeChat's ID comes from "openid", which fills both uid and openId.
        String uid = data.get("openid");
        String openId = data.get("openid");

        String platform = "weChat";
        int loginType = ThirdPlatform.PlatformType.WeiXin.value();
        int sex = User.Sex.parse(gender).value();
        thirdPlatformLogin(context, platform, nickName, iconurl, loginType, sex, uid, openId, callback);
    }

    private static void getQQUserInfo(BaseActivityByDust context, Map<String, String> data, OnLoginCallback callback) {
        String nickName = data.get("name");
        String iconurl = data.get("iconurl");
        String gender = data.get("gender");
        // As with Weibo, QQ's "uid" fills both uid and openId.
        String uid = data.get("uid");
        String openId = data.get("uid");

        String platform = "qq";
        int loginType = ThirdPlatform.PlatformType.QQ.value();
        int sex = User.Sex.parse(gender).value();
        thirdPlatformLogin(context, platform, nickName, iconurl, loginType, sex, uid, openId, callback);
    }

    public static void thirdPlatformLogin(BaseActivityByDust context, String platform,
                                          String nickName, String headImg,
                                          int loginType, int sex, String uid, String openId,
                                          OnLoginCallback callback) {
        showLoading(context, "正在登录...");
        // The loginType is carried into GetTokenCallback and then getUserInfo, so the final User
        // can be marked as a third-party user with this platform flag.
        Api.thirdPlatformLogin(platform, nickName, headImg, loginType, sex, uid, openId, new GetTokenCallback(context, loginType, callback));
    }

    public static void loginByOneKey(BaseActivityByDust context, OnLoginCallback callback) {
        // The loading dialog appears only once the dialog returns a token. This listener has no
        // failure branch, so the callback gets nothing if no token arrives.
        JGLoginUtils jgLoginUtils = new JGLoginUtils(context);
        jgLoginUtils.setOnOneKeyLoginListener(new JGLoginUtils.OnOneKeyLoginListener() {
            @Override
            public void onOneKeyLoginSuccess(String loginToken) {
                showLoading(context, "正在登录...");
                Api.loginOneKey(loginToken, new GetTokenCallback(context, LOGIN_TYPE_ONE_KEY, callback));
            }
        });
        jgLoginUtils.showOneKeyLoginDialog();
    }

    /**
     * 获取个人信息
     *
     * @param accessToken 访问令牌，调用user接口需要
     * @param rereshToken 刷新令牌
     */
    private static void getUserInfo(BaseActivityByDust context, String accessToken, String rereshToken, int loginType, OnLoginCallback callback) {
        Api.getMemberInform(accessToken, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(final String result) {
                // The loading dialog is dismissed before the result is checked, so every branch
                // below runs with it closed.
                Result res = JsonParser.getResult(result);
                dismissLoading(context);
                if (res.isSuccess()) {
                    User user = JsonParser.memberLogin(result);
                    if (user != null) {
                        // Only Weibo, WeChat and QQ logins set the platform flag and the
                        // third-party mark. SMS and one-key users keep the defaults.
                        if (isThirdLogin(loginType)) {
                            user.setPlatformFlag(loginType);
                            user.setThirdPartyUser(true);
                        }
                        user.setIsLogined(true);
                        // The raw profile JSON and both tokens are saved before the user is
                        // written and onSuccess runs, so callers can read them from SPUtils in
                        // their callback.
                        SPUtils.put(context, "user_information_news_integration", result);
                        SPUtils.put(context, "user_access_token_news_integration", accessToken);
                        SPUtils.put(context, "user_refresh_token_news_integration", rereshToken);
                        new SharedUser(TJBase.getInstance().getContext()).writeUserInfo(user);
                        QuickTrackingUserProfileTracker.track(context, user);
                        if (callback != null) {
                            callback.onSuccess(accessToken, rereshToken, loginType, user);
                        }
                    } else if (callback != null) {
                        callback.onFailure(loginType, "登录失败");
                    }
                } else {
                    if (callback != null) {
                        String msg = res.getMsg();
                        // An empty server message falls back to the generic login-failure text.
                        callback.onFailure(loginType, TextUtils.isEmpty(msg) ? "登录失败" : msg);
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                dismissLoading(context);
                if (callback != null) {
                    callback.onFailure(loginType, "网络异常，请稍后重试");
                }
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * Handles the token step for every login flow. The activity is held weakly, so a finished
     * activity can be collected while the request runs. If it has gone, getUserInfo receives null,
     * and the loading helpers skip null.
     */
    private static class GetTokenCallback implements Callback.CommonCallback<String> {

        private final WeakReference<BaseActivityByDust> ctxRef;
        private final OnLoginCallback callback;
        private final int loginType;

        public GetTokenCallback(BaseActivityByDust context, int loginType, OnLoginCallback callback) {
            this.ctxRef = new WeakReference<>(context);
            this.callback = callback;
            this.loginType = loginType;
        }

        @Override
        public void onSuccess(String result) {
            NewLoginBean login = GsonTool.fromJson(result, NewLoginBean.class);
            // A suc value of 1 means tokens were issued. Any other value is a failure, reported
            // with the server's message or the generic text.
            if (login.getSuc() == 1) {
                String accessToken = login.getData().getAccessToken();
                String rereshToken = login.getData().getRefreshToken();
                getUserInfo(ctxRef.get(), accessToken, rereshToken, loginType, callback);
            } else {
                dismissLoading(ctxRef);
                if (callback != null) {
                    String msg = login.getMessage();
                    callback.onFailure(loginType, TextUtils.isEmpty(msg) ? "登录失败" : msg);
                }
            }
        }

        @Override
        public void onError(Throwable ex, boolean isOnCallback) {
            dismissLoading(ctxRef);
            if (callback != null) {
                callback.onFailure(loginType, "网络异常，请稍后重试");
            }
        }

        @Override
        public void onCancelled(Callback.CancelledException cex) {

        }

        @Override
        public void onFinished() {

        }
    }

    private static void showLoading(BaseActivityByDust context, String msg) {
        // The dialog is skipped for a missing, finishing or destroyed activity, so no dialog is
        // shown on a dead window.
        if (context == null || context.isFinishing() || context.isDestroyed()) {
            return;
        }
        context.showLoading(msg);
    }

    private static void dismissLoading(WeakReference<BaseActivityByDust> contextRef) {
        dismissLoading(contextRef.get());
    }

    private static void dismissLoading(BaseActivityByDust context) {
        if (context == null || context.isFinishing() || context.isDestroyed()) {
            return;
        }
        context.dismissLoading();
    }
}
