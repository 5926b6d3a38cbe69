package com.zc.hubei_news.ui.user;

import static com.zc.hubei_news.ui.user.LoginTest.tap;
import static com.zc.hubei_news.ui.user.LoginTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.tj.tjbase.bean.User;
import com.zc.hubei_news.R;
import com.zc.hubei_news.hepler.LoginHelper;
import com.zc.hubei_news.testsupport.AppTest;
import com.zc.hubei_news.testsupport.Screens;
import com.zc.hubei_news.testsupport.Wait;

import org.junit.Test;

import localserver.LocalServer;

public class BindPhoneTest extends AppTest {
    static final String WX_OPENID = "wx-openid-0003";

    /**
     * Signs the seed WeChat member (no phone) in the way the WeChat SDK's answer reaches the app:
     * LoginHelper.thirdPlatformLogin with the profile the SDK delivers (the SDK stand-in never
     * answers, so the test gives its answer), from the login screen.
     */
    static User weChatLogin(LoginHelper.OnLoginCallback callback) {
        UserLoginActivity screen = Screens.start(UserLoginActivity.class);
        LoginHelper.thirdPlatformLogin(screen, "weChat", "微信用户", "", LoginHelper.LOGIN_TYPE_THIRD_WEXIN, 2,
                WX_OPENID, WX_OPENID, callback);
        Wait.until("the WeChat login", User::isAlreadyLogined);
        return User.getInstance();
    }

    /** Job 54: a member without a phone binds one from the profile screen; app and server now hold it. */
    @Test
    public void memberWithoutPhoneBindsOneFromTheProfile() {
        weChatLogin(null);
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
}
