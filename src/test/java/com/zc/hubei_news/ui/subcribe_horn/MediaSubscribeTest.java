/*
 * Walks the media-account features through the app's screens against LocalServer. It covers the
 * home 订阅 column and its feed, loading more while offline, browsing by category, an account page
 * opening an article, unsubscribing from 我的订阅, and the join link. Each test starts from a reset
 * server, and several patch the news state's _subscriptions before the main screen opens. Screens
 * are reached by tapping text and taking the next started activity, with Wait.until polling for
 * the expected text before any assertion. The offline test swaps the JVM-wide ProxySelector and
 * restores it in a finally block.
 */
package com.zc.hubei_news.ui.subcribe_horn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tj.tjbase.route.tjmediasub.wrap.TJMediaSubProviderImplWrap;
import com.zc.hubei_news.R;
import com.zc.hubei_news.testsupport.AppTest;
import com.zc.hubei_news.testsupport.MainScreen;
import com.zc.hubei_news.testsupport.Screens;
import com.zc.hubei_news.testsupport.TestUser;
import com.zc.hubei_news.testsupport.Wait;
import com.zc.hubei_news.testsupport.Web;
import com.zc.hubei_news.ui.basic.MainActivity;
import com.zc.hubei_news.ui.news.NewsDetailTemplateActivity;
import com.zc.hubei_news.ui.subcribe_horn.activitys.CategoryDownMediaListActivity;
import com.zc.hubei_news.ui.subcribe_horn.activitys.MediaCategoryActivity;
import com.zc.hubei_news.ui.subcribe_horn.activitys.MySubMediaActivity;
import com.zc.hubei_news.ui.subcribe_horn.activitys.NewMySubMediaActivity;
import com.zc.hubei_news.ui.subcribe_horn.activitys.TjMediaDetailActivity;
import com.zc.hubei_news.ui.web.WebBridgeActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.ServerSocket;
import java.net.SocketAddress;
import java.net.URI;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import localserver.LocalServer;

/** The media accounts (自媒体号): the 订阅 column, by category, an account's page, my subscriptions, joining. */
public class MediaSubscribeTest extends AppTest {

    /** Each test starts from the seed subscriptions (one test changes them). */
    @Before
    public void seed() {
        LocalServer.reset();
    }
    /** The home 订阅 column recommends accounts and their contents; its 订阅 tab is the feed of my accounts. */
    @Test
    public void subscribeColumnRecommendsAndFeedsMyAccounts() {
        TestUser.login();
        // Ids 1 and 17 under m1 give the inner 订阅 feed its contents.
        LocalServer.patch("news", "{\"_subscriptions\":{\"m1\":[1,17]}}");
        MainActivity main = MainScreen.start();
        Wait.until("the 订阅 column", () -> Screens.texts(main).contains("订阅"));
        Screens.clickText(main, "订阅");
        Wait.until("the recommended accounts and their contents", () -> Screens.texts(main)
                .containsAll(Arrays.asList("江城融媒", "剪纸工作室", "江城融媒：滨江步道全线贯通")));
        // Two parents up from the 推荐 text is the tab strip; 订阅 is searched for only inside it
        // because the column's own label has the same text.
        View tabs = (View) Screens.findText(main.getWindow().getDecorView(), "推荐").getParent().getParent();
        Screens.tap((View) Screens.findText(tabs, "订阅").getParent());
        Wait.until("the feed of my account", () -> Screens.texts(main).contains("城市轨道：地铁三号线开始试运行"));
        // The feed must show only subscribed accounts' contents, not the recommended 江城融媒 item
        // that was on screen just before.
        assertFalse(Screens.texts(main).contains("江城融媒：滨江步道全线贯通"));
    }

