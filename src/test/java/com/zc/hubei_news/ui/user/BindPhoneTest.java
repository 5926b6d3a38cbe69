/*
 * Covers phone binding for members who sign in with a third-party platform account and for members
 * who registered by phone. weChatLogin sets the platform user the share SDK returns, accepts the
 * agreement, taps the login and returns the bind-phone screen opened next. Each test resets server
 * state first and clears the platform user afterwards, so no later test signs in with it. Binding
 * always runs in one order: type the phone, request a code, wait for the server to issue it, type
 * it, bind.
 */
package com.zc.hubei_news.ui.user;

import static com.zc.hubei_news.ui.user.LoginTest.tap;
import static com.zc.hubei_news.ui.user.LoginTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.CheckBox;

import com.tj.tjbase.bean.User;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zc.hubei_news.R;
import com.zc.hubei_news.testsupport.AppTest;
import com.zc.hubei_news.testsupport.Screens;
import com.zc.hubei_news.testsupport.TestUser;
import com.zc.hubei_news.testsupport.Wait;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import localserver.LocalServer;

public class BindPhoneTest extends AppTest {
    /**
     * An openid the reset server state already knows, as member 3 without a phone; other openids
     * such as wx-openid-new become new members.
     */
    static final String WX_OPENID = "wx-openid-0003";

    /**
     * Login screen -> WeChat, the WeChat SDK stand-in handing the user of that openid; a member
     * without a phone goes on to the bind-phone step, which this returns.
     */
    static UserLoginBindPhoneActivity weChatLogin(String openid) {
        UMShareAPI.setPlatformUser(SHARE_MEDIA.WEIXIN, openid, "微信用户", "");
        UserLoginActivity login = Screens.start(UserLoginActivity.class);
        ((CheckBox) login.findViewById(R.id.cb_agreement)).setChecked(true);
        tap(login, R.id.iv_wechat_login);
        // Both must hold: the user is stored as logged in and the login screen has closed.
        Wait.until("the WeChat login", () -> User.isAlreadyLogined() && login.isFinishing());
        return Screens.next(UserLoginBindPhoneActivity.class);
    }

    @Before
    public void seed() {
        LocalServer.reset();
    }

    @After
    public void noWeChatUser() {
        // Clears the platform user set by weChatLogin so later tests start without one.
        UMShareAPI.setPlatformUser(SHARE_MEDIA.WEIXIN, null, null, null);
    }

    /** A member without a phone binds one from the profile screen; app and server now hold it. */
    @Test
    public void memberWithoutPhoneBindsOneFromTheProfile() {
        weChatLogin(WX_OPENID);
        UserInfoActivity info = Screens.start(UserInfoActivity.class);
        tap(info, R.id.linear_bind_phone);
        UserBindPhoneActivity bind = Screens.next(UserBindPhoneActivity.class);
        type(bind, R.id.bind_phone, "13600000003");
        tap(bind, R.id.tv_getphonecode);
        // The code is read from the local server once it has issued one for this number, then
        // typed as a user would.
        Wait.until("the SMS code", () -> LocalServer.smsCode("13600000003") != null);
        type(bind, R.id.phonecode, LocalServer.smsCode("13600000003"));
        tap(bind, R.id.btn_bind);
        Wait.until("the bound phone", () -> "13600000003".equals(User.getInstance().getPhone()) && bind.isFinishing());
        // The id is still 3, so the phone was attached to the existing member instead of creating
        // one; the server's record for id 3 now holds it.
        assertEquals(3, User.getInstance().getUserId());
        assertTrue(LocalServer.state("user").contains("\"id\":3,\"mobilePhone\":\"13600000003\""));
    }

    @Test
    public void phoneMemberCannotRebindFromTheProfile() {
        TestUser.login();
        UserInfoActivity info = Screens.start(UserInfoActivity.class);
        tap(info, R.id.linear_bind_phone);
        // A phone-registered member gets only a toast; a null nextIntent shows no screen was
        // started.
        assertEquals("您是手机号码注册用户，不可修改手机绑定", ShadowToast.getTextOfLatestToast());
        assertNull(Screens.nextIntent());
    }

    /** A first WeChat sign-in has no phone: the login goes on to the bind-phone step, which finishes the sign-up. */
    @Test
    public void firstWeChatSignInBindsAPhone() {
        UserLoginBindPhoneActivity bind = weChatLogin("wx-openid-new");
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
        UserLoginBindPhoneActivity bind = weChatLogin("wx-openid-new");
        // Back asks for confirmation in a dialog, and its cancel button abandons the step, closing
        // the screen and logging the new member out.
        bind.onBackPressed();
        Screens.tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_cancel));
        assertTrue(bind.isFinishing());
        assertFalse(User.isAlreadyLogined());
    }
}
