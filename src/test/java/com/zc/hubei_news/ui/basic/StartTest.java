/*
 * Starts the app as its launcher and as WeChat would, and checks which screen each start leads to.
 * The launcher test resolves the package's launch intent and starts the splash screen from it. It
 * moves the test clock past the ad's run, then reads the tabs of the main screen that opens next.
 * The WeChat test hands the entry screen a bare message request and inspects the intent it starts.
 * Screens catches each newly started screen, and Wait polls or advances the clock.
 */
package com.zc.hubei_news.ui.basic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.zc.hubei_news.R;
import com.zc.hubei_news.testsupport.AppTest;
import com.zc.hubei_news.testsupport.MainScreen;
import com.zc.hubei_news.testsupport.Screens;
import com.zc.hubei_news.testsupport.Wait;
import com.zc.hubei_news.wxapi.WXEntryActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

/** The app started from its launcher shows the server's start-up ad, then Main with the server's tabs. */
public class StartTest extends AppTest {

    @Test
    public void launcherShowsStartAdThenMainWithServerTabs() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // Guards the premise that the launcher entry is SplashActivity, so starting it directly
        // below is what a tap on the icon does.
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
        SplashActivity splash = Screens.start(SplashActivity.class, launch);
        Wait.until("the start-up ad", () -> splash.findViewById(R.id.daojishi_ll).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, splash.findViewById(R.id.dynamic_convenientBanner).getVisibility());
        // the server's two pictures of 3 s each
        Wait.clock(5000);
        // Two 3 s pictures make 6 s: at 5000 ms the splash must still be up, and after 1500 ms
        // more (6500 ms) it has finished.
        assertFalse(splash.isFinishing());
        Wait.clock(1500);
        assertTrue(splash.isFinishing());

        MainActivity main = Screens.next(MainActivity.class);
        List<String> serverTabs = Arrays.asList("首页", "视频", "县市区", "服务", "我的");
        Wait.until("the server's tabs", () -> MainScreen.tabTitles(main).equals(serverTabs));
        assertEquals(0, MainScreen.bottomTabs(main).getSelectedTabPosition());
    }

    /** WeChat opens the app from a message that carries no extension: the launch screen opens. */
    @Test
    public void weChatMessageWithoutExtensionOpensLaunchScreen() {
        WXEntryActivity entry = Screens.start(WXEntryActivity.class);
        ShowMessageFromWX.Req req = new ShowMessageFromWX.Req();
        req.message = new WXMediaMessage();
        entry.onReq(req);
        Intent next = Screens.nextIntent();
        assertEquals(SplashActivity.class.getName(), next.getComponent().getClassName());
        assertNull(next.getData());
    }
}
