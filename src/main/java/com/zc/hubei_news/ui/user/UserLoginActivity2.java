/*
 * Runs a phone-number login and registration screen, plus QQ, Weibo and WeChat sign-in, as a
 * subclass of BaseActivityByDust supplying initEventAndData and getLayout. One layout holds both a
 * login panel and a registration panel, and the register button swaps the first for the second.
 * Phone login and registration go through Api callbacks. A successful login broadcasts
 * LOGIN_SUCCESS, saves the parsed User with SharedUser and closes the screen 200 ms later, and a
 * successful registration chains straight into that same login. QQ and Weibo sign-in collect an
 * openid, nickname, avatar and gender, then thirdPlatformLogin either saves the returned user or
 * hands those values to UserBindPhoneActivity.
 */
package com.zc.hubei_news.ui.user;

import android.Manifest;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.connect.UserInfo;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.tj.basesharelibrary.UMLoginUtil;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zc.hubei_news.R;
import com.zc.hubei_news.api.Api;
import com.zc.hubei_news.api.JsonParser;
import com.zc.hubei_news.bean.Result;
import com.zc.hubei_news.bean.SharedUser;
import com.tj.tjbase.bean.ThirdPlatform;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.common.ConfigKeep;
import com.zc.hubei_news.listener.CallBack;
import com.zc.hubei_news.ui.base.BaseActivityByDust;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.ui.handler.ThirdPlatformHandler;
import com.zc.hubei_news.utils.JSONObject;
import com.zc.hubei_news.utils.ToastUtils;
import com.zc.hubei_news.utils.Utils;
import com.zc.hubei_news.utils.ViewUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.Map;

import org.json.JSONException;
import org.xutils.common.Callback;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@Deprecated
public class UserLoginActivity2 extends BaseActivityByDust {

    /**
     * Only memberLogin sends this broadcast; the third-party paths in this class save the user
     * without sending it.
     */
    public static final String LOGIN_SUCCESS = "success"; // 注册登录成功广播

    private static final String TAG = UserLoginActivity2.class.getSimpleName();

    @ViewInject(R.id.userHeaderBackIcon)
    private ImageView userHeaderBackIcon; // 返回按钮

    @ViewInject(R.id.userHeaderText)
    private TextView userHeaderText; // 用户界面大标题

    @ViewInject(R.id.userAddressAdd)
    private TextView userAddressAdd; // 右上角添加按钮, 这里隐藏

    @ViewInject(R.id.activity_userlogin2)
    private LinearLayout activity_userlogin2; // 登录Layout

    @ViewInject(R.id.userlogin_phone)
    private EditText userlogin_phone; // 登录手机号码

    /**
     * Each *_value field is a trimmed snapshot of its EditText, refreshed when the matching button
     * is clicked rather than kept in sync while typing.
     */
    private String userlogin_phone_value; // 登录手机号码值

    @ViewInject(R.id.userlogin_pwd)
    private EditText userlogin_pwd; // 登录密码

    private String userlogin_pwd_value; // 登录密码值

    @ViewInject(R.id.btn_userlogin)
    private TextView btn_userlogin; // 登录按钮

    @ViewInject(R.id.btn_userregist)
    private TextView btn_userregist; // 注册按钮

    @ViewInject(R.id.activity_userregist)
    private LinearLayout activity_userregist; // 注册Layout

    @ViewInject(R.id.userregist_phone)
    private EditText userregist_phone; // 手机号码

    private String userregist_phone_value; // 手机号码值

    @ViewInject(R.id.userregist_pwd)
    private EditText userregist_pwd; // 密码

    private String userregist_pwd_value; // 密码值

    @ViewInject(R.id.userregist_pwdconfirm)
    private EditText userregist_pwdconfirm; // 确认密码

    private String userregist_pwdconfirm_value; // 确认密码值

    @ViewInject(R.id.userregist_phonecode)
    private EditText userregist_phonecode; // 手机验证码

    /**
     * memberRegister reads this field instead of taking it as a parameter, so the register branch
     * must fill it before calling memberRegister.
     */
    private String userregist_phonecode_value; // 手机验证码值

    @ViewInject(R.id.userregist_inviterInvitationCode)
    private EditText userregist_inviterInvitationCode;   //邀请码

    /**
     * The invitation code is passed to the server as typed, with no emptiness or format check, so
     * it is effectively optional here.
     */
    private String userregist_inviterInvitationCode_value; //邀请码

