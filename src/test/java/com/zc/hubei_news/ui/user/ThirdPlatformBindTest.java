package com.zc.hubei_news.ui.user;

import static com.zc.hubei_news.ui.user.LoginTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.TextView;

import com.zc.hubei_news.R;
import com.zc.hubei_news.testsupport.AppTest;
import com.zc.hubei_news.testsupport.Screens;
import com.zc.hubei_news.testsupport.TestUser;
import com.zc.hubei_news.testsupport.Wait;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import localserver.LocalServer;

public class ThirdPlatformBindTest extends AppTest {

    /** Job 57: profile -> third-party accounts -> unbind WeChat: the row offers binding again; the server forgot it. */
    @Test
    public void unbindingWeChatFreesTheRow() {
        TestUser.login();
        UserInfoActivity info = Screens.start(UserInfoActivity.class);
        tap(info, R.id.bind_third_platform_layout);
        ThirdPlatformBindActivity bind = Screens.next(ThirdPlatformBindActivity.class);
        TextView weixin = bind.findViewById(R.id.btn_bind_weixin);
        assertEquals("解除绑定", weixin.getText().toString());
        assertEquals("(微信本地用户)", ((TextView) bind.findViewById(R.id.text_weixin_nickname)).getText().toString());
        tap(bind, R.id.btn_bind_weixin);
        Wait.until("the unbinding", () -> "解绑成功".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(LocalServer.state("user").contains("wx-openid-0001"));
        ThirdPlatformBindActivity again = Screens.start(ThirdPlatformBindActivity.class);
        Wait.until("the row offering binding", () -> "立即绑定".equals(((TextView) again.findViewById(R.id.btn_bind_weixin)).getText().toString()));
    }
}
