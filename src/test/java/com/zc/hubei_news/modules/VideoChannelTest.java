package com.zc.hubei_news.modules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.zc.hubei_news.R;
import com.zc.hubei_news.testsupport.AppTest;
import com.zc.hubei_news.testsupport.Screens;
import com.zc.hubei_news.testsupport.Scroll;
import com.zc.hubei_news.testsupport.Wait;
import com.zc.hubei_news.testsupport.Web;
import com.zc.hubei_news.ui.basic.MainActivity;

import org.junit.Test;


/** Job 28: the video tab's columns come from the server; a video column lists its videos, a web column loads its page. */
public class VideoChannelTest extends AppTest {

    @Test
    public void videoTabShowsTheServersColumnsAndTheirLists() {
        MainActivity main = Screens.start(MainActivity.class);
        View tab = VideoTab.open(main);
        Wait.until("the video tab's columns", () -> Screens.texts(tab).contains("新闻视频"));
        assertTrue(Screens.texts(tab).containsAll(java.util.Arrays.asList("直播", "短视频", "新闻视频")));
        Screens.clickText(main, "新闻视频");
        VideoTab.frames(main);
        Wait.until("the videos of the column", () -> Screens.texts(tab).contains("视频：志愿者走进社区"));
    }

    @Test
    public void webColumnLoadsTheServersPage() {
        MainActivity main = Screens.start(MainActivity.class);
        View tab = VideoTab.open(main);
        Wait.until("the video tab's columns", () -> Screens.texts(tab).contains("新闻视频"));
        Scroll.to(main, "影视");
        Screens.clickText(main, "影视");
        VideoTab.frames(main);
        Wait.until("the column's page", () -> tab.findViewById(R.id.webview_container) != null
                && Web.of(tab.findViewById(R.id.webview_container)) != null);
        assertEquals("https://news.example/newsapp/#/video", Web.lastUrl(tab.findViewById(R.id.webview_container)));
    }
}
