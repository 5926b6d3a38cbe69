package com.zc.hubei_news.zza9;

import android.view.View;

import com.zc.hubei_news.R;
import com.zc.hubei_news.modules.VideoTab;
import com.zc.hubei_news.testsupport.AppTest;
import com.zc.hubei_news.testsupport.Screens;
import com.zc.hubei_news.testsupport.Wait;
import com.zc.hubei_news.ui.basic.MainActivity;
import com.zc.hubei_news.ui.television.activity.TVDetailActivity;

import org.junit.Test;

import localserver.LocalServer;

@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
@org.robolectric.annotation.Config(qualifiers = "w360dp-h780dp")
public class A9ScratchTest extends AppTest {
    @Test
    public void probe() throws Exception {
        LocalServer.patch("news", "{\"_subscriptions\":{\"d\":[1,2,8]}}");
        MainActivity main = Screens.start(MainActivity.class);
        Wait.until("tabs", () -> Screens.texts(main).contains("电视"));
        Screens.clickText(main, "电视");
        VideoTab.frames(main);
        Wait.clock(2000);
        VideoTab.frames(main);
        System.out.println("SCREEN-tv " + Screens.texts(main));
        Screens.clickText(main, "新闻综合频道");
        TVDetailActivity tv = Screens.next(TVDetailActivity.class);
        for (int i = 0; i < 2; i++) {
            VideoTab.frames(tv);
            System.out.println("SCREEN" + i + " " + Screens.texts(tv));
        }
        System.out.println("SHOT " + Screens.screenshot(tv, "a9-tv"));
    }
}
