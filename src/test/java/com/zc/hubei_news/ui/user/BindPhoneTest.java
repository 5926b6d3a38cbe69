package com.zc.hubei_news.ui.user;

import static com.zc.hubei_news.ui.user.LoginTest.tap;
import static com.zc.hubei_news.ui.user.LoginTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.CheckBox;

import com.tj.tjbase.bean.User;
import com.zc.hubei_news.R;
import com.zc.hubei_news.hepler.LoginHelper;
import com.zc.hubei_news.testsupport.AppTest;
import com.zc.hubei_news.testsupport.Screens;
import com.zc.hubei_news.testsupport.TestUser;
import com.zc.hubei_news.testsupport.Wait;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import localserver.LocalServer;

public class BindPhoneTest extends AppTest {
    static final String WX_OPENID = "wx-openid-0003";

    /**
     * Signs the seed WeChat member (no phone) in the way the WeChat SDK's answer reaches the app:
     * LoginHelper.thirdPlatformLogin with the profile the SDK delivers (the SDK stand-in never
     * answers, so the test gives its answer), from the login screen.
     */
    static User weChatLogin(UserLoginActivity screen, String openid, LoginHelper.OnLoginCallback callback) {
        LoginHelper.thirdPlatformLogin(screen, "weChat", "微信用户", "", LoginHelper.LOGIN_TYPE_THIRD_WEXIN, 2,
                openid, openid, callback);
        Wait.until("the WeChat login", User::isAlreadyLogined);
        return User.getInstance();
    }

    /** The login screen's own callback, which the SDK's answer reaches through LoginHelper. */
    static LoginHelper.OnLoginCallback loginCallback(UserLoginActivity screen) {
        try {
            java.lang.reflect.Field f = UserLoginActivity.class.getDeclaredField("loginCallback");
            f.setAccessible(true);
            return (LoginHelper.OnLoginCallback) f.get(screen);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @Before
    public void seed() {
        LocalServer.reset();
    }

    /** Job 54: a member without a phone binds one from the profile screen; app and server now hold it. */
    @Test
    public void memberWithoutPhoneBindsOneFromTheProfile() {
        weChatLogin(Screens.start(UserLoginActivity.class), WX_OPENID, null);
        UserInfoActivity info = Screens.start(UserInfoActivity.class);
        tap(info, R.id.linear_bind_phone);
        UserBindPhoneActivity bind = Screens.next(UserBindPhoneActivity.class);
        type(bind, R.id.bind_phone, "13600000003");
        tap(bind, R.id.tv_getphonecode);
        Wait.until("the SMS code", () -> LocalServer.smsCode("13600000003") != null);
        type(bind, R.id.phonecode, LocalServer.smsCode("13600000003"));
        tap(bind, R.id.btn_bind);
        Wait.until("the bound phone", () -> "13600000003".equals(User.getInstance().getPhone()) && bind.isFinishing());
        assertEquals(3, User.getInstance().getUserId());
        assertTrue(LocalServer.state("user").contains("\"id\":3,\"mobilePhone\":\"13600000003\""));
    }

    @Test
    public void phoneMemberCannotRebindFromTheProfile() {
        TestUser.login();
        UserInfoActivity info = Screens.start(UserInfoActivity.class);
        tap(info, R.id.linear_bind_phone);
        assertEquals("您是手机号码注册用户，不可修改手机绑定", ShadowToast.getTextOfLatestToast());
        assertNull(Screens.nextIntent());
    }

    /** A first WeChat sign-in has no phone: the login goes on to the bind-phone step, which finishes the sign-up. */
    @Test
    public void firstWeChatSignInBindsAPhone() {
        UserLoginActivity login = Screens.start(UserLoginActivity.class);
        weChatLogin(login, "wx-openid-new", loginCallback(login));
        UserLoginBindPhoneActivity bind = Screens.next(UserLoginBindPhoneActivity.class);
        type(bind, R.id.bind_phone, "13500000005");
        tap(bind, R.id.tv_getphonecode);
        Wait.until("the SMS code", () -> LocalServer.smsCode("13500000005") != null);
        type(bind, R.id.phonecode, LocalServer.smsCode("13500000005"));
        ((CheckBox) bind.findViewById(R.id.cb_agreement)).setChecked(true);
        tap(bind, R.id.btn_bind);
        Wait.until("the finished sign-up", bind::isFinishing);
        assertEquals("13500000005", User.getInstance().getPhone());
        assertTrue(User.isAlreadyLogined());
        assertTrue(LocalServer.state("user").contains("\"mobilePhone\":\"13500000005\""));
    }

    /** Leaving the bind-phone step unfinished logs the new WeChat member out again. */
    @Test
    public void abandonedSignUpLogsOut() {
        UserLoginActivity login = Screens.start(UserLoginActivity.class);
        weChatLogin(login, "wx-openid-new", loginCallback(login));
        UserLoginBindPhoneActivity bind = Screens.next(UserLoginBindPhoneActivity.class);
        bind.onBackPressed();
        Screens.tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_cancel));
        assertTrue(bind.isFinishing());
        assertFalse(User.isAlreadyLogined());
    }
}