    @ViewInject(R.id.userregist_getphonecode)
    private TextView userregist_getphonecode; // 获取验证码

    @ViewInject(R.id.useterms)
    private TextView useterms; // 《政策协议》

    @ViewInject(R.id.btn_userregist2)
    private TextView btn_userregist2; // 确认注册按钮

    /**
     * Replaced on every QQ button tap by qqLogin; getQQUserInfo returns early while it is still
     * null or its session is invalid.
     */
    private Tencent mTencent;
    /**
     * Recreated on each memberLogin call and then used to persist the logged-in user.
     */
    private SharedUser shareUser;
    private User user;
    /**
     * Set to true when the server reports the typed registration number as available, false when
     * it reports it as taken.
     */
    private boolean isCurrentInputPhoneExist = false;
    /**
     * No method here reassigns it, so both the third-party login request and the bind-phone intent
     * carry its initial value.
     */
    private String weixinUnionid = "";
    /**
     * Holds the server's answer to whether the third-party account is already linked; true leads
     * to a direct login, false to the bind-phone screen.
     */
    private boolean isExist = false;


    @Override
    protected void initEventAndData() {
        // initView runs first because it configures injected views; the permission prompt follows
        // and does not block the form.
        initView();
        requestPermission();
    }

    /**
     * 请求相关权限
     */
    private void requestPermission() {
        // RxPermissions' request() emits a single Boolean, true only when camera and both storage
        // permissions are granted.
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions.request(
                Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        ).subscribe(new Observer<Boolean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Boolean aBoolean) {
                Log.e(TAG, "权限==" + aBoolean);
                // A denial only shows a toast; login and registration still work without these
                // permissions.
                if (!aBoolean) {
                    Toast.makeText(context, "权限被拒绝", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Throwable e) {
                Toast.makeText(context, "请开启相关权限", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onComplete() {

            }
        });
    }

    private void initView() {
        userHeaderText.setText("登录");
        userAddressAdd.setVisibility(View.GONE);

        //设置主题色
        ViewUtils.setColorToCurrentTheme(btn_userlogin);
        //检测手机号是否已存在
        userregist_phone.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The availability check fires when the registration phone field loses focus, not
                // while typing; empty or malformed numbers stop here with a toast and make no
                // network call.
                if (!hasFocus) {
                    userregist_phone_value = userregist_phone.getText().toString().trim();
                    if (TextUtils.isEmpty(userregist_phone_value)) {
                        showToast("请输入手机号");
                        return;
                    }
                    if (!Utils.isAllMobileNumber(userregist_phone_value)) {
                        showToast("手机号码格式不正确");
                        return;
                    }
                    showDialog("正在检测手机号是否已注册，请稍后...");
                    Api.isMobilePhoneExist(userregist_phone_value, new CallBack<String>() {
                        @Override
                        public void onSuccess(String result) {
                            try {
                                final Result r = JsonParser.getResult(result);
                                // A success result from this endpoint means the number is not yet
                                // registered, i.e. usable; this local isExist shadows the field of
                                // the same name.
                                boolean isExist = r.isSuccess();
                                if (isExist) {
                                    showToast("手机号码可用");
                                    isCurrentInputPhoneExist = true;
                                    // Caching the confirmed number lets the get-code button skip a
                                    // second server lookup for the same number.
                                    usablePhone = userregist_phone_value;
                                } else {
                                    showToast("手机号码已被注册");
                                    isCurrentInputPhoneExist = false;
                                    // Overwriting the cache means a later code request for this
                                    // number goes through the server check again.
                                    usablePhone = "0";
                                    userregist_phone.requestFocus();
                                }
                            } catch (Exception e) {
                                // A parse failure is only logged; onFinished still dismisses the
                                // dialog.
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFinished() {
                            dismissDialog();
                        }
                    });
                }
            }
        });

    }

    /**
     * Null until the first successful focus check, so the first code request for any number always
     * asks the server.
     */
    private String usablePhone;

    @Event(value = {R.id.userregist_getphonecode, R.id.btn_userlogin, R.id.btn_userregist, R.id.btn_userregist2,
            R.id.qq_login, R.id.weixin_login, R.id.sina_login, R.id.useterms
    }, type = View.OnClickListener.class)
    private void onLoginOrRegistClicked(View v) {
        // Dispatches every button bound by the @Event annotation above; ids not listed in a case
        // fall to default and do nothing.
        switch (v.getId()) {
            case R.id.btn_userlogin:
                userlogin_phone_value = userlogin_phone.getText().toString().trim();
                userlogin_pwd_value = userlogin_pwd.getText().toString().trim();
                if (TextUtils.isEmpty(userlogin_phone_value)) {
                    showToast("请输入手机号");
                    return;
                }
                if (TextUtils.isEmpty(userlogin_pwd_value)) {
                    showToast("请输入密码");
                    return;
                }
                // The format check comes after both emptiness checks, so an empty phone shows the
                // input prompt rather than the format error.
                if (!Utils.isAllMobileNumber(userlogin_phone_value)) {
                    showToast("手机号码格式不正确");
                    return;
                }
//                手机登录
                memberLogin(userlogin_phone_value, userlogin_pwd_value);
                break;

            case R.id.btn_userregist:
                // Switches the screen to registration mode; focusing the phone field means leaving
                // it later triggers the availability check.
                userHeaderText.setText("注册");
                activity_userlogin2.setVisibility(View.GONE);
                activity_userregist.setVisibility(View.VISIBLE);
                userregist_phone.requestFocus();
                break;

            case R.id.btn_userregist2:
                userregist_phone_value = userregist_phone.getText().toString().trim();
                userregist_pwd_value = userregist_pwd.getText().toString().trim();
                userregist_pwdconfirm_value = userregist_pwdconfirm.getText().toString().trim();
                userregist_phonecode_value = userregist_phonecode.getText().toString().trim();
                // Every field is read before any validation so the _value fields stay consistent
                // even when a check returns early.
                userregist_inviterInvitationCode_value = userregist_inviterInvitationCode.getText().toString().trim();

                if (TextUtils.isEmpty(userregist_phone_value)) {
                    showToast("请输入手机号");
                    return;
                }

                if (TextUtils.isEmpty(userregist_pwd_value)) {
                    showToast("请输入密码");
                    return;
                }

                if (TextUtils.isEmpty(userregist_pwdconfirm_value)) {
                    showToast("请输入确认密码");
                    return;
                }

                if (TextUtils.isEmpty(userregist_phonecode_value)) {
                    showToast("请输入验证码");
                    return;
                }

                if (!Utils.isAllMobileNumber(userregist_phone_value)) {
                    showToast("手机号码格式不正确");
                    return;
                }

                // Compares trimmed strings, so "abc " and "abc" count as matching passwords.
                if (!userregist_pwd_value.equals(userregist_pwdconfirm_value)) {
                    showToast("输入的两次密码不一致");
                    return;
                }

                // The verification and invitation codes reach memberRegister through their fields,
                // filled a few lines above.
                memberRegister(userregist_phone_value, userregist_pwd_value);

                break;
            case R.id.userregist_getphonecode:
//                获取校验码
                userregist_phone_value = userregist_phone.getText().toString().trim();
                if (TextUtils.isEmpty(userregist_phone_value)) {
                    showToast("请输入手机号");
                    return;
                }
                if (!Utils.isAllMobileNumber(userregist_phone_value)) {
                    showToast("手机号码格式不正确");
                    return;
                }
                // Fast path: a number already confirmed available by the focus listener starts the
                // countdown and requests the code without another lookup.
                if (userregist_phone_value.equals(usablePhone)) {
                    // Starts the countdown: the label shows "(60)" immediately, and the first tick
                    // arrives one second later and shows 59.
                    recLen = recLen_num;
                    Message msg2 = handlerTime.obtainMessage(1);
                    handlerTime.sendMessageDelayed(msg2, 1000);
                    userregist_getphonecode.setText("("+recLen+")"+"秒后重新获取");
                    // Disabling the button blocks repeat code requests until the countdown handler
                    // re-enables it.
                    userregist_getphonecode.setClickable(false);
                    getAuthCode();
                    return;
                }


                showDialog("请稍候...");
                Api.isMobilePhoneExist(userregist_phone_value, new CallBack<String>() {
                    @Override
                    public void onSuccess(String result) {
                        try {
                            final Result r = JsonParser.getResult(result);
                            // Same meaning as in the focus listener: success means the number is
                            // still free to register.
                            boolean isExist = r.isSuccess();
                            if (isExist) {
                                recLen = recLen_num;
                                Message msg2 = handlerTime.obtainMessage(1);
                                handlerTime.sendMessageDelayed(msg2, 1000);
                                userregist_getphonecode.setText("("+recLen+")"+"秒后重新获取");
                                userregist_getphonecode.setClickable(false);
                                getAuthCode();
                            } else {
                                // A taken number neither starts the countdown nor sends a code.
                                showToast("手机号码已被注册");
                                userregist_phone.requestFocus();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFinished() {
                        dismissDialog();
                    }
                });
                break;

            case R.id.useterms:
                // Opens the usage-terms page in the in-app web view via OpenHandler.
                OpenHandler.openWeb(this,"http://203.0.113.10:38084/zcxy/zcxy.html");
                break;
            case R.id.qq_login:
                qqLogin();
                break;

            case R.id.sina_login:
                showToast("加载中...");
                // The Weibo result arrives in authListener, which depends on onActivityResult
                // forwarding activity results to UMShareAPI.
                UMLoginUtil.doLogin(UserLoginActivity2.this,SHARE_MEDIA.SINA,authListener);
                break;
            case R.id.weixin_login:
                // WeChat login is delegated entirely to ThirdPlatformHandler, and this activity
                // finishes right away, so none of the WeChat result handling happens here.
                ThirdPlatformHandler thirdPlatformHandler = new ThirdPlatformHandler(this);
                thirdPlatformHandler.login(ThirdPlatform.PlatformType.WeiXin, null);
                finish();
                break;
            default:
                break;
        }

    }

    /**
     * Countdown length in seconds, since each tick is scheduled 1000 ms after the previous one.
     */
    private int recLen_num = 60; //跳动的时间设置
    private int recLen; //跳动的时间设置
    //计时器
    final Handler handlerTime = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                // Worked trace: starting at 60, ticks show 59, 58 … 1, and the tick that brings
                // recLen to 0 restores the label and clickability about 60 seconds after the tap.
                recLen--;
                if (recLen > 0) {
                    userregist_getphonecode.setText("(" + recLen + ")" + "秒后重新获取");
                    Message msg2 = handlerTime.obtainMessage(1);
                    handlerTime.sendMessageDelayed(msg2, 1000);
                } else {
                    // Resetting to recLen_num here is harmless because the click handler also sets
                    // recLen before every new countdown.
                    recLen = recLen_num;
                    userregist_getphonecode.setText("重新获取验证码");
                    userregist_getphonecode.setClickable(true);
                }
            }
            // Messages other than what == 1 skip the countdown logic and go straight to the
            // default handling.
            super.handleMessage(msg);
        }
    };


    /**
     * Receives Umeng authorization results; only SINA is handled on completion, while errors and
     * cancellations for any platform just show a toast.
     */
    UMAuthListener authListener = new UMAuthListener() {
        /**
         * @desc 授权开始的回调
         * @param platform 平台名称
         */
        @Override
        public void onStart(SHARE_MEDIA platform) {
            Log.e("UmengAuth:", "onStart");

        }

        /**
         * @desc 授权成功的回调
         * @param platform 平台名称
         * @param action 行为序号，开发者用不上
         * @param data 用户资料返回
         */
        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            Log.e("UmengAuth:","onComplete");
            // Platforms other than SINA complete with only the log line.
            switch (platform) {
                case SINA:
                    getWeiBoUserInfo(data);
                    break;
            }
        }

        /**
         * @desc 授权失败的回调
         * @param platform 平台名称
         * @param action 行为序号，开发者用不上
         * @param t 错误原因
         */
        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            Log.e("UmengAuth:","onError");
            showToast("授权登录失败");

        }

