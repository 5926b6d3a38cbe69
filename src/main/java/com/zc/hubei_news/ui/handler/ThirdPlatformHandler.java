/*
 * Starts WeChat or QQ sign-in and binds or unbinds a third-party account with the server, keeping
 * the local User's list of bound platforms in step. The WeChat path only sends an authorization
 * request and stops there. The QQ path creates a Tencent session in qq(), and iUiListener stores
 * the returned openid and token on it. getQQUserInfo then fetches the profile and passes the
 * openid and nickname to the static bind. login or bind must run first, because they set the
 * callback and mTencent fields that both listeners read later.
 */
package com.zc.hubei_news.ui.handler;

import android.util.Log;

import com.tencent.connect.UserInfo;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.tj.tjbase.bean.ThirdPlatform;
import com.tj.tjbase.bean.User;
import com.zc.hubei_news.api.Api;
import com.zc.hubei_news.api.JsonParser;
import com.zc.hubei_news.base.App;
import com.zc.hubei_news.listener.CallBack;
import com.zc.hubei_news.ui.base.BaseActivityByDust;
import com.zc.hubei_news.utils.JSONObject;
import com.zc.hubei_news.utils.ToastUtils;

import java.util.List;

import org.json.JSONException;
import org.xutils.x;

public class ThirdPlatformHandler {

    private static final String TAG = ThirdPlatformHandler.class.getSimpleName();
    /**
     * Host activity used for the QQ logout and login, the progress dialog and the profile request.
     */
    private BaseActivityByDust activity;

    /**
     * Set by each login or bind call and read later by the QQ profile listener, so a newer call
     * replaces the earlier caller's callback.
     */
    private Callback callback;
    /**
     * Null until qq() runs; both QQ listeners read the session from it.
     */
    private Tencent mTencent;


    public ThirdPlatformHandler(BaseActivityByDust activity) {
        this.activity = activity;
    }

    /**
     * For WeChat the callback is stored but not called here, because the request only leaves the
     * app; QQ runs the same flow as bind.
     */
    public void login(ThirdPlatform.PlatformType platformType, Callback callback) {
        this.callback = callback;
        switch (platformType) {
            case WeiXin:
                weixin("tjuser_weixin_login");
                break;
            case QQ:
                qq();
                break;
        }
    }

    /**
     * Differs from login only in the WeChat state string; the QQ branch is identical.
     */
    public void bind(ThirdPlatform.PlatformType platformType, Callback callback) {
        this.callback = callback;
        switch (platformType) {
            case WeiXin:
                weixin("weixin_bind");
                break;
            case QQ:
                qq();
                break;
        }
    }

    /**
     * A new API object is built on each call, and the method stops with a toast if the WeChat
     * client is missing. The state string travels with the request and comes back in the auth
     * response, which is where a login is told apart from a bind.
     */
    private static void weixin(String state) {
        IWXAPI api;
        api = WXAPIFactory.createWXAPI(x.app(), "YOUR_WECHAT_APP_ID", true);
        if (!api.isWXAppInstalled()) {
            ToastUtils.showToast("请安装微信客户端");
            return;
        }
        api.registerApp("YOUR_WECHAT_APP_ID");
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = state;
        api.sendReq(req);
    }

