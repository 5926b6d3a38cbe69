package com.zc.hubei_news.ui.user;

import com.zc.hubei_news.testsupport.AppTest;
import com.zc.hubei_news.testsupport.TestUser;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

public class A11aScratchTest extends AppTest {
    @Test
    public void scratch() {
        TestUser.login();
    }
}
