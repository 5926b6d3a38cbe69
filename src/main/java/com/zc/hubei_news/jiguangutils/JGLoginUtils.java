/*
 * Runs a one-tap phone-number login through the JVerification SDK for the given activity.
 * showOneKeyLoginDialog builds a dialog-style auth page, makes sure the SDK is initialized and
 * calls jVerificationLogin. A successful auth yields an operator token that is Base64-encoded and
 * then either given to OnOneKeyLoginListener or traded by memberOneKeyLogin for access and refresh
 * tokens. getUserInfo then either passes the access token to OnLoginGetUserInfoListener or loads
 * the member profile, saves it, broadcasts the login and closes the activity. Failures along the
 * way are reported through QianChuanBPHelper.loginFailure, most of them with a toast as well.
 */
package com.zc.hubei_news.jiguangutils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import cn.jiguang.verifysdk.api.AuthPageEventListener;
import cn.jiguang.verifysdk.api.JVerificationInterface;
import cn.jiguang.verifysdk.api.JVerifyUIConfig;
import cn.jiguang.verifysdk.api.LoginSettings;
import cn.jiguang.verifysdk.api.RequestCallback;
import cn.jiguang.verifysdk.api.VerifyListener;

import com.google.gson.Gson;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tj.tjbase.bean.LoginEvent;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.bean.UserMessageEvent;
import com.tj.tjbase.http.safetyapi.binary.Base64;
import com.tj.tjbase.utils.SPUtils;
import com.zc.hubei_news.R;
import com.zc.hubei_news.analytics.qt.QuickTrackingUserProfileTracker;
import com.zc.hubei_news.api.Api;
import com.zc.hubei_news.api.JsonParser;
import com.zc.hubei_news.bean.NewLoginBean;
import com.zc.hubei_news.bean.Result;
import com.zc.hubei_news.bean.SharedUser;
import com.zc.hubei_news.common.AppConfigKeep;
import com.zc.hubei_news.hepler.QianChuanBPHelper;
import com.zc.hubei_news.listener.CallBack;
import com.zc.hubei_news.ui.user.InputCodeActivity;
import com.zc.hubei_news.ui.user.UserLoginActivity;
import com.zc.hubei_news.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class JGLoginUtils {
    private AppCompatActivity mAct;
    /**
     * Bound to the Looper of the thread that constructs this object; the delayed toast and the
     * post-login navigation run there.
     */
    private Handler mHandler = new Handler();
    public static final String LOGIN_SUCCESS = "success";
    /**
     * Set when the profile loads, and read again 200 ms later by the navigation runnable.
     */
    private User user;
    /**
     * When set, each listener takes over the step after it: the token exchange, or the profile
     * fetch and everything that follows it.
     */
    private OnOneKeyLoginListener onOneKeyLoginListener;
    private OnLoginGetUserInfoListener onLoginGetUserInfoListener;

    public JGLoginUtils(AppCompatActivity context) {
        mAct = context;
    }

    public void showOneKeyLoginDialog() {

        // The init callbacks capture these settings and pass them to jVerificationLogin once the
        // SDK is ready.
        LoginSettings settings = new LoginSettings();
        settings.setAutoFinish(true);
        // Auth gives up after 15 * 1000 = 15000 ms.
        settings.setTimeout(15 * 1000);
        settings.setAuthPageEventListener(new AuthPageEventListener() {
            // The built config only holds the box's state when the page opens (2); the page
            // reports each tick (6) and untick (7) after that.
            private boolean privacyChecked;

            @Override
            public void onEvent(int cmd, String msg) {
                switch (cmd) {
                    case 2:
                        // The field is assigned before setCustomUIWithConfig, so it already holds
                        // the shown config when this event arrives.
                        privacyChecked = mDialogPortraitConfig.privacyState();
                        break;
                    case 6:
                    case 7:
                        // 6 sets the flag and 7 clears it, so the latest event wins.
                        privacyChecked = cmd == 6;
                        break;
                    case 8:
                        // The login button was tapped: the privacy box starts unchecked in
                        // getDialogPortraitConfig, so this warns until the user ticks it.
                        if (!privacyChecked) {
                            ToastUtils.showToast("请勾选同意《服务条款》并授权");
                            QianChuanBPHelper.loginFailure(1, "请勾选同意《服务条款》并授权");
                        }
                        break;
                }
            }
        });
        JVerifyUIConfig portaitConfig = getDialogPortraitConfig();
        // Stored before the SDK receives it, so the listener's case 2 reads the config that is
        // actually displayed.
        mDialogPortraitConfig = portaitConfig;
        JVerificationInterface.setCustomUIWithConfig(portaitConfig);

        boolean initSuccess = JVerificationInterface.isInitSuccess();
        Log.e("Jverify"," init1 = " + initSuccess);
        // If the SDK is not ready, init is tried with a 3000 ms timeout; code 8000 goes on to
        // login, any other code tries init once more, and a second non-8000 result ends the flow
        // with only a log line.
        if (initSuccess) {
            jVerificationLogin(settings);
        } else {
        JVerificationInterface.init(mAct,3000, new RequestCallback<String>() {
            @Override
            public void onResult(int code, String result) {
                Log.e("Jverify"," init2  code= " + code + "/msg= "+ result);
                if (code == 8000) {
                    jVerificationLogin(settings);
                }else {
                    JVerificationInterface.init(mAct,3000, new RequestCallback<String>() {
                        @Override
                        public void onResult(int code, String result) {
                            Log.e("Jverify"," init3  code= " + code + "/msg= "+ result);
                            if (code == 8000) {
                                jVerificationLogin(settings);
                            }
                        }
                    });

                }
            }
        });}
    }

    private void memberOneKeyLogin(String token) {
        Api.loginOneKey(token, new CallBack<String>() {
            @Override
            public void onSuccess(final String msg) {
                // A parse exception or a null bean falls through to the generic server-error
                // report below, with no toast.
                try {
                    Gson gson = new Gson();
                    final NewLoginBean newLoginBean = gson.fromJson(msg, NewLoginBean.class);
                    if (newLoginBean != null) {
                        final int suc = newLoginBean.getSuc();
                        // Only suc == 1 stores the tokens and moves on to the profile step; any
                        // other value only gets the delayed toast with the server's message.
                        if (suc == 1) {
                            String access_token = newLoginBean.getData().getAccessToken();
                            SPUtils.put(mAct, "user_access_token_news_integration", access_token);
                            SPUtils.put(mAct, "user_refresh_token_news_integration", newLoginBean.getData().getRefreshToken());
                            getUserInfo(access_token);
                        }
                        // The toast waits 1000 ms, so on success the profile step has already
                        // started when it appears.
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (suc == 1) {
                                    ToastUtils.showToast("登录成功!");
                                } else {
                                    ToastUtils.showToast(newLoginBean.getMessage());
                                    QianChuanBPHelper.loginFailure(1, newLoginBean.getMessage());
                                }
                            }
                        }, 1000);
                        // Returning here keeps a handled response from also being reported as a
                        // server error.
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                QianChuanBPHelper.loginFailure(1, "服务器异常，请稍后重试");
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                QianChuanBPHelper.loginFailure(1, "服务器异常，请稍后重试");
            }

            @Override
            public void onFinished() {
            }
        });
    }

    private void getUserInfo(String accessToken) {
        // With a listener set, no profile request is made and nothing is saved or broadcast here.
        if (null != onLoginGetUserInfoListener) {
            onLoginGetUserInfoListener.onLoginGetUserInfo(accessToken);
            return;
        }
        Api.getMemberInform(accessToken, new CallBack<String>() {
            @Override
            public void onSuccess(String userInfoMsg) {
                try {
                    Result result = JsonParser.getResult(userInfoMsg);
                    // The raw response is stored only once the success check passes.
                    if (result.isSuccess()) {
                        SPUtils.put(mAct, "user_information_news_integration", userInfoMsg);
                        // The parsed user is flagged as logged in and not third-party before
                        // SharedUser writes it, so the saved user carries those flags.
                        user = JsonParser.memberLogin(userInfoMsg);
                        user.setIsLogined(true);
                        user.setThirdPartyUser(false);
                        QianChuanBPHelper.loginSuccess(1, user.getUserId());
                        SharedUser sharedUser = new SharedUser(mAct);
                        sharedUser.writeUserInfo(user);
                        //客户端第三方数据分析－账号登录
                        QuickTrackingUserProfileTracker.track(mAct, user);
                        // The login is announced on both EventBus and LiveEventBus, so subscribers
                        // of either bus learn about it.
                        EventBus.getDefault().post(new LoginEvent(LoginEvent.LOGIN, "登录成功"));
                        LiveEventBus.get(UserMessageEvent.REFRESH_USER_LOGIN_STATE).post(new UserMessageEvent(UserMessageEvent.REFRESH_USER_LOGIN_SUC));
                        // RESULT_OK is set before the finish that follows 200 ms later.
                        mAct.setResult(AppCompatActivity.RESULT_OK);
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // Activities whose local class name contains "Main" stay open; any
                                // other host is finished.
                                if (!mAct.getLocalClassName().contains("Main")) {
                                    mAct.finish();
                                }
                                // A UserLoginActivity whose isShowInputCode is false stops here;
                                // other hosts, and a login activity that returns true, go on to
                                // the invitation-code check.
                                if (mAct instanceof UserLoginActivity) {
                                    if (!((UserLoginActivity) mAct).isShowInputCode()) {
                                        return;
                                    }
                                }
                                // InputCodeActivity opens only when the user has no inviter
                                // invitation code.
                                if (TextUtils.isEmpty(user.getInviterInvitationCode())) {
                                    Intent intent = new Intent(mAct, InputCodeActivity.class);
                                    mAct.startActivity(intent);
                                }
                            }
                        }, 200);
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Reached when the result is not a success or when parsing throws.
                QianChuanBPHelper.loginFailure(1, "获取用户信息失败");
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                QianChuanBPHelper.loginFailure(1, "获取用户信息失败");
            }

            @Override
            public void onFinished() {
            }
        });

    }


    private void jVerificationLogin(LoginSettings settings) {
        JVerificationInterface.loginAuth(mAct, settings, new VerifyListener() {
            @Override
            public void onResult(int code, String content, String operator, JSONObject jsonObject) {
                // A result that arrives after the activity began finishing is dropped, with no
                // toast and no report.
                if(mAct.isFinishing()){
                    return;
                }
                // Handled on the UI thread because every branch shows a toast or starts the login
                // steps that later use the activity.
                mAct.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // 成功时 content 为登录 token，不写入日志
                        Log.e("Jverify" ,"code=" + code + ", message=" + (code == 6000 ? "***" : content) + ", jsonObject=" + jsonObject.toString());
                        //缓存一键登录标志
                        AppConfigKeep.setIsShowOneKeyLogin(false);
                        // By this point the one-key flag is cleared for every code; only code 6000
                        // carries the login token in content, and every other code ends in a toast
                        // plus a failure report with the same text.
                        if (code == 6000) {//回调成功
                            // content's bytes, in the platform default charset, are
                            // Base64-encoded; this encoded string, not the raw token, is what both
                            // the listener and Api.loginOneKey receive.
                            String token = new String(Base64.encodeBase64(content.getBytes()));
                            Log.e("Jverify" ,"code=" + code + " ,operator=" + operator);
                            if (null != onOneKeyLoginListener) {
                                onOneKeyLoginListener.onOneKeyLoginSuccess(token);
                            } else {
                                memberOneKeyLogin(token);
                            }
                        } else if (code == 2003) {//网络连接不通
                            ToastUtils.showToast("网络连接不通");
                            QianChuanBPHelper.loginFailure(1, "网络连接不通");
                        } else if (code == 2005) {//请求超时
                            ToastUtils.showToast("请求超时");
                            QianChuanBPHelper.loginFailure(1, "请求超时");
                        } else if (code == 2013) {//网络发生异常
                            ToastUtils.showToast("网络发生异常");
                            QianChuanBPHelper.loginFailure(1, "网络发生异常");
                        } else if (code == 2016) {//当前网络环境不支持认证
                            ToastUtils.showToast("当前网络环境不支持认证");
                            QianChuanBPHelper.loginFailure(1, "当前网络环境不支持认证");
                        } else if (code == 2018) { //本地不支持的运营商
                            ToastUtils.showToast("本地不支持的运营商");
                            QianChuanBPHelper.loginFailure(1, "本地不支持的运营商");
                        } else {//登录失败
                            ToastUtils.showToast("登录失败");
                            QianChuanBPHelper.loginFailure(1, "登录失败");
                        }
                    }
                });
            }
        });
    }

    /**
     * Set by getDialogPortraitConfig to the display's shorter side (winWidth) and longer side
     * (winHeight) in pixels, whatever the current orientation.
     */
    private int winWidth;
    private int winHeight;
    /**
     * Converts pixels to dp by dividing by screen density and rounding half up, e.g. 1080 px at
     * density 2.75 gives 392.7 + 0.5 = 393.2, truncated to 393.
     */
    private int px2dip(Context context, int pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * dp转像素pix
     */
    private int dp2Pix(Context context, float dpValue) {
        // Rounds the same way in the other direction, e.g. 50 dp at density 3.0 gives 150.5,
        // truncated to 150; if the resources can't be read, the dp value comes back unscaled.
        float scale = 0;
        try {
            scale = context.getResources().getDisplayMetrics().density;
        } catch (Exception e) {
            return (int) dpValue;
        }
        return (int) (dpValue * scale + 0.5f);
    }
    /**
     * The last built auth page config, read by the auth page listener when the page opens.
     */
    private JVerifyUIConfig mDialogPortraitConfig;
    private JVerifyUIConfig getDialogPortraitConfig() {
        Display defaultDisplay = mAct.getWindowManager().getDefaultDisplay();
        Point outSize = new Point();
        defaultDisplay.getSize(outSize);
        // Swapping the sides in landscape keeps the dialog sized from the short side, e.g. a 2340
        // x 1080 landscape display still yields winWidth 1080.
        if (outSize.x > outSize.y) {
            winHeight = outSize.x;
            winWidth = outSize.y;
        } else {
            winHeight = outSize.y;
            winWidth = outSize.x;
        }
        // This local shadows the field: this.winWidth is in pixels, while the local holds the same
        // width in dp.
        int winWidth = px2dip(mAct, this.winWidth);
        // The dialog is 60 dp narrower than the screen, with height 300, e.g. a 393 dp wide screen
        // gives a 333 x 300 dialog.
        int w = winWidth - 60;
        int h = 300;
        JVerifyUIConfig.Builder landPorBuilder = new JVerifyUIConfig.Builder()
                .setDialogTheme(w, h, 0, 0, false);

        //是否隐藏Logo
        landPorBuilder.setLogoHidden(true);

        // The number, slogan and login button are stacked at Y offsets 100, 135 and 170.
        landPorBuilder.setNumFieldOffsetY(100);
        landPorBuilder.setNumberColor(Color.BLACK);

        landPorBuilder.setSloganOffsetY(135);
        landPorBuilder.setSloganTextColor(0xffd0d0d9);
        landPorBuilder.setLogBtnOffsetY(170);
        landPorBuilder.setPrivacyOffsetY(15);
        landPorBuilder.setCheckedImgPath("cb_chosen");
        landPorBuilder.setUncheckedImgPath("cb_unchosen");
        landPorBuilder.setNumberColor(0xff222328);

        landPorBuilder.setLogBtnImgPath("shape_round_corner_red_themecolor");

        landPorBuilder.setLogBtnText("一键登录");
        landPorBuilder.setLogBtnHeight(44);
        landPorBuilder.setLogBtnWidth(250);
        // The suffix begins with a line break and names the app from its app_name string resource.
        landPorBuilder.setPrivacyText("同意 ", "\n并授权“" + mAct.getResources().getString(R.string.app_name) + "”获取本机号码");
        landPorBuilder.setAppPrivacyColor(0xffbbbcc5, 0xff8998ff);
        landPorBuilder.setPrivacyTextCenterGravity(true);
        landPorBuilder.setPrivacyCheckboxSize(15);


        // Starts unchecked, which the cmd 8 handler relies on to warn the user.
        landPorBuilder.setPrivacyState(false);
        // The checkbox stays visible so the user can tick it; the listener tracks that through
        // events 6 and 7.
        landPorBuilder.setPrivacyCheckboxHidden(false);

        // The logo wrapper is pinned to the top, centered horizontally, 50 dp down, converted to
        // pixels with dp2Pix.
        LinearLayout ll = new LinearLayout(mAct);
        RelativeLayout.LayoutParams linearParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        linearParams.setMargins(0, dp2Pix(mAct, 50), 0, 0);
        linearParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
        linearParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        linearParams.setLayoutDirection(RelativeLayout.LAYOUT_DIRECTION_RTL);
        ll.setLayoutParams(linearParams);
        ImageView iv = new ImageView(mAct);
        iv.setImageResource(R.mipmap.jverify_logo);
        LinearLayout.LayoutParams imgLp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        imgLp.setMargins(0, 0, 0, 0);

        ll.addView(iv);
        landPorBuilder.addCustomView(ll, false, null);
        //添加自定义的按钮控件
        ImageView imgBtn = new ImageView(mAct);
        // The close icon is pinned to the top right corner, 10 dp in from the top and right edges.
        RelativeLayout.LayoutParams layoutParamsBtn = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParamsBtn.setMargins(0, dp2Pix(mAct, 10), dp2Pix(mAct, 10), 0);
        layoutParamsBtn.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        layoutParamsBtn.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
        imgBtn.setLayoutParams(layoutParamsBtn);
        imgBtn.setImageResource(R.mipmap.navbar_btn_close_normal);
        landPorBuilder.addCustomView(imgBtn, true, null);

        // showOneKeyLoginDialog uses the built config as it is and also keeps it in
        // mDialogPortraitConfig.
        return landPorBuilder.build();
    }

    /**
     * Read when the token exchange succeeds, not when the dialog opens, so it can be set at any
     * time before that.
     */
    public void setOnLoginGetUserInfoListener(OnLoginGetUserInfoListener onLoginGetUserInfoListener) {
        this.onLoginGetUserInfoListener = onLoginGetUserInfoListener;
    }

    /**
     * Read when the auth result arrives, so it must be set before then to replace
     * memberOneKeyLogin.
     */
    public void setOnOneKeyLoginListener(OnOneKeyLoginListener onOneKeyLoginListener) {
        this.onOneKeyLoginListener = onOneKeyLoginListener;
    }

    /**
     * Receives the Base64-encoded operator token when auth returns code 6000.
     */
    public interface OnOneKeyLoginListener {
        public void onOneKeyLoginSuccess(String token);
    }

    /**
     * Receives the access token after it and the refresh token have been stored through SPUtils.
     */
    public interface OnLoginGetUserInfoListener {
        public void onLoginGetUserInfo(String accessToken);
    }
}
