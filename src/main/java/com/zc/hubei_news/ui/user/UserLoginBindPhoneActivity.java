/*
 * Binds a phone number to the account of a user who signed in through a third-party platform, then
 * completes that sign-in. Requesting a code first asks the server whether the number may be bound
 * for the current platform flag, then sends the code and starts a countdown of one-second ticks
 * driven by handlerTime. Binding runs a chain of callbacks: the same check, the bind request, a
 * third-party login for the matching bound platform, and a member-info fetch that saves the user
 * and posts login events. The needToClearInfo flag is shared by these steps, the back dialog and
 * onDestroy, and decides whether the session is logged out when the screen closes.
 */
package com.zc.hubei_news.ui.user;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.quick.qt.analytics.autotrack.ClickTracker;
import com.tj.tjbase.bean.LoginEvent;
import com.tj.tjbase.bean.ThirdPlatform;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.bean.UserMessageEvent;
import com.tj.tjbase.common.ConfigKeep;
import com.tj.tjbase.route.tjjifeng.wrap.TJJiFengProviderImplWrap;
import com.tj.tjbase.utils.SPUtils;
import com.tj.tjbase.utils.ToastUtils;
import com.zc.hubei_news.R;
import com.zc.hubei_news.api.Api;
import com.zc.hubei_news.api.JsonParser;
import com.zc.hubei_news.bean.NewLoginBean;
import com.zc.hubei_news.bean.Result;
import com.zc.hubei_news.bean.SharedUser;
import com.zc.hubei_news.listener.CallBack;
import com.zc.hubei_news.ui.base.BaseActivityByDust;
import com.zc.hubei_news.utils.LogUtil;
import com.zc.hubei_news.utils.Utils;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.greenrobot.eventbus.EventBus;
import org.xutils.common.Callback;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 *<p>用户绑定手机号activity</p>
 */
public class UserLoginBindPhoneActivity extends BaseActivityByDust {
    public static final String LOGIN_SUCCESS = "success";
    private static final String TAG = UserLoginBindPhoneActivity.class.getSimpleName();
    @ViewInject(R.id.userHeaderText)
    private TextView userHeaderText;
    @ViewInject(R.id.bind_phone)
    private EditText bind_phone;
    @ViewInject(R.id.tv_getphonecode)
    private TextView tv_getphonecode;
    @ViewInject(R.id.btn_bind)
    private TextView btn_bind;
    @ViewInject(R.id.phonecode)
    private EditText phonecode;
    @ViewInject(R.id.cb_agreement)
    private CheckBox cb_agreement;
    @ViewInject(R.id.jt_privacy)
    private TextView jt_privacy;
    @ViewInject(R.id.jt_clause)
    private TextView jt_clause;
    /**
     * When true, onDestroy logs the user out. It starts true, so leaving without a finished bind
     * drops the session. Only a successful member-info fetch or the abandon dialog's confirm
     * button sets it to false.
     */
    private boolean needToClearInfo = true;
    /**
     * Set for the whole bind chain so extra taps are ignored while requests are in flight. Only
     * the failure paths of the check, bind and third-party login steps set it back to false.
     */
    private final AtomicBoolean isBindClick = new AtomicBoolean(false);
    /**
     * Read from the intent; after a successful bind it decides whether the invite-code screen
     * opens.
     */
    private boolean showInputCode;
    private String strBindPhone;
    private User user;
    private int userId;
    private int platformFlag;
    private boolean isExist = false;
    /**
     * Length of the resend countdown in ticks; each tick is one second, so 120 disables the button
     * for about two minutes.
     */
    private int recLen_num = 120;
    /**
     * Ticks left in the running countdown; handlerTime decrements it and resets it to recLen_num
     * when it reaches zero.
     */
    private int recLen;
    private AutoLoginHintDialog autoLoginHintDialog;
    /**
     * Optional module_code extra; when it is non-empty, success goes to handleLoginSuccess instead
     * of the invite-code screen.
     */
    private String moduleCode;

    @Override
    protected void initEventAndData() {
        initview();
    }

    private boolean isLaunchModule() {
        return !TextUtils.isEmpty(moduleCode);
    }

