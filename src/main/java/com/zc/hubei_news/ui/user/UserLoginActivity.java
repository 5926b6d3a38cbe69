/*
 * Logs the user in by SMS code, one-key login or a WeChat, QQ or Weibo account, and every path
 * ends in the shared loginCallback. The click handler checks the input and the agreement box
 * before handing off to LoginHelper. getAuthCode and startCountDown keep the code button disabled
 * while a request is pending and during the wait. On success the callback records analytics,
 * broadcasts the login on EventBus and LiveEventBus, and may open the phone-binding or
 * invitation-code page before returning RESULT_OK and finishing. The showInputCode flag read from
 * the launching intent is the only state carried between these steps.
 */
package com.zc.hubei_news.ui.user;

import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.quick.qt.analytics.autotrack.ClickTracker;
import com.tj.tjbase.bean.LoginEvent;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.bean.UserMessageEvent;
import com.tj.tjbase.common.ConfigKeep;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zc.hubei_news.R;
import com.zc.hubei_news.api.Api;
import com.zc.hubei_news.api.JsonParser;
import com.zc.hubei_news.bean.Result;
import com.zc.hubei_news.hepler.LoginHelper;
import com.zc.hubei_news.hepler.QianChuanBPHelper;
import com.zc.hubei_news.listener.CallBack;
import com.zc.hubei_news.ui.base.BaseActivityByDust;
import com.zc.hubei_news.utils.Utils;

import org.greenrobot.eventbus.EventBus;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 登录页：手机号 + 短信验证码登录（未注册的手机号由服务端注册），也可一键登录、第三方登录，
 * 或转到账号密码登录（UserLoginActivity2）。登录成功后 RESULT_OK 返回；
 * 第三方登录的账号没有手机号时先去绑定手机号，需要时再填写邀请码
 */
public class UserLoginActivity extends BaseActivityByDust {
    /**
     * Extra key read by initEventAndData and forwarded to UserLoginBindPhoneActivity, so the
     * invitation-code flag survives the binding step.
     */
    private static final String EXTRA_SHOW_INPUT_CODE = "showInputCode";
    /**
     * 重新获取验证码的等待秒数
     */
    private static final int CODE_WAIT_SECONDS = 60;

    @ViewInject(R.id.userHeaderText)
    private TextView userHeaderText;
    @ViewInject(R.id.et_login_phone)
    private EditText etPhone;
    @ViewInject(R.id.et_login_code)
    private EditText etCode;
    @ViewInject(R.id.tv_get_code)
    private TextView tvGetCode;
    @ViewInject(R.id.cb_agreement)
    private CheckBox cbAgreement;

    /**
     * Read once in initEventAndData and false when the extra is absent.
     */
    private boolean showInputCode;
    /**
     * Null until the first successful code request; onDestroy cancels it so onTick cannot update
     * views of a finished activity.
     */
    private CountDownTimer countDownTimer;

    /**
     * @param showInputCode 登录后是否提示填写邀请码
     */
    public static Intent getIntent(Context context, boolean showInputCode) {
        Intent intent = new Intent(context, UserLoginActivity.class);
        intent.putExtra(EXTRA_SHOW_INPUT_CODE, showInputCode);
        return intent;
    }

    public boolean isShowInputCode() {
        return showInputCode;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_userlogin;
    }

    @Override
    protected void initEventAndData() {
        // Defaults to false, so a start that did not go through getIntent(Context, boolean) never
        // leads to the invitation-code page.
        showInputCode = getIntent().getBooleanExtra(EXTRA_SHOW_INPUT_CODE, false);
        userHeaderText.setText("登录");
    }

