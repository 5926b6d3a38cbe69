/*
 * Covers binding and unbinding third-party accounts against the local server, with the QQ user set
 * on UMShareAPI per test. Binding QQ goes from the info screen to the bind screen and checks the
 * button text, the nickname label and the openid stored by the server. A direct
 * ThirdPlatformLoginUtil call checks which QQ fields reach its callback. Unbinding WeChat checks
 * the toast, the server state and a freshly started bind screen. The @After hook clears the QQ
 * user so it does not carry into later tests.
 */
package com.zc.hubei_news.ui.user;

import static com.zc.hubei_news.ui.user.LoginTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.tj.basesharelibrary.ThirdPlatformLoginUtil;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zc.hubei_news.R;
import com.zc.hubei_news.testsupport.AppTest;
import com.zc.hubei_news.testsupport.Screens;
import com.zc.hubei_news.testsupport.TestUser;
import com.zc.hubei_news.testsupport.Wait;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import localserver.LocalServer;

public class ThirdPlatformBindTest extends AppTest {

    /** Profile -> third-party accounts -> bind QQ (the QQ SDK stand-in hands its user): the row shows it; the server keeps it. */
    @Test
    public void bindingQQShowsItBound() {
        // The avatar URL is left empty, because this test looks only at the openid and the
        // nickname.
        UMShareAPI.setPlatformUser(SHARE_MEDIA.QQ, "qq-openid-0001", "QQ本地用户", "");
        TestUser.login();
        UserInfoActivity info = Screens.start(UserInfoActivity.class);
        tap(info, R.id.bind_third_platform_layout);
        ThirdPlatformBindActivity bind = Screens.next(ThirdPlatformBindActivity.class);
        Wait.drainRequests(); // the rows as the server lists them, before the binding
        tap(bind, R.id.btn_bind_qq);
        // The QQ button switching to the unbind label marks the binding as done.
        Wait.until("the QQ row bound", () -> "解除绑定".equals(((TextView) bind.findViewById(R.id.btn_bind_qq)).getText().toString()));
        assertEquals("(QQ本地用户)", ((TextView) bind.findViewById(R.id.text_qq_nickname)).getText().toString());
        // The server record must hold platformFlag 2 next to the given openid.
        assertTrue(LocalServer.state("user").contains("\"platformFlag\":2,\"openid\":\"qq-openid-0001\""));
    }

    /** A QQ login hands on the user's avatar as the head image, and no sex when QQ sends none. */
    @Test
    public void qqLoginHandsTheAvatarAsTheHeadImage() {
        UMShareAPI.setPlatformUser(SHARE_MEDIA.QQ, "qq-openid-0001", "QQ本地用户", "https://media.example/img/qq-avatar.png");
        TestUser.login();
        ThirdPlatformBindActivity bind = Screens.start(ThirdPlatformBindActivity.class);
        // A three-slot array carries the openid, sex and head image out of the callback, because a
        // lambda can capture only effectively final locals.
        String[] profile = new String[3];
        new ThirdPlatformLoginUtil(bind, (platform, openId, nickname, sex, head) -> {
            profile[0] = openId;
            profile[1] = sex;
            profile[2] = head;
        }).thirdPlatformLogin(SHARE_MEDIA.QQ);
        // The callback can arrive later, so the test waits until the openid slot is filled.
        Wait.until("the QQ profile", () -> profile[0] != null);
        assertEquals("https://media.example/img/qq-avatar.png", profile[2]);
        // No sex was given for the QQ user, so the callback receives null.
        assertNull(profile[1]);
    }

    @After
    public void noQQUser() {
        UMShareAPI.setPlatformUser(SHARE_MEDIA.QQ, null, null, null);
    }

    /** Profile -> third-party accounts -> unbind WeChat: the row offers binding again; the server forgot it. */
    @Test
    public void unbindingWeChatFreesTheRow() {
        TestUser.login();
        UserInfoActivity info = Screens.start(UserInfoActivity.class);
        tap(info, R.id.bind_third_platform_layout);
        ThirdPlatformBindActivity bind = Screens.next(ThirdPlatformBindActivity.class);
        TextView weixin = bind.findViewById(R.id.btn_bind_weixin);
        // The seeded member starts with WeChat bound, and its nickname is shown in brackets.
        assertEquals("解除绑定", weixin.getText().toString());
        assertEquals("(微信本地用户)", ((TextView) bind.findViewById(R.id.text_weixin_nickname)).getText().toString());
        tap(bind, R.id.btn_bind_weixin);
        Wait.until("the unbinding", () -> "解绑成功".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(LocalServer.state("user").contains("wx-openid-0001"));
        // A newly started bind screen loads the rows again, so its offer to bind confirms that the
        // server stored the unbinding.
        ThirdPlatformBindActivity again = Screens.start(ThirdPlatformBindActivity.class);
        Wait.until("the row offering binding", () -> "立即绑定".equals(((TextView) again.findViewById(R.id.btn_bind_weixin)).getText().toString()));
    }
}