    private void initview() {
        showInputCode = getIntent().getBooleanExtra("showInputCode", false);
        moduleCode = getIntent().getStringExtra("module_code");
        userHeaderText.setText("");
        user = User.getInstance();
        userId = user.getUserId();
        platformFlag = user.getPlatformFlag();
        ThirdPlatform.PlatformType.parseValue(platformFlag);
        // Validates the number only when the field loses focus; the toasts warn but block nothing,
        // and the typed value is cached in strBindPhone.
        bind_phone.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    strBindPhone = bind_phone.getText().toString().trim();
                    if (TextUtils.isEmpty(strBindPhone)) {
                        showToast("请输入手机号");
                    } else if (!Utils.isAllMobileNumber(strBindPhone)) {
                        showToast("手机号码格式不正确");
                    }
                }
            }
        });
        jt_privacy.setOnClickListener(view -> {
            startActivity(new Intent(context, UserAboutUsActivity.class).putExtra("type", 3));
            ClickTracker.trackViewOnClick(view);
        });
        jt_clause.setOnClickListener(view -> {
            startActivity(new Intent(context, UserAboutUsActivity.class).putExtra("type", 2));
            ClickTracker.trackViewOnClick(view);
        });
    }

    /**
     * 获取验证码
     */
    @Event(value = {R.id.tv_getphonecode})
    private void onClickGetPwd(View v) {
        // Only emptiness is checked here; format is checked only by the focus listener, and the
        // server check decides the rest.
        strBindPhone = bind_phone.getText().toString().trim();
        if (TextUtils.isEmpty(strBindPhone)) {
            showToast("请输入手机号");
        } else {
            isMobilePhoneExistBeforeGetCode(strBindPhone);
        }

    }

    private void startCountDown() {
        // Shows the full count right away and queues the first tick one second later. For example,
        // with 120 the label reads 120 at once and 119 after the first tick.
        recLen = recLen_num;
        Message msg = handlerTime.obtainMessage(1);
        handlerTime.sendMessageDelayed(msg, 1000);
        tv_getphonecode.setText(String.format("(%d)秒后重新获取", recLen));
        tv_getphonecode.setTextColor(Color.parseColor("#80C2C2C2"));
        // The button stays disabled until handlerTime counts recLen down to zero.
        tv_getphonecode.setClickable(false);
    }

    /**
     * 绑定
     */
    @Event(value = {R.id.btn_bind})
    private void onClickBind(View v) {
        // The agreement check comes before the guard, so an unchecked box leaves isBindClick
        // untouched and needs no reset.
        if (!cb_agreement.isChecked()) {
            ToastUtils.showToast("您尚未阅读并同意《用户协议》和《隐私政策》");
            return;
        }
        // compareAndSet lets only the first tap through; later taps return until a failure path
        // clears the flag.
        if (!isBindClick.compareAndSet(false, true)) return;
        String phone = bind_phone.getText().toString().trim();
        String smscode = phonecode.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            showToast("请输入手机号");
            // Each early return clears the guard it just took, or the button would stay dead.
            isBindClick.set(false);
            return;
        }
        if (TextUtils.isEmpty(smscode)) {
            showToast("请输入验证码");
            isBindClick.set(false);
            return;
        }
        hindKeyBoard();
        isMobilePhoneExistBeforeBind(phone, smscode);
    }

    /**
     * Hides the soft keyboard only when the input method is active and a focused view still has a
     * window token; HIDE_NOT_ALWAYS leaves a keyboard that was opened explicitly.
     */
    public void hindKeyBoard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive() && getCurrentFocus() != null) {
            if (getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(getCurrentFocus()
                        .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    /**
     * Sends the bind request with the userId and platformFlag cached in initview. On success, the
     * loading dialog and the guard are left as they are, because the chain goes on in
     * thirdPlatformLogin.
     */
    private void setBindPhone(String phone, String smscode) {
        Api.boundMobilephoneByDust(userId, platformFlag, phone, smscode, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String json) {
                Result result = JsonParser.getResult(json);
                if (result.isSuccess()) {
                    // The parsed bind response replaces the cached user, and the platform flag is
                    // copied back onto it.
                    user = JsonParser.thirdPlatformLogin(json);
                    user.setIsLogined(true);
                    user.setThirdPartyUser(true);
                    user.setPlatformFlag(platformFlag);
                    List<ThirdPlatform> bindthirdlist = user.getBindThirdPlatforms();
                    // Each branch logs in again for every bound platform whose type equals
                    // platformFlag, passing its openid as both openid and unionid. The literal
                    // types are 2 in the QQ branch, 1 in the WeiXin branch and 3 otherwise.
                    if (platformFlag == ThirdPlatform.PlatformType.QQ.value()) {
                        user.setIsQQLogin(true);
                        for (int i = 0; i < bindthirdlist.size(); i++) {
                            ThirdPlatform thirdplat = bindthirdlist.get(i);
                            if (thirdplat.getPlatformType().value() == platformFlag) {
                                thirdPlatformLogin("qq", thirdplat.getNickname(), user.getPhotoUrl(), 2, Integer.parseInt(user.getGender()), thirdplat.getOpenid(), thirdplat.getOpenid());
                            }
                        }
                    } else if (platformFlag == ThirdPlatform.PlatformType.WeiXin.value()) {
                        user.setIsWXLogin(true);
                        for (int i = 0; i < bindthirdlist.size(); i++) {
                            ThirdPlatform thirdplat = bindthirdlist.get(i);
                            if (thirdplat.getPlatformType().value() == platformFlag) {
                                thirdPlatformLogin("weChat", thirdplat.getNickname(), user.getPhotoUrl(), 1, Integer.parseInt(user.getGender()), thirdplat.getOpenid(), thirdplat.getOpenid());
                            }
                        }
                    } else {
                        // Platforms other than QQ and WeiXin clear both login flags before the
                        // login call.
                        user.setIsQQLogin(false);
                        user.setIsWXLogin(false);
                        for (int i = 0; i < bindthirdlist.size(); i++) {
                            ThirdPlatform thirdplat = bindthirdlist.get(i);
                            if (thirdplat.getPlatformType().value() == platformFlag) {
                                thirdPlatformLogin("weibo", thirdplat.getNickname(), user.getPhotoUrl(), 3, Integer.parseInt(user.getGender()), thirdplat.getOpenid(), thirdplat.getOpenid());
                            }
                        }
                    }
                } else {
                    showToast(result.getMsg());
                    dismissLoading();
                    isBindClick.set(false);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                showToast("绑定失败");
                dismissLoading();
                isBindClick.set(false);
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
     * The first listener cancels: it sets needToClearInfo so onDestroy logs out, then finishes.
     * The listener passed in is the retry action.
     */
    private void showAutoLoginHintDialog(View.OnClickListener listener) {
        AutoLoginHintDialog.showAutoLoginHintDialog(this, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                needToClearInfo = true;
                finish();
                ClickTracker.trackViewOnClick(v);
            }
        }, listener);
    }

    /**
     * Exchanges the third-party identity for tokens on the shared User instance, saves both
     * tokens, then hands the access token to getUserInfo.
     */
    private void thirdPlatformLogin(final String authType, final String nickname, final String headerimg, final int platformType, final int gender, final String openid, final String unionid) {
        Api.thirdPlatformLogin(authType, nickname, headerimg, platformType, gender, openid, unionid, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String json) {
                // A null body is sent through this callback's own onError, so it gets the same
                // retry dialog as a network failure.
                if (json == null) {
                    onError(new Throwable("登录失败"), false);
                    return;
                }
                Gson gson = new Gson();
                NewLoginBean bean = gson.fromJson(json, NewLoginBean.class);
                // Only suc == 1 counts as success; a null bean or any other value goes to onError.
                if (bean != null && bean.getSuc() == 1) {
                    User user = User.getInstance();
                    user.setIsLogined(true);
                    user.setThirdPartyUser(true);
                    if (platformType == ThirdPlatform.PlatformType.QQ.value()) {
                        user.setIsQQLogin(true);
                        LogUtil.e(TAG, "onSuccess:第三方登录 QQ");
                    } else if (platformType == ThirdPlatform.PlatformType.WeiXin.value()) {
                        user.setIsWXLogin(true);
                        LogUtil.e(TAG, "onSuccess:第三方登录 Wx");
                    }
                    user.setPlatformFlag(platformType);
                    String accessToken = bean.getData().getAccessToken();
                    SPUtils.put(context, "user_access_token_news_integration", accessToken); // 记录token
                    SPUtils.put(context, "user_refresh_token_news_integration", bean.getData().getRefreshToken());
                    getUserInfo(accessToken);
                } else {
                    onError(new Throwable("登录失败"), false);
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                dismissLoading();
                // Clears the bind guard before offering a retry, so the bind button works again if
                // the dialog is dismissed.
                isBindClick.set(false);
                showAutoLoginHintDialog(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showLoading("正在重新登录...");
                        // Retry repeats the call with the same captured arguments; the dialog
                        // shown on failure stays the same.
                        thirdPlatformLogin(authType, nickname, headerimg, platformType, gender, openid, unionid);
                        ClickTracker.trackViewOnClick(view);
                    }
                });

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
     * Fetches and stores the member profile, marks the login finished, and picks the next screen.
     */
    private void getUserInfo(String accessToken) {
        Api.getMemberInform(accessToken, new CallBack<String>() {

            @Override
            public void onSuccess(String json) {
                try {
                    // The raw response is stored only after its success flag is checked.
                    Result result = JsonParser.getResult(json);
                    if (result.isSuccess()) {
                        SPUtils.put(context, "user_information_news_integration", json);
                        com.zc.hubei_news.utils.ToastUtils.showToast("手机号绑定成功!");
                        user = JsonParser.memberLogin(json);
                        user.setIsLogined(true);
                        SharedUser sharedUser = new SharedUser(context);
                        sharedUser.writeUserInfo(user);
                        // The broadcast action is LOGIN_SUCCESS ("success"); the two bus posts
                        // that follow notify listeners of the other event systems.
                        sendBroadcast(new Intent(LOGIN_SUCCESS));

                        // 发送广播，更新用户信息
                        EventBus.getDefault().post(new LoginEvent(LoginEvent.LOGIN, "登录成功"));
                        LiveEventBus.get(UserMessageEvent.REFRESH_USER_LOGIN_STATE)
                                .post(new UserMessageEvent(UserMessageEvent.REFRESH_USER_LOGIN_SUC));
                        dismissLoading();
                        setResult(RESULT_OK);
                        // Cleared before finish so onDestroy keeps the session. If anything later
                        // in this block throws, the catch goes to onError, which sets it back to
                        // true.
                        needToClearInfo = false;
                        // The module launch path takes precedence, so the invite-code screen is
                        // never shown when moduleCode is set.
                        if (isLaunchModule()) {
                            handleLoginSuccess();
                            finish();
                            return;
                        }
                        // The invite-code screen opens only when the intent asked for it and the
                        // user has no inviter code yet.
                        if (showInputCode && TextUtils.isEmpty(user.getInviterInvitationCode())) {
                            // 展示填写邀请码界面
                            startActivity(new Intent(UserLoginBindPhoneActivity.this, InputCodeActivity.class));
                            finish();
                            return;
                        }
                        finish();
                    } else {
                        onError(new Throwable("登录失败"), false);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    onError(new Throwable("登录失败"), false);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                dismissLoading();
                // Restored to true so closing the retry dialog, or the screen, logs out the
                // half-finished session.
                needToClearInfo = true;
                showAutoLoginHintDialog(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showLoading("正在重新登录...");
                        // Retry reuses the saved access token and does not repeat the third-party
                        // login.
                        getUserInfo(accessToken);
                        ClickTracker.trackViewOnClick(view);
                    }
                });

            }

            @Override
            public void onFinished() {
            }
        });
    }

    /**
     * 点击事件：回退
     */
    @Event(value = {R.id.iv_backBtn})
    private void onBackClicked(View v) {
        onBackPressed();
    }

    /**
     * 获取验证码之前,检测手机号是否存在
     */
    private void isMobilePhoneExistBeforeGetCode(String phone) {
        // Gates sending the code on the server check for this phone and platformFlag. Both failure
        // paths only dismiss loading and toast, because this flow never takes the bind guard.
        showLoading("正在发送验证码...");
        Api.checkPhoneBindingThirdPlat(phone, platformFlag, new CallBack<String>() {
            @Override
            public void onSuccess(String json) {
                super.onSuccess(json);
                try {
                    Result result = JsonParser.getResult(json);
                    if (result.isSuccess()) {
                        getAuthCode(phone);
                    } else {
                        dismissLoading();
                        showToast(result.getMsg());
                    }
                } catch (Exception e) {
                    dismissLoading();
                    showToast("发送失败");
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                dismissLoading();
                showToast("发送失败");
            }
        });
    }

    /**
     * 绑定之前,检测手机号是否存在
     */
    private void isMobilePhoneExistBeforeBind(String phone, String smscode) {
        // Same check as before sending a code, but a success here goes on to setBindPhone with the
        // typed code. Every failure path also clears isBindClick.
        showLoading("正在绑定手机号...");
        Api.checkPhoneBindingThirdPlat(phone, platformFlag, new CallBack<String>() {
            @Override
            public void onSuccess(String json) {
                super.onSuccess(json);
                try {
                    Result result = JsonParser.getResult(json);
                    if (result.isSuccess()) {
                        setBindPhone(phone, smscode);
                    } else {
                        showToast(result.getMsg());
                        dismissLoading();
                        isBindClick.set(false);
                    }
                } catch (Exception e) {
                    showToast("绑定失败");
                    dismissLoading();
                    isBindClick.set(false);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                showToast("绑定失败");
                dismissLoading();
                isBindClick.set(false);
            }
        });
    }

    /**
     * 获取验证码
     */
    private void getAuthCode(String phone) {
        // The countdown starts only after the server reports success, so a failed send leaves the
        // button clickable.
        Api.getAuthCode(phone, ConfigKeep.getNodeCode(), new CallBack<String>() {
            @Override
            public void onSuccess(String json) {
                try {
                    Result result = JsonParser.getResult(json);
                    if (result.isSuccess()) {
                        startCountDown();
                        dismissLoading();
                        showToast("发送成功");
                    } else {
                        dismissLoading();
                        showToast(result.getMsg());
                    }
                } catch (Exception e) {
                    dismissLoading();
                    showToast("发送失败");
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                dismissLoading();
                showToast("发送失败");
            }
        });
    }

    /**
     * 等待时间
     */
    final Handler handlerTime = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // Example with 120: the first tick makes 119 and queues another. The 120th
                    // tick brings it to 0, so the else branch resets it and enables the button
                    // again.
                    recLen--;
                    if (recLen > 0) {
                        Message msg2 = handlerTime.obtainMessage(1);
                        handlerTime.sendMessageDelayed(msg2, 1000);
                        tv_getphonecode.setText(String.format("(%d)秒后重新获取", recLen));
                        tv_getphonecode.setTextColor(Color.parseColor("#80C2C2C2"));
                    } else {
                        recLen = recLen_num;
                        tv_getphonecode.setText("重新获取验证码");
                        tv_getphonecode.setTextColor(Color.parseColor("#80D14139"));
                        tv_getphonecode.setClickable(true);
                    }
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }

    };

    @Override
    protected void onDestroy() {
        // Logs out unless a successful bind or the abandon button cleared the flag.
        if (needToClearInfo) {
            User.logout(this);
        }
        // Removes any queued countdown tick so none reaches the views after destruction.
        handlerTime.removeCallbacksAndMessages(null);

        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Back never closes the screen directly; only the dialog's confirm button does.
        AbandonLoginHintDialog.showAbandonLoginHintDialog(this, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Set to false because this listener logs out itself; onDestroy then skips a
                // second logout.
                needToClearInfo = false;
                User.logout(UserLoginBindPhoneActivity.this);
                setResult(RESULT_CANCELED);
                finish();
                ClickTracker.trackViewOnClick(v);
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Staying on the screen keeps the default, so a later close still logs out.
                needToClearInfo = true;
                ClickTracker.trackViewOnClick(v);
            }
        });
    }

    private void handleLoginSuccess() {
        // Only this exact module code opens the points mall screen; any other non-empty code just
        // finishes.
        if ("10412".equals(moduleCode)) {
            TJJiFengProviderImplWrap.getInstance().launchJiFengShoppingMallActivity(this);
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_userlogin_bind_phone;
    }
}