    @Override
    protected void onDestroy() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    /**
     * Back, get-code, login, password login and the two document links bypass checkAgreement. Only
     * ids not matched earlier, which are the four quick-login icons, reach it, so tapping one with
     * the box unchecked just shows a toast.
     */
    @Event(value = {R.id.userHeaderBackIcon, R.id.tv_get_code, R.id.btn_login, R.id.tv_password_login,
            R.id.tv_user_agreement, R.id.tv_privacy, R.id.iv_one_key_login, R.id.iv_wechat_login,
            R.id.iv_qq_login, R.id.iv_weibo_login}, type = View.OnClickListener.class)
    private void onClick(View v) {
        int id = v.getId();
        if (id == R.id.userHeaderBackIcon) {
            finish();
        } else if (id == R.id.tv_get_code) {
            getAuthCode();
        } else if (id == R.id.btn_login) {
            loginBySmsCode();
        } else if (id == R.id.tv_password_login) {
            // Password login replaces this screen instead of stacking on it, because this activity
            // finishes right after starting it.
            startActivity(new Intent(this, UserLoginActivity2.class));
            finish();
        } else if (id == R.id.tv_user_agreement) {
            startActivity(new Intent(this, UserAboutUsActivity.class).putExtra("type", 2));
        } else if (id == R.id.tv_privacy) {
            startActivity(new Intent(this, UserAboutUsActivity.class).putExtra("type", 3));
        } else if (checkAgreement()) {
            // Each quick login reports its button click first, then shares loginCallback with the
            // SMS path.
            if (id == R.id.iv_one_key_login) {
                QianChuanBPHelper.loginButtonClick(LoginHelper.parseLoginMethod(LoginHelper.LOGIN_TYPE_ONE_KEY));
                LoginHelper.loginByOneKey(this, loginCallback);
            } else if (id == R.id.iv_wechat_login) {
                QianChuanBPHelper.loginButtonClick(LoginHelper.parseLoginMethod(LoginHelper.LOGIN_TYPE_THIRD_WEXIN));
                LoginHelper.loginByThird(this, SHARE_MEDIA.WEIXIN, loginCallback);
            } else if (id == R.id.iv_qq_login) {
                QianChuanBPHelper.loginButtonClick(LoginHelper.parseLoginMethod(LoginHelper.LOGIN_TYPE_THIRD_QQ));
                LoginHelper.loginByThird(this, SHARE_MEDIA.QQ, loginCallback);
            } else if (id == R.id.iv_weibo_login) {
                QianChuanBPHelper.loginButtonClick(LoginHelper.parseLoginMethod(LoginHelper.LOGIN_TYPE_THIRD_WEIBO));
                LoginHelper.loginByThird(this, SHARE_MEDIA.SINA, loginCallback);
            }
        }
        // Every click is tracked, including one rejected by checkAgreement.
        ClickTracker.trackViewOnClick(v);
    }

    private boolean checkAgreement() {
        if (!cbAgreement.isChecked()) {
            showToast("请先阅读并同意《用户协议》和《隐私政策》");
            return false;
        }
        return true;
    }

    /**
     * Empty input and a bad format each show their own toast; callers just return on false.
     */
    private boolean checkPhone(String phone) {
        if (TextUtils.isEmpty(phone)) {
            showToast("请输入手机号");
            return false;
        }
        if (!Utils.isAllMobileNumber(phone)) {
            showToast("手机号码格式不正确");
            return false;
        }
        return true;
    }

