/*
 * Checks the rules of subscribing to media accounts through real screens backed by LocalServer. It
 * covers who may subscribe, how labels, counts, toasts and server state change, what a logged-out
 * user meets, and which extras an account's pages offer. Every test begins from a reset server,
 * and those that need a user call TestUser.login first. Two helpers are shared: accountPage opens
 * an account by id and waits until its subscribe state shows, and feed walks the main screen into
 * the 订阅 column's inner 订阅 tab. Feed tests patch the news state's _subscriptions before calling
 * feed.
 */
package com.zc.hubei_news.ui.subcribe_horn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.tj.baoliao.activity.PublishBaoLiaoActivity;
import com.tj.tjbase.route.tjmediasub.wrap.TJMediaSubProviderImplWrap;
import com.zc.hubei_news.R;
import com.zc.hubei_news.testsupport.AppTest;
import com.zc.hubei_news.testsupport.MainScreen;
import com.zc.hubei_news.testsupport.Screens;
import com.zc.hubei_news.testsupport.Scroll;
import com.zc.hubei_news.testsupport.TestUser;
import com.zc.hubei_news.testsupport.Wait;
import com.zc.hubei_news.ui.basic.MainActivity;
import com.zc.hubei_news.ui.subcribe_horn.activitys.MediaDetailActivity;
import com.zc.hubei_news.ui.subcribe_horn.activitys.NewMySubMediaActivity;
import com.zc.hubei_news.ui.subcribe_horn.activitys.ReporterMediaDetailActivity;
import com.zc.hubei_news.ui.subcribe_horn.activitys.TjMediaDetailActivity;
import com.zc.hubei_news.ui.user.UserLoginActivity;
import com.zc.hubei_news.ui.user.UserSettingActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import localserver.LocalServer;

/** Subscribing: who may, what it changes; an account's pages; the join page's switch. */
public class MediaSubscribeRulesTest extends AppTest {

    /**
     * Runs before every test, so a subscription added or removed by one test cannot change what
     * the next one sees.
     */
    @Before
    public void seed() {
        LocalServer.reset();
    }

    /**
     * Waits on sub_state rather than on a label, because the label (+ 订阅 or 已订阅) comes from the
     * server's answer and callers assert on it as soon as this returns.
     */
    static TjMediaDetailActivity accountPage(int id) {
        TjMediaDetailActivity page = Screens.start(TjMediaDetailActivity.class,
                new Intent().putExtra(TjMediaDetailActivity.MediaDetail_ID, id));
        Wait.until("the account", () -> page.findViewById(R.id.sub_state).isShown());
        return page;
    }

    /** A subscription made on the account's page is kept by the server and brings its contents into the feed. */
    @Test
    public void subscriptionFromThePageJoinsTheFeed() {
        TestUser.login();
        TjMediaDetailActivity page = accountPage(4);
        // Account 4 starts unsubscribed with a count of 21; after the click it must read 已订阅 and
        // 22, exactly one more.
        assertTrue(Screens.texts(page).containsAll(Arrays.asList("+ 订阅", "订阅21")));
        Screens.clickText(page, "+ 订阅");
        Wait.until("subscribed", () -> Screens.texts(page).containsAll(Arrays.asList("已订阅", "订阅22")));
        assertEquals("关注成功", ShadowToast.getTextOfLatestToast());

        // The feed's contents are taken from the news state's _subscriptions, set here under m1 to
        // ids 1 and 17 before the feed opens.
        LocalServer.patch("news", "{\"_subscriptions\":{\"m1\":[1,17]}}");
        MainActivity main = feed();
        Wait.until("the feed", () -> Screens.texts(main).contains("城市轨道：地铁三号线开始试运行"));
        // Reaching this title by scrolling shows that contents further down the feed, from a
        // second account, are present too.
        Scroll.to(main, "剪纸工作室：非遗剪纸进校园");
    }