    /** Loading more of the 订阅 column while the network is down keeps the contents already shown. */
    @Test
    public void failedLoadMoreKeepsTheColumnsContents() throws IOException {
        LocalServer.patch("news", "{\"_subscriptions\":{\"d\":[1,17]}}");
        MainActivity main = MainScreen.start();
        Wait.until("the 订阅 column", () -> Screens.texts(main).contains("订阅"));
        Screens.clickText(main, "订阅");
        Wait.until("the contents", () -> Screens.texts(main).contains("江城融媒：滨江步道全线贯通"));
        View row = Screens.findText(main.getWindow().getDecorView(), "江城融媒：滨江步道全线贯通");
        // Climbs from the title's view until it reaches the SmartRefreshLayout that holds the
        // list, whose drag starts a load-more.
        while (!(row instanceof SmartRefreshLayout)) {
            row = (View) row.getParent();
        }
        SmartRefreshLayout list = (SmartRefreshLayout) row;
        RecyclerView rows = list.findViewById(R.id.custom_smart_recycler_view);
        // Scrolls to the adapter's last position so the final item and the footer below it are
        // laid out; the wait then confirms the last content's date shows.
        rows.scrollToPosition(rows.getAdapter().getItemCount() - 1);
        Wait.until("the last content's date", () -> Screens.texts(main).contains("2024-04-15 10:00:00"));

        int deadPort;
        // Port 0 asks the OS for a free port; once the socket is closed nothing listens there, so
        // connections sent to it are refused.
        try (ServerSocket s = new ServerSocket(0)) {
            deadPort = s.getLocalPort();
        }
        ProxySelector before = ProxySelector.getDefault();
        ProxySelector.setDefault(new ProxySelector() { // the network goes down: no connection gets through
            @Override
            public List<Proxy> select(URI uri) {
                // The same dead proxy is returned for every URI, so each request that uses the
                // default selector is sent to the closed port.
                return Collections.singletonList(new Proxy(Proxy.Type.HTTP, new InetSocketAddress("127.0.0.1", deadPort)));
            }

            @Override
            public void connectFailed(URI uri, SocketAddress address, IOException e) {
            }
        });
        try { // pulled up past the footer: load more
            long t = SystemClock.uptimeMillis();
            float x = list.getWidth() / 2f;
            // The gesture starts 10 px above the list's bottom and each step's offset is taken
            // from y, so for a height H the finger goes from H-10 up to H-1210.
            float y = list.getHeight() - 10f;
            for (int[] step : new int[][]{{MotionEvent.ACTION_DOWN, 0}, {MotionEvent.ACTION_MOVE, 60},
                    {MotionEvent.ACTION_MOVE, 600}, {MotionEvent.ACTION_MOVE, 1200}, {MotionEvent.ACTION_UP, 1200}}) {
                // Every event uses t as both its down time and its event time, so only the
                // position changes; each event is recycled once dispatched.
                MotionEvent e = MotionEvent.obtain(t, t, step[0], x, y - step[1], 0);
                list.dispatchTouchEvent(e);
                e.recycle();
            }
            // The clock and the pending requests are run while the proxy is still dead, so the
            // load-more fails inside the try.
            Wait.clock(1000);
            Wait.drainRequests();
        } finally {
            // Restored in finally, so the network comes back even if a dispatch or a wait throws.
            ProxySelector.setDefault(before);
        }
        // One more second after the network returns lets the footer close before the check that
        // the shown contents survived the failure.
        Wait.clock(1000); // the footer closes
        assertTrue(Screens.texts(main).contains("2024-04-15 10:00:00"));
    }

    /** The 订阅 column's 更多 -> the categories -> 政务 lists that category's accounts. */
    @Test
    public void categoryListsItsAccounts() {
        LocalServer.patch("news", "{\"_subscriptions\":{\"d\":[1,17]}}");
        MainActivity main = MainScreen.start();
        Wait.until("the 订阅 column", () -> Screens.texts(main).contains("订阅"));
        Screens.clickText(main, "订阅");
        Wait.until("the recommended accounts' 更多", () -> Screens.texts(main).contains("更多"));
        Screens.clickText(main, "更多");
        MediaCategoryActivity categories = Screens.next(MediaCategoryActivity.class);
        // All three category names are waited for, so 政务 is tapped only once the list is complete.
        Wait.until("the categories", () -> Screens.texts(categories).containsAll(Arrays.asList("新闻", "政务", "工作室")));
        Screens.clickText(categories, "政务");
        CategoryDownMediaListActivity list = Screens.next(CategoryDownMediaListActivity.class);
        Wait.until("the accounts of 政务", () -> Screens.texts(list).contains("城市轨道"));
        // 江城融媒 belongs to the 新闻 category, as the next test shows, so the 政务 list must not include
        // it.
        assertFalse(Screens.texts(list).contains("江城融媒"));
    }

