/*
 * Resets a forgotten password with a phone number, an SMS code and a new password entered twice.
 * The get-code link sends the code request and, on success, runs a 60-second countdown that keeps
 * the link disabled; onDestroy cancels that countdown. Submit validates the fields in order, shows
 * a progress dialog, calls Api.userModifyPwd and closes the screen on success.
 */
package com.zc.hubei_news.ui.user;

import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.quick.qt.analytics.autotrack.ClickTracker;
import com.tj.tjbase.common.ConfigKeep;
import com.zc.hubei_news.R;
import com.zc.hubei_news.api.Api;
import com.zc.hubei_news.api.JsonParser;
import com.zc.hubei_news.bean.Result;
import com.zc.hubei_news.listener.CallBack;
import com.zc.hubei_news.ui.base.BaseActivityByDust;
import com.zc.hubei_news.utils.Utils;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 找回密码：手机号 + 短信验证码设置新密码
 */
public class UserForgetPwdActivity extends BaseActivityByDust {
    /**
     * Seconds the get-code link stays disabled after a code is sent.
     */
    private static final int CODE_WAIT_SECONDS = 60;

    @ViewInject(R.id.userHeaderText)
    private TextView userHeaderText;
    @ViewInject(R.id.et_forget_phone)
    private EditText etPhone;
    @ViewInject(R.id.et_forget_code)
    private EditText etCode;
    @ViewInject(R.id.et_forget_pwd)
    private EditText etPwd;
    @ViewInject(R.id.et_forget_pwd_confirm)
    private EditText etPwdConfirm;
    @ViewInject(R.id.tv_get_code)
    private TextView tvGetCode;

    /**
     * Created only after a successful code request; null until then.
     */
    private CountDownTimer countDownTimer;

    @Override
    protected int getLayout() {
        return R.layout.activity_user_forget_pwd;
    }

    @Override
    protected void initEventAndData() {
        userHeaderText.setText("找回密码");
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown so its callbacks do not touch the views of a destroyed activity.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    @Event(value = {R.id.userHeaderBackIcon, R.id.tv_get_code, R.id.btn_submit}, type = View.OnClickListener.class)
    private void onClick(View v) {
        int id = v.getId();
        if (id == R.id.userHeaderBackIcon) {
            finish();
        } else if (id == R.id.tv_get_code) {
            getAuthCode();
        } else if (id == R.id.btn_submit) {
            modifyPwd();
        }
        ClickTracker.trackViewOnClick(v);
    }

    /**
     * Shows the first problem found as a toast and returns false; an empty number is reported
     * before the format is checked.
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

    private void getAuthCode() {
        String phone = etPhone.getText().toString().trim();
        if (!checkPhone(phone)) {
            return;
        }
        // Disabled before the request so repeated taps cannot send more codes. Every failure path
        // below enables it again.
        tvGetCode.setEnabled(false);
        Api.getAuthCode(phone, ConfigKeep.getNodeCode(), new CallBack<String>() {
            @Override
            public void onSuccess(String result) {
                Result r = JsonParser.getResult(result);
                if (r.isSuccess()) {
                    showToast("验证码已发送");
                    // 60 * 1000L gives 60000 ms with a tick each second; the long literal keeps
                    // the product in long arithmetic.
                    countDownTimer = new CountDownTimer(CODE_WAIT_SECONDS * 1000L, 1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            // Integer division turns remaining milliseconds into whole seconds;
                            // for example, 42700 ms shows as (42).
                            tvGetCode.setText(String.format("(%d)秒后重新获取", millisUntilFinished / 1000));
                        }

                        @Override
                        public void onFinish() {
                            tvGetCode.setText("获取验证码");
                            tvGetCode.setEnabled(true);
                        }
                    }.start();
                } else {
                    // A rejection from the server shows its message and allows a new attempt at
                    // once.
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

    /**
     * Checks run in order and stop at the first failure: phone, then code, then new password, then
     * confirmation.
     */
    private void modifyPwd() {
        String phone = etPhone.getText().toString().trim();
        String code = etCode.getText().toString().trim();
        String pwd = etPwd.getText().toString().trim();
        String pwdConfirm = etPwdConfirm.getText().toString().trim();
        if (!checkPhone(phone)) {
            return;
        }
        if (TextUtils.isEmpty(code)) {
            showToast("请输入验证码");
            return;
        }
        if (TextUtils.isEmpty(pwd)) {
            showToast("请输入新密码");
            return;
        }
        // Both passwords are trimmed before comparing, so surrounding spaces are never part of the
        // submitted password.
        if (!pwd.equals(pwdConfirm)) {
            showToast("两次输入的密码不一致");
            return;
        }
        // The dialog stays up until onFinished dismisses it when the request completes.
        showDialog("正在提交...");
        Api.userModifyPwd(phone, pwd, code, new CallBack<String>() {
            @Override
            public void onSuccess(String result) {
                Result r = JsonParser.getResult(result);
                if (r.isSuccess()) {
                    showToast("密码已修改，请重新登录");
                    // Closes only on success; after a rejection or error the form stays filled so
                    // the user can retry.
                    finish();
                } else {
                    showToast(r.getMsg());
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                showToast("修改密码失败，请稍后重试");
            }

            @Override
            public void onFinished() {
                dismissDialog();
            }
        });
    }
}
