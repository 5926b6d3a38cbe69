/*
 * Binds a phone number to the signed-in user in two steps: a code request, then a submission of
 * the number and code. Requesting a code starts a 60-second countdown on the send button, driven
 * by `handlerTime` through `recLen`. Submitting calls `Api.bindUserPhone`. If `suc` is "1", it
 * loads the stored `User` from `SharedUser` and calls `completeUserInfoInBind`, which resends the
 * user's profile fields with the new phone. On that call's success the updated user is written
 * back locally and the activity finishes with `RESULT_OK`. Both requests share the progress dialog
 * `pd`, the `phone` field and the loaded `user`, so the profile call must run after the bind
 * succeeds.
 */
package com.zc.hubei_news.ui.user;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.tj.tjbase.bean.User;
import com.tj.tjbase.common.ConfigKeep;
import com.zc.hubei_news.R;
import com.zc.hubei_news.api.Api;
import com.zc.hubei_news.bean.SharedUser;
import com.zc.hubei_news.ui.base.BaseActivity;
import com.zc.hubei_news.utils.JSONObject;
import com.zc.hubei_news.utils.Utils;
import com.zc.hubei_news.utils.ViewUtils;

import org.json.JSONException;
import org.xutils.common.Callback.Cancelable;
import org.xutils.common.Callback.CancelledException;
import org.xutils.common.Callback.CommonCallback;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_modify_userphone)
public class UserModifyPhoneActivity extends BaseActivity {

    @ViewInject(R.id.title)
    private TextView title;
    @ViewInject(R.id.complete)
    private TextView complete;
    @ViewInject(R.id.input_code)
    private EditText input_code;
    @ViewInject(R.id.input_phone)
    private EditText input_phone;
    @ViewInject(R.id.send_code)
    private TextView send_code;

    /**
     * Created in `completeClick` and dismissed by whichever callback ends the bind-then-profile
     * chain, so `completeUserInfoInBind` relies on it already being set.
     */
    ProgressDialog pd;
    /**
     * `phone` is overwritten by every send-code or complete click; the value read in
     * `completeClick` is the one saved into the `User`.
     */
    private String phone, verifyCode;
    /**
     * `sharedUser` and `user` are filled only after the bind request returns `suc` "1";
     * `completeUserInfoInBind` reads `user`, so it has to be called after that point.
     */
    private SharedUser sharedUser;
    private User user;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    private void init() {
        title.setText("绑定手机号");
        ViewUtils.setColorToCurrentTheme(complete);
    }