    /** An account's row -> its page with its contents; a content opens its article. */
    @Test
    public void accountPageShowsItsContents() throws ReflectiveOperationException {
        // The category is passed both by name and by id, with the id as the string "1".
        Intent intent = new Intent().putExtra(CategoryDownMediaListActivity.INTENT_KEY_CATEGORY_NAME, "新闻")
                .putExtra(CategoryDownMediaListActivity.INTENT_KEY_CATEGORY_ID, "1");
        CategoryDownMediaListActivity list = Screens.start(CategoryDownMediaListActivity.class, intent);
        Wait.until("the accounts", () -> Screens.texts(list).contains("江城融媒"));
        Screens.clickText(list, "江城融媒");
        TjMediaDetailActivity page = Screens.next(TjMediaDetailActivity.class);
        // The account's name, its intro, the 发布2 label and its newest content are all required
        // before the content is tapped.
        Wait.until("the account and its newest content", () -> Screens.texts(page).containsAll(Arrays.asList("江城融媒", "本地新闻第一时间",
                "发布2", "江城融媒：滨江步道全线贯通")));
        Screens.clickText(page, "江城融媒：滨江步道全线贯通");
        NewsDetailTemplateActivity article = Screens.next(NewsDetailTemplateActivity.class);
        Wait.until("the article page", () -> article.findViewById(R.id.webView_text) != null);
        // The WebView's load is finished before the bridge object named java is looked up on it.
        Web.finishLoad(article.findViewById(R.id.webView_text));
        Object bridge = Web.bridge(article.findViewById(R.id.webView_text), "java");
        // getBody is reached by reflection because the bridge's class is known only at runtime;
        // setAccessible allows the call even when that class is not public.
        java.lang.reflect.Method getBody = bridge.getClass().getMethod("getBody");
        getBody.setAccessible(true);
        assertTrue(((String) getBody.invoke(bridge)).contains("滨江步道全线贯通，沿江可一路步行到新城"));
    }

    /** Mine -> 我的订阅 lists my accounts; 已关注 unsubscribes, and the server no longer holds it. */
    @Test
    public void mySubscriptionsUnsubscribe() {
        TestUser.login();
        MainActivity main = MainScreen.start();
        MainScreen.tab(main, "我的");
        Wait.until("my card", () -> Screens.texts(main).contains(TestUser.NAME));
        // 我的订阅 can sit below the visible part of the 我的 tab, so it is scrolled into view before
        // the tap.
        com.zc.hubei_news.testsupport.Scroll.to(main, "我的订阅");
        Screens.clickText(main, "我的订阅");
        MySubMediaActivity mine = Screens.next(MySubMediaActivity.class);
        Wait.until("my account", () -> Screens.texts(mine).contains("城市轨道"));
        // On this page the row's 已关注 button is the unsubscribe toggle; the whole row must
        // disappear afterwards.
        Screens.clickText(mine, "已关注");
        Wait.until("the row gone", () -> !Screens.texts(mine).contains("城市轨道"));
        // Besides the row leaving the screen, the server state must no longer hold a subscriber
        // list made of just 1.
        assertFalse(LocalServer.state("media").contains("\"_subscribers\":[1]"));
    }

    /** My subscriptions page (the module's provider) -> categories as tabs and 申请入驻 opens the join page. */
    @Test
    public void applyToJoinOpensTheRegisterPage() {
        TJMediaSubProviderImplWrap.getInstance().launchMySubscribeActivity(RuntimeEnvironment.getApplication());
        NewMySubMediaActivity page = Screens.next(NewMySubMediaActivity.class);
        Wait.until("the tabs and the apply button", () -> Screens.texts(page).containsAll(Arrays.asList("我的", "政务", "申请入驻")));
        Screens.clickText(page, "申请入驻");
        WebBridgeActivity web = Screens.next(WebBridgeActivity.class);
        // The opened web screen's data must be the join page's address.
        assertEquals("https://news.example/newsapp/#/media_register", web.getIntent().getDataString());
    }
}
