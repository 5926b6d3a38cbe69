package com.zc.hubei_news.ui.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.CheckBox;
import android.widget.EditText;

import com.tj.tjbase.bean.User;
import com.zc.hubei_news.R;
import com.zc.hubei_news.testsupport.AppTest;
import com.zc.hubei_news.testsupport.Screens;
import com.zc.hubei_news.testsupport.TestUser;
import com.zc.hubei_news.testsupport.Wait;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import localserver.LocalServer;

public class LoginTest extends AppTest {
    private static final String NEW_PHONE = "13700000002";

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    @Before
    public void seed() {
        LocalServer.reset();
    }

    static void tap(Activity a, int id) {
        Screens.tap(a.findViewById(id));
    }

    /** Job 50: login screen -> password login -> register with SMS code and password -> logged in as the new member. */
    @Test
    public void registerWithCodeAndPasswordLogsIn() {
        UserLoginActivity login = Screens.start(UserLoginActivity.class);
        Screens.clickText(login, "密码登录");
        UserLoginActivity2 screen = Screens.next(UserLoginActivity2.class);
        tap(screen, R.id.btn_userregist);
        type(screen, R.id.userregist_phone, NEW_PHONE);
        tap(screen, R.id.userregist_getphonecode);
        Wait.until("the SMS code", () -> LocalServer.smsCode(NEW_PHONE) != null);
        type(screen, R.id.userregist_phonecode, LocalServer.smsCode(NEW_PHONE));
        type(screen, R.id.userregist_pwd, "pass5678");
        type(screen, R.id.userregist_pwdconfirm, "pass5678");
        tap(screen, R.id.btn_userregist2);
        Wait.until("the login after registering", User::isAlreadyLogined);
        assertEquals(NEW_PHONE, User.getInstance().getPhone());
        assertEquals("用户0002", User.getInstance().getUsername());
        assertTrue(LocalServer.state("user").contains("\"mobilePhone\":\"" + NEW_PHONE + "\""));
    }

    /** Job 51: one-key login where the carrier can't confirm the number: told so, still on the login screen, logged out. */
    @Test
    public void oneKeyLoginNotSupportedLeavesTheCodeLogin() {
        UserLoginActivity login = Screens.start(UserLoginActivity.class);
        ((CheckBox) login.findViewById(R.id.cb_agreement)).setChecked(true);
        tap(login, R.id.iv_one_key_login);
        Wait.until("the carrier's answer", () -> "当前网络环境不支持认证".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
        assertFalse(User.isAlreadyLogined());
        assertTrue(login.findViewById(R.id.btn_login).isShown());
    }

    /** Job 52: WeChat login where the WeChat client is absent: told to install it, still logged out. */
    @Test
    public void weChatLoginWithoutTheClientAsksToInstallIt() {
        UserLoginActivity login = Screens.start(UserLoginActivity.class);
        ((CheckBox) login.findViewById(R.id.cb_agreement)).setChecked(true);
        tap(login, R.id.iv_wechat_login);
        assertEquals("您目前未安装微信，请先下载并安装", ShadowToast.getTextOfLatestToast());
        assertFalse(User.isAlreadyLogined());
    }

    @Test
    public void wrongSmsCodeIsRefused() {
        UserLoginActivity login = Screens.start(UserLoginActivity.class);
        type(login, R.id.et_login_phone, TestUser.PHONE);
        tap(login, R.id.tv_get_code);
        Wait.until("the SMS code", () -> LocalServer.smsCode(TestUser.PHONE) != null);
        type(login, R.id.et_login_code, "000000".equals(LocalServer.smsCode(TestUser.PHONE)) ? "111111" : "000000");
        ((CheckBox) login.findViewById(R.id.cb_agreement)).setChecked(true);
        tap(login, R.id.btn_login);
        Wait.until("the refusal", () -> "验证码错误或已过期".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(User.isAlreadyLogined());
        assertFalse(login.isFinishing());
    }

    @Test
    public void wrongPasswordIsRefused() {
        UserLoginActivity2 screen = Screens.start(UserLoginActivity2.class);
        type(screen, R.id.userlogin_phone, TestUser.PHONE);
        type(screen, R.id.userlogin_pwd, "wrong-password");
        tap(screen, R.id.btn_userlogin);
        Wait.until("the refusal", () -> "手机号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(User.isAlreadyLogined());
    }

    @Test
    public void registeredPhoneCannotRegisterAgain() {
        UserLoginActivity2 screen = Screens.start(UserLoginActivity2.class);
        tap(screen, R.id.btn_userregist);
        type(screen, R.id.userregist_phone, TestUser.PHONE);
        tap(screen, R.id.userregist_getphonecode);
        Wait.until("the refusal", () -> "手机号码已被注册".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(LocalServer.smsCode(TestUser.PHONE));
    }
}
