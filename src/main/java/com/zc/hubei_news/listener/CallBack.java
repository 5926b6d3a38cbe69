/*
 * Base xUtils request callback whose hooks do nothing except onSuccess, which checks String
 * replies for an expired-login response. A reply that parses as a JSON object is passed through
 * JsonParser.filterData. When its respCode is "10007", the stored refresh token is sent to
 * Api.refreshToken. A non-null refresh reply with suc 1 stores the new access and refresh tokens
 * and posts REFRESH_USERINFO_SUC. Any other suc value, or a refresh error, wipes the stored phone,
 * tokens and user info, syncs the push profile and posts REFRESH_USER_OUT_LOGIN. Subclasses that
 * override onSuccess must call super to keep this check.
 */
package com.zc.hubei_news.listener;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tj.tjbase.analytics.qt.QuickTrackingManager;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.bean.UserMessageEvent;
import com.tj.tjbase.utils.SPUtils;
import com.tj.tjbase.utils.StringUtil;
import com.zc.hubei_news.api.Api;
import com.zc.hubei_news.base.App;
import com.zc.hubei_news.bean.NewLoginBean;
import com.zc.hubei_news.bean.SharedUser;
import com.zc.hubei_news.push.PushManager;
import com.zc.hubei_news.utils.JSONObject;

import org.json.JSONException;
import org.xutils.common.Callback;

public class CallBack<ResultType> implements Callback.CacheCallback<ResultType>, Callback.ProgressCallback<ResultType> {

    public static String TAG = "CallBack";


    /**
     * Returning false means xUtils does not accept the cached result, so the request still goes to
     * the network.
     */
    public boolean onCache(ResultType result) {
        return false;
    }

    @Override
    public void onLoading(long total, long current, boolean isDownloading) {
    }

    @Override
    public void onSuccess(ResultType result) {
        // Non-String results, such as beans that xUtils has already converted, skip the expiry
        // check entirely.
        if (result instanceof String) {
            try {
                // Gson parses first so that only a JSON object, not an array or a primitive,
                // reaches filterData. JSONException and JsonParseException are caught below.
                JsonElement jsonObject = new JsonParser().parse((String) result);
                if (jsonObject instanceof JsonObject) {
                    // filterData works on the raw string again, not on the Gson tree; a null
                    // return ends the check without any action.
                    JSONObject jsonBody = com.zc.hubei_news.api.JsonParser.filterData((String) result);
                    if (jsonBody != null) {
                        String errorCode = jsonBody.getString("respCode");
                        if (!StringUtil.isEmpty(errorCode) && TextUtils.equals("10007", errorCode)) {//登录过期
                            // The refresh token sits in SPUtils under the same key that the
                            // success branch below overwrites, so each refresh replaces both
                            // tokens together.
                            String refreshToken = SPUtils.getString(App.getInstance(), "user_refresh_token_news_integration",
                                    "");
                            // This anonymous callback overrides onSuccess without calling super,
                            // so the refresh reply is never itself checked for the expiry code and
                            // cannot start a second refresh.
                            Api.refreshToken(refreshToken,new CallBack<String>() {
                                @Override
                                public void onSuccess(String s) {
                                    Gson gson  = new Gson();
                                    NewLoginBean userInfo = gson.fromJson(s, NewLoginBean.class);
                                    if (userInfo != null) {
                                        // Only suc equal to 1 counts as a renewed session; any
                                        // other value signs the user out in the else branch, and a
                                        // null reply changes nothing.
                                        int suc = userInfo.getSuc();
                                        if (suc == 1){
                                            String token = userInfo.getData().getAccessToken();
                                            SPUtils.put(App.getInstance(), "user_access_token_news_integration", token);
                                            SPUtils.put(App.getInstance(), "user_refresh_token_news_integration", userInfo.getData().getRefreshToken());
                                            // Login state changes, renewal and sign-out alike, go
                                            // out on the single REFRESH_USER_LOGIN_STATE channel
                                            // and are told apart by the event type.
                                            LiveEventBus.get(UserMessageEvent.REFRESH_USER_LOGIN_STATE, UserMessageEvent.class).post(new UserMessageEvent(UserMessageEvent.REFRESH_USERINFO_SUC));
                                        }else {
                                            // This sign-out sequence is repeated in onError below;
                                            // the two copies need to change together.
                                            QuickTrackingManager.getInstance().signOff();
                                            SPUtils.put(App.getInstance(), "user_phone_news_integration", "");
                                            SPUtils.put(App.getInstance(), "user_access_token_news_integration", "");
                                            SPUtils.put(App.getInstance(), "user_refresh_token_news_integration", "");
                                            User.getInstance().clearUserInfo();
                                            SharedUser su = new SharedUser(App.getInstance());
                                            su.clearUserInfo();
                                            PushManager.syncUserProfile();

                                            //发送退出登录广播
                                            UserMessageEvent userMessageEvent = new UserMessageEvent(
                                                    UserMessageEvent.REFRESH_USER_OUT_LOGIN);
                                            LiveEventBus.get(UserMessageEvent.REFRESH_USER_LOGIN_STATE).post(userMessageEvent);
                                        }
                                    }
                                }

                                @Override
                                public void onFinished() {

                                }

                                @Override
                                public void onError(Throwable throwable, boolean b) {
                                    // The base onError does nothing, so a failed refresh request
                                    // ends in the same sign-out as a rejected one.
                                    super.onError(throwable, b);
                                    QuickTrackingManager.getInstance().signOff();
                                    SPUtils.put(App.getInstance(), "user_phone_news_integration", "");
                                    SPUtils.put(App.getInstance(), "user_access_token_news_integration", "");
                                    SPUtils.put(App.getInstance(), "user_refresh_token_news_integration", "");
                                    User.getInstance().clearUserInfo();
                                    SharedUser su = new SharedUser(App.getInstance());
                                    su.clearUserInfo();
                                    PushManager.syncUserProfile();

                                    //发送退出登录广播
                                    UserMessageEvent userMessageEvent = new UserMessageEvent(
                                            UserMessageEvent.REFRESH_USER_OUT_LOGIN);
                                    LiveEventBus.get(UserMessageEvent.REFRESH_USER_LOGIN_STATE).post(userMessageEvent);
                                }
                            });

                        }
                    }
                }
            } catch (JSONException | JsonParseException e) {
                // Parse failures are only logged, and the response is then not checked for expiry.
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onStarted() {
    }

    @Override
    public void onWaiting() {
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
    }

    @Override
    public void onCancelled(Callback.CancelledException cex) {
    }

    @Override
    public void onFinished() {
    }
}
