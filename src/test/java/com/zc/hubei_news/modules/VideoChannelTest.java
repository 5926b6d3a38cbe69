/*
 * Checks what the video tab's server-supplied columns show, reaching the tab the way a user does
 * through VideoTab.open. VideoTab.frames draws frames so that pager scrolls settle before any text
 * or web content is checked. The sub-column test builds VideoChildListActivity through an
 * ActivityController, so the same screen can be recreated.
 */
package com.zc.hubei_news.modules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.zc.hubei_news.R;
import com.zc.hubei_news.testsupport.AppTest;
import com.zc.hubei_news.testsupport.Screens;
import com.zc.hubei_news.testsupport.Scroll;
import com.zc.hubei_news.testsupport.Wait;
import com.zc.hubei_news.testsupport.Web;
import com.zc.hubei_news.ui.basic.MainActivity;
import com.zc.hubei_news.ui.video.activity.VideoChildListActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;


/** The video tab's columns come from the server; a video column lists its videos, a web column loads its page. */
public class VideoChannelTest extends AppTest {

    @Test
    public void videoTabShowsTheServersColumnsAndTheirLists() {
        MainActivity main = Screens.start(MainActivity.class);
        View tab = VideoTab.open(main);
        // The columns arrive asynchronously, so the test waits for the last expected name before
        // asserting all three.
        Wait.until("the video tab's columns", () -> Screens.texts(tab).contains("新闻视频"));
        assertTrue(Screens.texts(tab).containsAll(java.util.Arrays.asList("直播", "短视频", "新闻视频")));
        Screens.clickText(main, "新闻视频");
        // After the click, the pager's smooth scroll moves only as frames are drawn, so frames()
        // runs before the test waits for the list.
        VideoTab.frames(main);
        Wait.until("the videos of the column", () -> Screens.texts(tab).contains("视频：志愿者走进社区"));
    }

    @Test
    public void webColumnLoadsTheServersPage() {
        MainActivity main = Screens.start(MainActivity.class);
        View tab = VideoTab.open(main);
        Wait.until("the video tab's columns", () -> Screens.texts(tab).contains("新闻视频"));
        // "影视" can lie off the visible tab strip, so it is scrolled into view before the click.
        Scroll.to(main, "影视");
        Screens.clickText(main, "影视");
        VideoTab.frames(main);
        // The container and its web view exist only once the web column's page is built, and both
        // null checks keep the wait going until then.
        Wait.until("the column's page", () -> tab.findViewById(R.id.webview_container) != null
                && Web.of(tab.findViewById(R.id.webview_container)) != null);
        assertEquals("https://news.example/newsapp/#/video", Web.lastUrl(tab.findViewById(R.id.webview_container)));
    }

    /** A column with sub-columns lists the same sub-columns when its screen is made again (a rotation). */
    @Test
    public void subColumnsStayTheColumnsAfterTheScreenIsMadeAgain() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoChildListActivity.class)
                .putExtra("columnId", 5).putExtra("columnName", "本地").putExtra("existSubcolumn", true);
        // setup() takes the screen through create, start and resume, and the controller keeps hold
        // of it so that recreate() can rebuild it.
        ActivityController<VideoChildListActivity> screen = Robolectric.buildActivity(VideoChildListActivity.class, intent).setup();
        Wait.until("the sub-columns", () -> Screens.texts(screen.get()).contains("城区"));
        screen.recreate();
        // After recreate(), screen.get() is the new instance, and the checks below confirm it
        // lists column 5's sub-columns again and not another column's list.
        Wait.until("the sub-columns again", () -> Screens.texts(screen.get()).contains("县区"));
        assertTrue(Screens.texts(screen.get()).contains("城区"));
        assertFalse(Screens.texts(screen.get()).contains("要闻"));
    }
}
