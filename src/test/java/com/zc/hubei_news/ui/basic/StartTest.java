package com.zc.hubei_news.ui.basic;

import static org.junit.Assert.assertTrue;

import com.zc.hubei_news.testsupport.AppTest;
import com.zc.hubei_news.testsupport.Screens;
import com.zc.hubei_news.testsupport.Wait;

import org.junit.Test;

public class StartTest extends AppTest {

    @Test
    public void launcherReachesMainWithTabs() {
        SplashActivity splash = Screens.start(SplashActivity.class);
        Wait.until("splash to open Main", () -> { Wait.clock(500); return splash.isFinishing(); });
        MainActivity main = Screens.next(MainActivity.class);
        Wait.clock(1000);
        System.out.println("SCREEN " + Screens.texts(main));
        assertTrue(Screens.texts(main).contains("视频"));
    }
}