    /**
     * Receives the QQ login result and, on success, moves on to the profile request.
     */
    public IUiListener iUiListener = new IUiListener() {
        @Override
        public void onComplete(Object o) {
            Log.e(TAG, o.toString());
            try {
                // If any of the three keys is missing, the JSONException is only printed and the
                // session stays unset. getQQUserInfo still runs and relies on its own session
                // check.
                JSONObject json = new JSONObject(o.toString());
                String openId = json.getString("openid");
                String accessToken = json.getString("access_token");
                String expires = json.getString("expires_in");
                mTencent.setOpenId(openId);
                mTencent.setAccessToken(accessToken, expires);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            getQQUserInfo();
        }

        @Override
        public void onError(UiError uiError) {
            // Errors and cancels only log and toast; the stored callback is not told.
            Log.e(TAG, uiError.errorMessage);
            ToastUtils.showToast("QQ授权失败");
        }

        @Override
        public void onCancel() {
            ToastUtils.showToast("取消QQ授权");
            Log.e(TAG, "取消QQ授权");
        }

        @Override
        public void onWarning(int i) {

        }

    };


    /**
     * Hands out the login listener so other code can route QQ results to it.
     */
    public IUiListener getIUiListener() {
        return iUiListener;
    }

    // QQ登录
    private void qq() {
        // A fresh instance is made on every call. Logging out first means the login with scope
        // "all" starts from a cleared session.
        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", App.getInstance());
        mTencent.logout(activity);
        mTencent.login(activity, "all", iUiListener);
    }

    /**
     * Does nothing at all, with no dialog and no callback, unless mTencent exists and holds a
     * valid session.
     */
    private void getQQUserInfo() {
        Log.e(TAG, "getQQUserInfo: ");
        // 如果已经登陆
        if (mTencent != null && mTencent.isSessionValid()) {
            activity.showProgressDialog("加载信息,请稍候...");
            IUiListener requestListener = new IUiListener() {
                @Override
                public void onComplete(Object o) {
                    try {
                        //首先取消掉等待框
                        activity.dismissProgressDialog();
                        // A profile with a nickname ends in a server bind with flag 1, using the
                        // openid kept on mTencent and the stored callback. A QQ login therefore
                        // also finishes as a bind request.
                        JSONObject jsonObject = new JSONObject(o.toString());
                        if (jsonObject.has("nickname")) {
                            String openid = mTencent.getOpenId();
                            String nickname = jsonObject.getString("nickname");
                            // These reads keep no value, but a missing field throws and ends in
                            // the failure toast.
                            jsonObject.getString("figureurl_qq_2");
                            jsonObject.getString("gender");
                            bind(openid, nickname, ThirdPlatform.PlatformType.QQ, callback);
                        } else {
                            ToastUtils.showToast("登录失败");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        ToastUtils.showToast("登录失败");
                    }
                }

                @Override
                public void onError(UiError uiError) {
                    // Error and cancel only close the dialog.
                    activity.dismissProgressDialog();
                }

                @Override
                public void onCancel() {
                    activity.dismissProgressDialog();
                }

                @Override
                public void onWarning(int i) {

                }
            };
            UserInfo userInfo = new UserInfo(activity, mTencent.getQQToken());
            userInfo.getUserInfo(requestListener);
        }
    }

    /**
     * Finds the entry for the given platform in the user's bound list. With no list it shows a
     * toast and returns, and it sends the request with flag 0.
     */
    public static void unbind(ThirdPlatform.PlatformType platformType, final Callback callback) {
        User user = User.getInstance();
        String openId = null;
        String nickname = null;
        List<ThirdPlatform> list = user.getBindThirdPlatforms();
        if (list == null) {
            ToastUtils.showToast("请重新登录后，再次尝试解除绑定");
            return;
        }
        // Null entries are skipped and the first match wins. If nothing matches, openId and
        // nickname stay null and are sent as null.
        for (int i = 0; i < list.size(); i++) {
            ThirdPlatform thirdPlatform = list.get(i);
            if (thirdPlatform != null) {
                if (thirdPlatform.getPlatformType() == platformType) {
                    openId = thirdPlatform.getOpenid();
                    nickname = thirdPlatform.getNickname();
                    break;
                }
            }
        }

        final String finalOpenId = openId;
        final String finalNickname = nickname;

        Api.boundOrRemoveBoundOpenid(user.getUserId(),
                finalOpenId,
                finalNickname,
                platformType.value(), 0, new CallBack<String>() {
                    // Starts false and becomes true only on status 1; onFinished reports it, so
                    // every other outcome reports false.
                    private boolean unbound;

                    @Override
                    public void onSuccess(String result) {
                        super.onSuccess(result);
                        int status = JsonParser.boundOrRemoveBoundOpenid(result);
                        if (status == 1) {
                            unbound = true;
                            ToastUtils.showToast("解绑成功");
                            // The local entry is removed only after the server confirms.
                            User.getInstance().removeBindThirdPlatform(platformType);
                        }
                    }

                    @Override
                    public void onFinished() {
                        super.onFinished();
                        if (callback != null) {
                            callback.onResultReturn(unbound);
                        }
                    }
                });
    }

    // 绑定或者登录
    public static void bind(final String openid,
                            final String nickname,
                            final ThirdPlatform.PlatformType platformType,
                            final Callback callback) {

        // Sends the current user's id with flag 1 for a bind.
        final User user = User.getInstance();
        Api.boundOrRemoveBoundOpenid(user.getUserId(),
                openid,
                nickname,
                platformType.value(), 1, new CallBack<String>() {
                    @Override
                    public void onSuccess(String result) {
                        super.onSuccess(result);
                        int status = JsonParser.boundOrRemoveBoundOpenid(result);
                        // On status 1 a local entry is built from the arguments and true is
                        // reported. Any other status reports false, and onFinished adds nothing.
                        if (status == 1) {
                            ToastUtils.showToast("绑定成功");
                            ThirdPlatform thirdPlatform = new ThirdPlatform();
                            thirdPlatform.setPlatformType(platformType);
                            thirdPlatform.setOpenid(openid);
                            thirdPlatform.setNickname(nickname);
                            user.addBindThirdPlatform(thirdPlatform);
                            if (callback != null) {
                                callback.onResultReturn(true);
                            }
                        } else {
                            if (callback != null) {
                                callback.onResultReturn(false);
                            }
                        }
                    }

                    @Override
                    public void onFinished() {
                        super.onFinished();
                    }
                });
    }

    /**
     * Receives a single success flag from bind or unbind.
     */
    public interface Callback {
        void onResultReturn(boolean success);
    }
}
