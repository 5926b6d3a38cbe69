package com.zc.hubei_news.ui.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.zc.hubei_news.R;
import com.zc.hubei_news.testsupport.AppTest;
import com.zc.hubei_news.testsupport.Screens;
import com.zc.hubei_news.testsupport.TestUser;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class DangFeiTest extends AppTest {

    /**
     * The dues screen shows the payer and the bound phone, asks for an amount, and (no
     * payment channel) refuses to pay. Its entry on the old mine page (rl_dangyuanjianofei) is
     * hidden in every state, so the screen is started as that entry would start it.
     */
    @Test
    public void duesAskForAnAmountAndPaymentIsRefused() {
        TestUser.login();
        DangFeiActivity dues = Screens.start(DangFeiActivity.class);
        assertTrue(Screens.texts(dues).containsAll(java.util.Arrays.asList("党员缴费", TestUser.NAME, TestUser.PHONE)));
        Screens.clickText(dues, "缴费");
        assertEquals("请输入缴费金额", ShadowToast.getTextOfLatestToast());
        ((EditText) dues.findViewById(R.id.et_dangfei_amount)).setText("50");
        Screens.clickText(dues, "缴费");
        assertEquals("暂不支持在线缴费", ShadowToast.getTextOfLatestToast());
    }
}