    /**
     * 获取短信验证码，成功后按钮倒计时
     */
    private void getAuthCode() {
        String phone = etPhone.getText().toString().trim();
        if (!checkPhone(phone)) {
            return;
        }
        // Disabled before the request so repeated taps cannot send several codes. Both failure
        // paths re-enable it, while success leaves it disabled until the countdown ends.
        tvGetCode.setEnabled(false);
        Api.getAuthCode(phone, ConfigKeep.getNodeCode(), new CallBack<String>() {
            @Override
            public void onSuccess(String result) {
                // A server-side rejection still arrives in onSuccess, so the Result flag decides
                // between starting the countdown and showing the server's message.
                Result r = JsonParser.getResult(result);
                if (r.isSuccess()) {
                    showToast("验证码已发送");
                    startCountDown();
                } else {
                    showToast(r.getMsg());
                    tvGetCode.setEnabled(true);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                showToast("获取验证码失败");
                tvGetCode.setEnabled(true);
            }
        });
    }

    private void startCountDown() {
        // Ticks once a second for 60000 ms. onTick shows whole seconds by integer division, so
        // 59400 ms left shows 59. onFinish restores the label and re-enables the button.
        countDownTimer = new CountDownTimer(CODE_WAIT_SECONDS * 1000L, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                tvGetCode.setText(String.format("(%d)秒后重新获取", millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
                tvGetCode.setText("获取验证码");
                tvGetCode.setEnabled(true);
            }
        }.start();
    }

    /**
     * Checks run in the order phone, code, agreement, and the first failure shows its toast and
     * stops. An unchecked agreement is therefore reported only once both fields pass.
     */
    private void loginBySmsCode() {
        String phone = etPhone.getText().toString().trim();
        String code = etCode.getText().toString().trim();
        if (!checkPhone(phone)) {
            return;
        }
        if (TextUtils.isEmpty(code)) {
            showToast("请输入验证码");
            return;
        }
        if (!checkAgreement()) {
            return;
        }
        QianChuanBPHelper.loginButtonClick(LoginHelper.parseLoginMethod(LoginHelper.LOGIN_TYPE_PHONE_SMS_CODE));
        LoginHelper.loginBySmsCode(this, phone, code, loginCallback);
    }

    /**
     * Shared by all login paths. The loginType passed back by LoginHelper selects the analytics
     * method, the LoginEvent kind and whether phone binding applies.
     */
    private final LoginHelper.OnLoginCallback loginCallback = new LoginHelper.OnLoginCallback() {
        @Override
        public void onSuccess(String accessToken, String refreshToken, int loginType, User user) {
            QianChuanBPHelper.loginSuccess(LoginHelper.parseLoginMethod(loginType), user.getUserId());
            showToast("登录成功");
            // Logins for which isThirdLogin is true post THIRD_PLATFORM_LOGIN; all others post
            // LOGIN.
            EventBus.getDefault().post(new LoginEvent(LoginHelper.isThirdLogin(loginType)
                    ? LoginEvent.THIRD_PLATFORM_LOGIN : LoginEvent.LOGIN, "登录成功"));
            LiveEventBus.get(UserMessageEvent.REFRESH_USER_LOGIN_STATE)
                    .post(new UserMessageEvent(UserMessageEvent.REFRESH_USER_LOGIN_SUC));
            // Binding takes priority: a third-party account with an empty phone goes to the bind
            // page with showInputCode forwarded, and InputCodeActivity is not opened here in that
            // case. It opens only when showInputCode is set and the inviter code is empty.
            if (LoginHelper.isThirdLogin(loginType) && TextUtils.isEmpty(user.getPhone())) {
                // 第三方账号先绑定手机号
                Intent intent = new Intent(UserLoginActivity.this, UserLoginBindPhoneActivity.class);
                intent.putExtra(EXTRA_SHOW_INPUT_CODE, showInputCode);
                startActivity(intent);
            } else if (showInputCode && TextUtils.isEmpty(user.getInviterInvitationCode())) {
                startActivity(new Intent(UserLoginActivity.this, InputCodeActivity.class));
            }
            // Runs on every success after any follow-up page is started, so the caller receives
            // RESULT_OK even while binding is still pending.
            setResult(RESULT_OK);
            finish();
        }

        @Override
        public void onFailure(int loginType, String msg) {
            // On failure the screen stays open for a retry, and the message is both tracked and
            // shown.
            QianChuanBPHelper.loginFailure(LoginHelper.parseLoginMethod(loginType), msg);
            showToast(msg);
        }
    };
}
