/*
 * The last step of a third-party sign-up, where the user chooses a password. Profile and
 * verification data arrive as Intent extras and are kept in fields. The submit handler checks that
 * both password fields are non-empty and match, then submitInfoPws sends everything to
 * Api.thirdPlatformSetPassword. On success the reply is parsed into a User, marked logged in and
 * third-party with a QQ or WeChat flag, and saved through SharedUser. A toast with points is then
 * shown and the page closes.
 */
package com.zc.hubei_news.ui.user;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.tj.tjbase.bean.ThirdPlatform;
import com.tj.tjbase.bean.User;
import com.zc.hubei_news.R;
import com.zc.hubei_news.api.Api;
import com.zc.hubei_news.api.JsonParser;
import com.zc.hubei_news.bean.Result;
import com.zc.hubei_news.bean.SharedUser;
import com.zc.hubei_news.ui.base.BaseActivityByDust;
import com.zc.hubei_news.utils.ToastUtils;
import com.zc.hubei_news.utils.ViewUtils;

import org.xutils.common.Callback;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

public class UserSettingPswActivity extends BaseActivityByDust {

    @ViewInject(R.id.userHeaderText)
    private TextView userHeaderText;
    @ViewInject(R.id.btn_submit)
    private TextView btn_submit;
    @ViewInject(R.id.pwdconfirm)
    private EditText pwdconfirm;
    @ViewInject(R.id.et_set_pwd)
    private EditText et_set_pwd;

    /**
     * Filled once in initEventAndData and passed to the API unchanged; this screen never edits
     * them.
     */
    private String nickname; // 昵称
    private int gender; // 性别
    private String mobilephone;// 手机号
    private String authCode;//手机验证码
    private String weixinUnionid;
    private String headerimg; // 头像
    private String openid;
    private String nodeCode;
    private int platformFlag; // QQ和微信第三方标识
    private String invitationCodeStr;

    @Override
    protected int getLayout() {
        return R.layout.activity_user_setting_psw;
    }

    @Override
    protected void initEventAndData() {
        userHeaderText.setText("设置密码");
        nickname = getIntent().getStringExtra("nickname");
        // gender and platformFlag fall back to 0 when the extra is absent.
        gender = getIntent().getIntExtra("gender", 0);
        mobilephone = getIntent().getStringExtra("mobilephone");
        authCode = getIntent().getStringExtra("authCode");
        weixinUnionid = getIntent().getStringExtra("weixinUnionid");
        headerimg = getIntent().getStringExtra("headerimg");
        openid = getIntent().getStringExtra("openid");
        nodeCode = getIntent().getStringExtra("nodeCode");
        platformFlag = getIntent().getIntExtra("platformFlag", 0);
        invitationCodeStr = getIntent().getStringExtra("invitationCode");
        ViewUtils.setColorToCurrentTheme(btn_submit);
    }

    @Event(value = R.id.btn_submit)
    private void onClickSubmit(View view) {

        // Both values are trimmed, so spaces-only input counts as empty and surrounding spaces are
        // ignored in the comparison. The trimmed password is what gets sent.
        String pwd = et_set_pwd.getText().toString().trim();
        String pwConfilm = pwdconfirm.getText().toString().trim();
        // Only the first field is tested for emptiness. An empty confirmation field still fails
        // the equality check below unless both are empty.
        if (TextUtils.isEmpty(pwd)) {
            showToast("请输入确认密码");
            return;
        }
        if (!pwd.equals(pwConfilm)) {
            showToast("输入的两次密码不一致");
            return;
        }

        submitInfoPws(pwd);

    }

    /**
     * 设置密码后提交
     */
    private void submitInfoPws(String pswStr) {

        Callback.CommonCallback commonCallback = new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Result login_results = JsonParser.getResult(result);
                if (login_results.isSuccess()) {
                    // 保存用户信息
                    User user = User.getInstance();
                    // The user saved below is the one parsed from the reply, not the object
                    // returned by getInstance.
                    user = JsonParser.thirdPlatformLogin(result);
                    user.setIsLogined(true);
                    user.setThirdPartyUser(true);

                    // If platformFlag matches neither QQ nor WeChat, for example the default 0
                    // when the extra is missing, neither login flag is set.
                    if (platformFlag == ThirdPlatform.PlatformType.QQ.value()) {
                        user.setIsQQLogin(true);
                    } else if (platformFlag == ThirdPlatform.PlatformType.WeiXin.value()) {
                        user.setIsWXLogin(true);
                    }

                    SharedUser sharedUser = new SharedUser(context);
                    // Saved before finish(), so screens shown after this one can read the
                    // logged-in user.
                    sharedUser.writeUserInfo(user);

                    ToastUtils.showToastCustom(context.getString(R.string.login_success),
                            JsonParser.getPoints(result));

                    finish();
                } else {
                    // A server-side failure shows the server's own message and keeps the page open
                    // for another try.
                    showToast(login_results.getMsg());
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                showToast("设置密码失败，请稍后重试");
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {
            }
        };

        Api.thirdPlatformSetPassword(gender, nickname, weixinUnionid, headerimg,
                mobilephone, openid, nodeCode, authCode, pswStr, platformFlag, invitationCodeStr, commonCallback);


    }

    @Event(value = R.id.userHeaderBackIcon)
    private void onBackClicked(View view) {
        finish();
    }
}