    /** Tapping 已订阅 again unsubscribes (the state is asked of the server each time). */
    @Test
    public void secondTapUnsubscribes() {
        TestUser.login();
        // Account 2 is seeded as already subscribed by the test user, so its page opens on 已订阅.
        TjMediaDetailActivity page = accountPage(2);
        assertTrue(Screens.texts(page).contains("已订阅"));
        Screens.clickText(page, "已订阅");
        // Unsubscribing must both turn the label back to + 订阅 and drop the shown count to 55.
        Wait.until("unsubscribed", () -> Screens.texts(page).containsAll(Arrays.asList("+ 订阅", "订阅55")));
        assertEquals("取消关注成功", ShadowToast.getTextOfLatestToast());
        // The server's media state must no longer hold a subscriber list made of just 1.
        assertFalse(LocalServer.state("media").contains("\"_subscribers\":[1]"));
    }

    /** Logged out: the page sends to login; a category list's 关注 is refused by the server. */
    @Test
    public void loggedOutCannotSubscribe() {
        // With no login, the page routes to the login screen; this is checked through the next
        // intent's component rather than an opened activity.
        TjMediaDetailActivity page = accountPage(1);
        Screens.clickText(page, "+ 订阅");
        assertEquals(UserLoginActivity.class.getName(), Screens.nextIntent().getComponent().getClassName());

        // Opened through the module's provider wrapper with the application context, so the screen
        // is picked up afterwards with Screens.next.
        TJMediaSubProviderImplWrap.getInstance().launchMySubscribeActivity(RuntimeEnvironment.getApplication());
        NewMySubMediaActivity mine = Screens.next(NewMySubMediaActivity.class);
        Wait.until("the tabs", () -> Screens.texts(mine).contains("工作室"));
        Screens.clickText(mine, "工作室");
        Wait.until("the studio accounts", () -> Screens.texts(mine).contains("剪纸工作室"));
        // Here the request does reach the server, which refuses it; the refusal shows as the 请先登录
        // toast.
        Screens.clickText(mine, "关注");
        Wait.until("the refusal", () -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
        // After the refusal, the account's subscriber list in the server state is still empty.
        assertTrue(LocalServer.state("media").contains("\"_subscribers\":[]"));
    }

    /** Logged out, the feed asks to log in. */
    @Test
    public void loggedOutFeedAsksToLogIn() {
        // Subscriptions are seeded under d while logged out, yet the feed must show the 未登录 prompt
        // instead of contents.
        LocalServer.patch("news", "{\"_subscriptions\":{\"d\":[1,17]}}");
        MainActivity main = feed();
        Wait.until("the login prompt", () -> Screens.texts(main).contains("未登录"));
        // The prompt's tap target, ll_empty_container, is looked up under the parent of the 未登录
        // text.
        View prompt = (View) Screens.findText(main.getWindow().getDecorView(), "未登录").getParent();
        Screens.tap(prompt.findViewById(R.id.ll_empty_container));
        assertEquals(UserLoginActivity.class.getName(), Screens.nextIntent().getComponent().getClassName());
    }

    /** Logging out while the feed shows my subscriptions' contents takes them off the feed. */
    @Test
    public void loggingOutClearsTheFeed() {
        TestUser.login();
        // Both m1 and d are seeded with ids 1 and 17 before the feed opens.
        LocalServer.patch("news", "{\"_subscriptions\":{\"m1\":[1,17],\"d\":[1,17]}}");
        MainActivity main = feed();
        Wait.until("the feed", () -> Screens.texts(main).contains("城市轨道：地铁三号线开始试运行"));
        UserSettingActivity settings = Screens.start(UserSettingActivity.class);
        // The logout is made from a separately started settings screen while main stays alive, so
        // the feed has to drop its contents without being reopened.
        Screens.tap(settings.findViewById(R.id.btn_logout));
        Wait.until("the feed emptied", () -> !Screens.texts(main).contains("城市轨道：地铁三号线开始试运行"));
    }

    /** The main screen's 订阅 column, on its own 订阅 tab (the feed). */
    private static MainActivity feed() {
        // The column label and the inner tab are both 订阅, so the inner one is searched for only
        // inside the tab strip that holds 推荐.
        MainActivity main = MainScreen.start();
        Wait.until("the 订阅 column", () -> Screens.texts(main).contains("订阅"));
        Screens.clickText(main, "订阅");
        Wait.until("the recommended page", () -> Screens.texts(main).contains("推荐"));
        // Two parents up from the 推荐 text is the tab strip; the parent of its 订阅 text, the tab
        // item, is what gets tapped.
        View tabs = (View) Screens.findText(main.getWindow().getDecorView(), "推荐").getParent().getParent();
        Screens.tap((View) Screens.findText(tabs, "订阅").getParent());
        return main;
    }

    /** A reporter's account offers 留言 (the tip-off form); other accounts don't. */
    @Test
    public void reporterAccountTakesMessages() {
        TjMediaDetailActivity other = accountPage(1);
        // Account 1 is not a reporter's, so its 留言 icon is GONE.
        assertEquals(View.GONE, other.findViewById(R.id.iv_liuyan).getVisibility());
        TjMediaDetailActivity reporter = accountPage(3);
        // Waiting for the reporter's content makes sure the page has loaded before 留言 is tapped.
        Wait.until("the reporter's work", () -> Screens.texts(reporter).contains("记者小李：探访老城区菜市场"));
        Screens.tap(reporter.findViewById(R.id.iv_liuyan));
        assertEquals(PublishBaoLiaoActivity.class.getName(), Screens.nextIntent().getComponent().getClassName());
    }

    /** The account's home (the module's provider) has a tab per content category, each with its own contents. */
    @Test
    public void accountHomeTabsSplitTheContents() {
        // The account id is passed as the string "1".
        TJMediaSubProviderImplWrap.getInstance().launchMediaSubHomeActivity(RuntimeEnvironment.getApplication(), "1");
        MediaDetailActivity home = Screens.next(MediaDetailActivity.class);
        Wait.until("the tabs and the first tab's content", () -> Screens.texts(home)
                .containsAll(Arrays.asList("江城融媒", "要闻", "民生", "江城融媒：滨江步道全线贯通")));
        // Before switching tabs, the 民生 content must be absent, which shows each tab lists only
        // its own category.
        assertFalse(Screens.texts(home).contains("江城融媒：社区卫生站延长服务时间"));
        Screens.clickText(home, "民生");
        Wait.until("the second tab's content", () -> Screens.texts(home).contains("江城融媒：社区卫生站延长服务时间"));
    }

    /** A reporter's page (from a short video's author) counts fans, likes and works; following adds a fan. */
    @Test
    public void reporterPageFollowAddsAFan() {
        TestUser.login();
        // Id 3 is the same reporter account that accountPage(3) opens above.
        ReporterMediaDetailActivity page = Screens.start(ReporterMediaDetailActivity.class,
                new Intent().putExtra(ReporterMediaDetailActivity.EXTRA_MEDIA_ID, 3));
        Wait.until("the reporter and the works", () -> Screens.texts(page)
                .containsAll(Arrays.asList("记者小李", "9 粉丝", "4 获赞", "1 作品", "记者小李：探访老城区菜市场")));
        Screens.clickText(page, "关注");
        // Following must turn the button into 已关注 and raise the fans from 9 to 10.
        Wait.until("followed", () -> Screens.texts(page).containsAll(Arrays.asList("已关注", "10 粉丝")));
    }

    /** Joining closed: the apply button stays hidden. */
    @Test
    public void closedJoiningHidesTheApplyButton() {
        // The media state's registerConfig turns openRegister off before the page opens.
        LocalServer.patch("media", "{\"registerConfig\":{\"openRegister\":false}}");
        TJMediaSubProviderImplWrap.getInstance().launchMySubscribeActivity(RuntimeEnvironment.getApplication());
        NewMySubMediaActivity page = Screens.next(NewMySubMediaActivity.class);
        Wait.until("the tabs", () -> Screens.texts(page).contains("政务"));
        // The 政务 tab only shows that the tabs have arrived, so the remaining work is let settle
        // before checking that the apply button is GONE.
        Wait.idle();
        assertEquals(View.GONE, page.findViewById(R.id.apply).getVisibility());
    }
}
