/*
 * Checks rules of the home tab against a local server that is reset before every test. It covers
 * what the column manager's edit mode may remove, how tapping one of my columns returns to the
 * home tab, and what an offline start shows from its cache. It also covers what listening does
 * with an empty column and that an empty interest-tag choice is refused. Saved state is read back
 * from the server through HomeFeedTest.savedTabs and LocalServer.state.
 */
package com.zc.hubei_news.modules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.lzx.starrysky.StarrySky;
import com.zc.hubei_news.R;
import com.zc.hubei_news.testsupport.AppTest;
import com.zc.hubei_news.testsupport.Screens;
import com.zc.hubei_news.testsupport.Wait;
import com.zc.hubei_news.ui.basic.MainActivity;
import com.zc.hubei_news.ui.subscribe.SubscribeLinkableActivity;
import com.zc.hubei_news.ui.user.UserNewsLikeTagActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import localserver.LocalServer;

/** Rules of the home tab: pinned columns, the offline start, listening, the interest-tag choice. */
@Config(qualifiers = "w360dp-h1280dp")
public class HomeRulesTest extends AppTest {

    @Before
    public void resetServer() {
        // Tests here write subscriptions and tags to the server. Starting from the seed keeps one
        // test's edits out of the next, and the empty-list wait in pinnedColumnCannotBeRemoved
        // depends on it.
        LocalServer.reset();
    }

    /** In the column manager's edit mode a pinned column (subscribed 1) stays; another one goes. */
    @Test
    public void pinnedColumnCannotBeRemoved() {
        MainActivity main = HomeFeedTest.home();
        Screens.tap(main.findViewById(R.id.column_sub_btn));
        SubscribeLinkableActivity manager = Screens.start(SubscribeLinkableActivity.class, Screens.nextIntent());
        Wait.until("my columns", () -> Screens.texts(manager).contains("排序/删除"));
        Screens.clickText(manager, "排序/删除");
        Screens.clickText(manager, "热推");
        Screens.clickText(manager, "要闻");
        Screens.clickText(manager, "完成");
        // The saved list stays empty until the edit is written, so a non-empty list marks the
        // save; id 1, the pinned column, must remain and id 2 must be gone.
        Wait.until("the server to hold the edit", () -> !HomeFeedTest.savedTabs().isEmpty());
        assertTrue(HomeFeedTest.savedTabs().contains(1));
        assertFalse(HomeFeedTest.savedTabs().contains(2));
    }

    /** Tapping one of my columns in the column manager goes back to the home tab on that column. */
    @Test
    public void tappingMyColumnInManagerOpensIt() {
        MainActivity main = HomeFeedTest.home();
        Screens.tap(main.findViewById(R.id.column_sub_btn));
        Intent request = Screens.nextIntent();
        SubscribeLinkableActivity manager = Screens.start(SubscribeLinkableActivity.class, request);
        Wait.until("my columns", () -> Screens.texts(manager).contains("要闻"));
        Screens.clickText(manager, "要闻");
        // Tapping one of my columns finishes the manager at once, with that column in the result
        // handed back below.
        assertTrue(manager.isFinishing());
        shadowOf(main).receiveResult(request, shadowOf(manager).getResultCode(), shadowOf(manager).getResultIntent());
        Wait.clock(1000);
        Wait.until("the 要闻 list", () -> Screens.texts(main).contains("县区新建文化广场正式开放"));
    }

    /** Without a network the home tab shows the tabs and the list pages it cached last time. */
    @Test
    public void offlineStartShowsCachedColumns() {
        MainActivity online = HomeFeedTest.home();
        // This online start must load the 热推 list, so the tabs and pages are cached before the
        // network goes.
        Wait.until("the 热推 list", () -> Screens.texts(online).contains("24小时热榜"));
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the app see no connection. Emptying the server's columns as
        // well means the tabs shown can only come from the cache.
        shadowOf(cm).setActiveNetworkInfo(null);
        LocalServer.patch("news", "{\"columns\":[]}");

        MainActivity offline = Screens.start(MainActivity.class);
        Wait.clock(1000);
        assertTrue(Screens.texts(offline).containsAll(java.util.Arrays.asList("要闻", "24小时热榜")));
        assertEquals("网络异常,请链接网络！", ShadowToast.getTextOfLatestToast());
    }

    /** Listening to a column without articles plays nothing and says so. */
    @Test
    public void listeningToAColumnWithoutArticlesPlaysNothing() {
        MainActivity main = HomeFeedTest.home();
        Screens.clickText(main, "推荐");
        Wait.clock(1000);
        Wait.until("the recommendations", () -> Screens.texts(main).contains("去设置"));
        Screens.tap(main.findViewById(R.id.btn_audio));
        // 推荐 has no articles to read, so the listen button answers with a toast; neither playback
        // nor the floating title view may appear.
        Wait.until("the answer", () -> "暂无播放地址".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(StarrySky.with().isPlaying());
        assertNull(main.findViewById(R.id.tv_float_title));
    }

    /** Submitting the interest tags with none chosen is refused and saves nothing. */
    @Test
    public void emptyTagChoiceIsRefused() {
        MainActivity main = HomeFeedTest.home();
        Screens.clickText(main, "推荐");
        Wait.clock(1000);
        Wait.until("the reading-preference bar", () -> Screens.texts(main).contains("去设置"));
        Screens.clickText(main, "去设置");
        UserNewsLikeTagActivity tags = Screens.next(UserNewsLikeTagActivity.class);
        Wait.until("the interest tags", () -> Screens.texts(tags).contains("出行"));
        // Tapping 完成 with no tag picked must keep the screen open and leave _readingTags out of
        // the server's home state.
        Screens.clickText(tags, "完成");
        assertEquals("请至少选择一个感兴趣的内容方向", ShadowToast.getTextOfLatestToast());
        assertFalse(tags.isFinishing());
        assertFalse(LocalServer.state("home").contains("_readingTags"));
    }
}