        /**
         * @desc 授权取消的回调
         * @param platform 平台名称
         * @param action 行为序号，开发者用不上
         */
        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            Log.e("UmengAuth:","onCancel");
            showToast("授权登录取消");
        }
    };

    /**
     * 注册
     */
    private void memberRegister(String mobile_phone, String mobile_pwd) {
        // The node code from ConfigKeep is sent with every registration, alongside the
        // verification and invitation codes.
        String nodeCode = ConfigKeep.getNodeCode();  // 点号
        showDialog("正在注册，请稍候...");
        Api.memberRegister(mobile_phone, mobile_pwd, nodeCode, userregist_phonecode_value,userregist_inviterInvitationCode_value, new CallBack<String>() {
            @Override
            public void onSuccess(String result) {
                dismissDialog();
                // An empty response body shows nothing; the dialog has already been dismissed
                // above.
                if (!TextUtils.isEmpty(result)) {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        String suc = jsonObject.getString("suc");
                        String message = jsonObject.getString("message");
                        // Registration succeeded only when "suc" is the string "1"; any other
                        // value shows the server's message instead.
                        if ("1".equals(suc)) {
                            showToast("注册成功");
                            ToastUtils.showToastCustom(context.getString(R.string.register_success), JsonParser.getPoints(result));
                            // Registration ends by logging in with the same credentials, so a
                            // successful sign-up closes the screen through memberLogin.
                            memberLogin(mobile_phone, mobile_pwd);
                        } else {
                            showToast(message);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // A parse failure in the response falls into this catch and asks the user
                        // to retry.
                        showToast("注册异常，请稍后重试");
                    }
                }
            }

            @Override
            public void onFinished() {
                dismissDialog();
            }
        });
    }

    /**
     * 手机号登录
     */
    private void memberLogin(String userPhone, String userPassword) {
        shareUser = new SharedUser(this);
        showDialog("正在登录，请稍候...");
        Api.memberLogin(userPhone, userPassword, new CallBack<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    Result r = JsonParser.getResult(result);
                    if (r.isSuccess()) {
                        // 发送广播
                        Intent intent = new Intent(LOGIN_SUCCESS);
                        sendBroadcast(intent);
                        showToast("登录成功");

                        ToastUtils.showToastCustom(context.getString(R.string.login_success), JsonParser.getPoints(result));
                        user = JsonParser.memberLogin(result);
                        // Marks the account as a logged-in phone user, not a third-party one,
                        // before persisting it.
                        user.setIsLogined(true);
                        user.setThirdPartyUser(false);
                        shareUser.writeUserInfo(user);
                        // The screen closes 200 ms after a successful login instead of
                        // immediately.
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                finish();
                            }
                        }, 200);

                    } else {
                        // A failed login keeps the screen open and shows the server's message.
                        showToast(r.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFinished() {
                dismissDialog();
            }
        });
    }


    /**
     * 获取校验码
     */
    private void getAuthCode() {
        // The target number comes from userregist_phone_value, which the get-code branch sets just
        // before calling here.
        String nodeCode = ConfigKeep.getNodeCode(); // 点号
        // No onFinished override and no dialog here; the countdown already started before this
        // request.
        Api.getAuthCode(userregist_phone_value, nodeCode, new CallBack<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    Result r = JsonParser.getResult(result);
                    if (r.isSuccess()) {
                        showToast("发送成功");
                    } else {
                        showToast(r.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    @Event(value = R.id.userHeaderBackIcon, type = View.OnClickListener.class)
    private void onBackClicked(View v) {
        finish();
    }

    @Event(value = R.id.userlogin_forgetpwd, type = View.OnClickListener.class)
    private void onClickForgetPwd(View v) {

        Intent intent = new Intent();
        intent.setClass(UserLoginActivity2.this, UserForgetPwdActivity.class);
        startActivity(intent);

    }


    @Override
    protected int getLayout() {
        return R.layout.activity_userlogin1;
    }


    //qq登录相关代码
    /**
     * qq登录
     */
    private void qqLogin() {
        Log.e(TAG, "qqLogin -->打开QQ授权登录");
        // A fresh Tencent instance is created per tap, and logging out first clears any earlier QQ
        // session so login prompts for authorization again.
        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", getApplicationContext());
        mTencent.logout(this);
        // The "all" scope is requested; on completion the profile is fetched with the token from
        // this session.
        mTencent.login(this, "all", new IUiListener() {
            @Override
            public void onComplete(Object o) {
                Log.e(TAG, "qqLogin --> onComplete");
                getQQUserInfo();
            }

            @Override
            public void onError(UiError uiError) {
                showToast("QQ授权失败");
            }

            @Override
            public void onCancel() {
                showToast("取消QQ授权");
            }
        });
    }

    /**
     * 获取QQ用户信息
     */
    private void getQQUserInfo() {
        if (mTencent == null || !mTencent.isSessionValid()) {
            return;
        }
        showProgressDialog("加载信息,请稍候...");
        IUiListener listener = new IUiListener() {
            @Override
            public void onComplete(Object o) {
                try {
                    dismissProgressDialog();
                    JSONObject json = new JSONObject(o.toString());
                    // The presence of "nickname" is taken as a successful profile response;
                    // without it the login is reported as failed.
                    if (json.has("nickname")) {
                        String openid = mTencent.getOpenId();
                        String nickname = json.getString("nickname");
                        String token = mTencent.getAccessToken();
                        long expires = mTencent.getExpiresIn();
                        String urlhead = json.getString("figureurl_qq_2");
                        // The gender text is mapped through User.Sex.parse to the integer code the
                        // login API and bind screen expect.
                        String gender = json.getString("gender");   // 性别 ： 男|女
                        thirdPlatformLogin(openid, nickname, urlhead, User.Sex.parse(gender).value(), ConfigKeep.getNodeCode(), ThirdPlatform.PlatformType.QQ);
                    } else {
                        showToast("登录失败");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    showToast("登录失败");
                }
            }

            @Override
            public void onError(UiError uiError) {
                dismissProgressDialog();
            }

            @Override
            public void onCancel() {
                dismissProgressDialog();
            }
        };
        // UserInfo uses the QQ token from the session validated at the top of this method.
        UserInfo info = new UserInfo(this, mTencent.getQQToken());
        info.getUserInfo(listener);
    }

    /**
     * 第三方平台登录
     */
    private void thirdPlatformLogin(final String openid, final String nickname, final String headerimg, final int gender, final String nodeCode,
                                    final ThirdPlatform.PlatformType platformType) {
        // QQ and Weibo sign-in both end here; platformType tells the server which platform the
        // openid belongs to.
        Api.thirdPlatformLoginNews(openid, weixinUnionid, nodeCode, platformType, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // A null response returns before the dialog dismissal and result parsing below.
                if (result == null) {
                    return;
                }
                dismissDialog();
                Result r = JsonParser.getResult(result);
                if (r.isSuccess()) {
                    // The server reports whether this openid is already linked to an account; that
                    // flag chooses between direct login and the bind-phone screen.
                    isExist = JsonParser.isThirdPlatformIsExist(result);
                    if (isExist) {
                        // The User instance returned here is not kept; the user saved below is the
                        // one parsed from the response.
                        User.getInstance();
                        User user = JsonParser.thirdPlatformLogin(result);
                        user.setIsLogined(true);
                        user.setThirdPartyUser(true);
                        user.setIsQQLogin(true);
                        new SharedUser(UserLoginActivity2.this).writeUserInfo(user);
                        ToastUtils.showToastCustom(context.getString(R.string.login_success), JsonParser.getPoints(result));
                    } else {
                        // An unlinked account gets every profile value the bind screen needs to
                        // create the link, together with the server's message as a toast.
                        Intent intent = new Intent(context, UserBindPhoneActivity.class);
                        intent.putExtra("gender", gender);
                        intent.putExtra("nickname", nickname);
                        intent.putExtra("weixinUnionid", weixinUnionid);
                        intent.putExtra("headerimg", headerimg);
                        intent.putExtra("openid", openid);
                        intent.putExtra("nodeCode", nodeCode);
                        // The platform travels as its integer value rather than the enum.
                        intent.putExtra("platformFlag", platformType.value());
                        context.startActivity(intent);
                        ToastUtils.showToast(r.getMsg());
                    }
                } else
                    ToastUtils.showToast(r.getMsg());
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ex.printStackTrace();
                showToast("登录失败");
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {
                // onFinished runs after success or error, so the screen closes 200 ms later
                // whatever the outcome, including after starting the bind screen.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        finish();
                    }
                }, 200);
            }
        });
    }


    /**
     * 授权回调
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarding the result lets UMShareAPI finish the Weibo authorization and call
        // authListener.
        UMShareAPI.get(UserLoginActivity2.this).onActivityResult(requestCode, resultCode, data);
    }

    public void getWeiBoUserInfo(Map<String, String> data){

        // Keys follow Umeng's Weibo profile map; a missing key yields null, which is passed on
        // unchanged.
        String openid = data.get("uid");   //(uid)
        String nickname = data.get("screen_name");//(screen_name)
        String urlhead = data.get("avatar_large");//(avatar_large)
        String gender = data.get("gender");//(gender)
        thirdPlatformLogin(openid, nickname, urlhead, User.Sex.parse(gender).value(), ConfigKeep.getNodeCode(), ThirdPlatform.PlatformType.Weibo);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing pending messages stops countdown ticks from touching views after the activity
        // is destroyed, and release frees UMShareAPI's resources for this activity.
        handlerTime.removeCallbacksAndMessages(null);
        UMShareAPI.get(UserLoginActivity2.this).release();
    }
}