    @Override
    protected void onDestroy() {
        // Dropping every pending message stops the countdown loop from touching `send_code` after
        // the activity is destroyed.
        handlerTime.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Event(R.id.btn_back)
    private void backOnclick(View v) {
        this.finish();
    }

    @Event(R.id.send_code)
    private void sendCodeOnclick(View v) {
        // Storing the number in the field is what gives `getVerificationCode` the number to send
        // the code to.
        phone = input_phone.getEditableText().toString();
        if (TextUtils.isEmpty(phone)) {
            showToast("手机号码不能为空!");
            return;
        }
        if (!Utils.isAllMobileNumber(phone)) {
            showToast("手机号码格式不正确");
            return;
        }
        // Countdown start: the button shows "(60)" now, and the first tick comes 1000 ms later
        // with `recLen` at 59. The sixtieth tick brings `recLen` to 0 and re-enables the button,
        // so it stays locked for about 60 seconds.
        recLen = 60;
        send_code.setClickable(false);
        Message delaymessage = handlerTime.obtainMessage(1);
        handlerTime.sendMessageDelayed(delaymessage, 1000);
        send_code.setText("(" + recLen + ")秒后重新获取");
        // The countdown starts before the request, so the button stays locked for the full period
        // whatever the request's outcome.
        getVerificationCode(ConfigKeep.getNodeCode());
    }

    @Event(R.id.complete)
    private void completeClick(View view) {
        // Both fields are read again here, so the submitted number can differ from the one the
        // code was sent to; only emptiness and `Utils.isAllMobileNumber` are checked on the
        // device.
        phone = input_phone.getEditableText().toString();
        verifyCode = input_code.getEditableText().toString();
        if (TextUtils.isEmpty(phone)) {
            showToast("手机号码不能为空!");
            return;
        }
        if (!Utils.isAllMobileNumber(phone)) {
            showToast("手机号码格式不正确!");
            return;
        }
        if (TextUtils.isEmpty(verifyCode)) {
            showToast("验证码不能为空!");
            return;
        }
        // Each click creates a new dialog and assigns it to `pd`, which the callbacks below
        // dismiss.
        pd = new ProgressDialog(UserModifyPhoneActivity.this);
        pd.setMessage("正在绑定，请稍后...");
        pd.show();
        Api.bindUserPhone(phone, verifyCode, new CommonCallback<String>() {

            @Override
            public void onError(Throwable arg0, boolean arg1) {
                // Network errors and cancellation only hide the dialog; no message is shown.
                pd.dismiss();
            }

            @Override
            public void onCancelled(CancelledException arg0) {
                pd.dismiss();
            }

            @Override
            public void onFinished() {
            }

            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject json = new JSONObject(response);
                    String suc = json.getString("suc");
                    String message = json.getString("message");
                    // On success the dialog is left showing on purpose; the profile request in
                    // `completeUserInfoInBind` dismisses it when it ends.
                    if ("1".equals(suc)) {
                        // The user is read fresh from local storage so the profile request sends
                        // the currently saved fields.
                        sharedUser = new SharedUser(UserModifyPhoneActivity.this);
                        user = sharedUser.readUserInfo();
                        completeUserInfoInBind();
                    } else {
                        pd.dismiss();
                        showToast(message);
                    }
                } catch (JSONException e1) {
                    e1.printStackTrace();
                    pd.dismiss();
                }
            }
        });
    }

    /**
     * Sends the stored profile back to the server with only the phone replaced; the numeric user
     * id becomes a string by concatenation. The returned `Cancelable` is ignored by
     * `completeClick`.
     */
    public Cancelable completeUserInfoInBind() {
        return Api.completeUserInfo(user.getUserId() + "", phone, user.getPassword(), user.getUsername(),
                user.getGender(), user.getPictureId(), user.getEmail(),
                user.getProvince(), user.getCity(), user.getCounty(), new CommonCallback<String>() {

                    @Override
                    public void onSuccess(String arg0) {
                        try {
                            JSONObject json = new JSONObject(arg0);
                            String suc = json.getString("suc");
                            String message = json.getString("message");
                            // Dismissing before the `suc` check means both outcomes end with the
                            // dialog hidden.
                            pd.dismiss();
                            if ("1".equals(suc)) {
                                showToast("绑定成功");
                                // The local copy changes only after the server confirms, then is
                                // persisted, so later reads of `SharedUser` see the new phone.
                                user.setPhone(phone);
                                sharedUser.writeUserInfo(user);
                                Intent it = new Intent();
                                it.putExtra("isBindSuc", true);
                                // The caller also gets isBindSuc = true in the intent.
                                setResult(RESULT_OK, it);
                                UserModifyPhoneActivity.this.finish();
                            } else {
                                // When `suc` is not "1" the activity stays open with both inputs
                                // intact, so the user can try again.
                                showToast(message);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            pd.dismiss();
                            showToast("绑定失败");
                        }
                    }

                    @Override
                    public void onError(Throwable arg0, boolean arg1) {
                        pd.dismiss();
                        showToast("绑定失败");
                    }

                    @Override
                    public void onCancelled(CancelledException arg0) {
                        pd.dismiss();
                        showToast("绑定失败");
                    }

                    @Override
                    public void onFinished() {
                    }
                });
    }

    private void getVerificationCode(String nodeCode) {
        // `nodeCode` comes from `ConfigKeep.getNodeCode()` in `sendCodeOnclick`. Errors show a
        // toast, while cancellation and parse failures are silent.
        Api.getAuthCode(phone, nodeCode, new CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject json = new JSONObject(result);
                    String suc = json.getString("suc");
                    String message = json.getString("message");

                    if ("1".equals(suc)) {
                        showToast("发送成功");
                    } else {
                        showToast(message);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFinished() {

            }

            @Override
            public void onError(Throwable arg0, boolean arg1) {
                showToast("发送失败");
            }

            @Override
            public void onCancelled(CancelledException arg0) {

            }
        });
    }

    /**
     * Shared by `sendCodeOnclick`, which sets it to 60, and `handlerTime`, which counts it down.
     */
    private int recLen;

    /**
     * The no-argument `Handler` binds to the looper of the thread building the activity, so ticks
     * run on that same thread and can update `send_code`.
     */
    final Handler handlerTime = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Only `what == 1` is sent, both from `sendCodeOnclick` and from this handler
                // re-posting itself every second.
                case 1:
                    recLen--;
                    if (recLen > 0) {
                        send_code.setClickable(false);
                        send_code.setText("(" + recLen + ")秒后重新获取");
                        Message m = handlerTime.obtainMessage(1);
                        handlerTime.sendMessageDelayed(m, 1000);
                    } else {
                        // Resetting to 60 here leaves the counter ready even though
                        // `sendCodeOnclick` also sets it before each new countdown.
                        recLen = 60;
                        send_code.setClickable(true);
                        send_code.setText("重新获取验证码");
                    }
                    break;
                default:
                    break;
            }
        }
    };
}
