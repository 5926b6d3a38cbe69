/*
 * Each test starts the main screen or MineActivity, follows one item of the Mine grid to the
 * screen it opens, and checks that screen's texts, the URL its WebView loaded, or the intent it
 * was started with. Only the first test logs in and seeds the local server's sign-in records. The
 * guest test relies on nobody being logged in. Web pages are not run: links are driven by feeding
 * URLs to the WebView's client.
 */
package com.zc.hubei_news.modules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.tj.tjbase.bean.User;
import com.zc.hubei_news.R;
import com.zc.hubei_news.testsupport.AppTest;
import com.zc.hubei_news.testsupport.Screens;
import com.zc.hubei_news.testsupport.TestUser;
import com.zc.hubei_news.testsupport.Wait;
import com.zc.hubei_news.ui.basic.MainActivity;
import com.zc.hubei_news.ui.user.LookCoverActivity;
import com.zc.hubei_news.ui.user.UserAboutUsActivity;
import com.zc.hubei_news.ui.user.UserLoginActivity;
import com.zc.hubei_news.ui.web.WebBridgeActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.time.LocalDate;

import localserver.LocalServer;

/** The personal centre (Mine tab) and the screens a user opens from its grid. */
@Config(qualifiers = "w360dp-h1400dp")
public class MineTest extends AppTest {

    /** Logged in, the Mine tab shows my card, points and sign-in streak, the unread-messages dot and the ad rate card. */
    @Test
    public void mineTabShowsMyCardAndUnreadDot() {
        // Dates come from today's date, so the seeded streak stays current whenever the test runs.
        LocalDate today = LocalDate.now();
        // Two sign records for member 1, today and yesterday, are seeded before login and start.
        // The card should therefore show the signed-in button and a streak of 2.
        LocalServer.patch("points", "{\"signs\":[{\"memberId\":1,\"signtime\":\"" + today + "\"},"
                + "{\"memberId\":1,\"signtime\":\"" + today.minusDays(1) + "\"}]}");
        TestUser.login();
        MainActivity main = Screens.start(MainActivity.class);
        Screens.clickText(main, "我的");
        VideoTab.frames(main);
        Wait.until("my card", () -> Screens.texts(main).contains(TestUser.NAME));
        Wait.until("the ad rate card item", () -> Screens.texts(main).contains("广告刊例"));
        // The expected score is read from the logged-in User rather than written as a number, so
        // it follows whatever login stored.
        assertTrue(Screens.texts(main).contains("积分：" + User.getInstance().getScore()));
        assertEquals("已签到", ((TextView) main.findViewById(R.id.tv_sign_right_now)).getText().toString());
        assertEquals("2", ((TextView) main.findViewById(R.id.tv_sign_day)).getText().toString());
        // The unread dot sits in the same row as the text, so the row (the text view's parent) is
        // searched for iv_dot.
        View messages = (View) Screens.findText(main.getWindow().getDecorView(), "我的消息").getParent();
        Wait.until("the unread dot on my messages", () -> messages.findViewById(R.id.iv_dot).getVisibility() == View.VISIBLE);
    }

    /** Mine -> 关于我们 loads the about page; its link to the agreement opens 用户协议. */
    @Test
    public void aboutUsLeadsToTheAgreement() {
        MineActivity mine = Screens.start(MineActivity.class);
        Screens.clickText(mine, "关于我们");
        UserAboutUsActivity about = Screens.next(UserAboutUsActivity.class);
        assertTrue(Screens.texts(about).contains("关于我们"));
        WebView web = about.findViewById(R.id.about_web);
        // Robolectric's shadow records the URL given to the WebView without loading it.
        assertEquals("https://news.example/newsapp/#/about_us", shadowOf(web).getLastLoadedUrl());
        // the page's link calls the bridge's toProtocol handler
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "yy://return/_fetchQueue/[{\"handlerName\":\"toProtocol\"}]");
        // The agreement opens in another UserAboutUsActivity, with its own title and URL.
        UserAboutUsActivity agreement = Screens.next(UserAboutUsActivity.class);
        assertTrue(Screens.texts(agreement).contains("用户协议"));
        WebView agreementWeb = agreement.findViewById(R.id.about_web);
        assertEquals("https://news.example/newsapp/#/protocol", shadowOf(agreementWeb).getLastLoadedUrl());
    }

    /** Mine -> 封面 pages through the newspaper covers the server lists. */
    @Test
    public void coversPageByPage() {
        MineActivity mine = Screens.start(MineActivity.class);
        Screens.clickText(mine, "封面");
        LookCoverActivity covers = Screens.next(LookCoverActivity.class);
        // "1/3" is the page indicator: the first of three covers.
        Wait.until("the covers", () -> Screens.texts(covers).contains("1/3"));
        ViewPager pages = covers.findViewById(R.id.vp);
        pages.setCurrentItem(1);
        // After the page change, the idle wait lets the indicator update before it is read. Page
        // index 1 then shows as 2/3.
        Wait.idle();
        assertTrue(Screens.texts(covers).contains("2/3"));
    }

    /** Mine -> 报刊订阅 opens the web shop; 广告刊例 opens the rate card page the server names. */
    @Test
    public void subscriptionShopAndAdRateCardOpenTheirPages() {
        MineActivity mine = Screens.start(MineActivity.class);
        Screens.clickText(mine, "报刊订阅");
        WebBridgeActivity shop = Screens.next(WebBridgeActivity.class);
        // Only the shop's host is checked, not its full address.
        assertEquals("newspaper-shop.example", shop.getIntent().getData().getHost());
        // The rate-card item can appear after the shop item, so the still-open mine screen is
        // polled before the click.
        Wait.until("the ad rate card item", () -> Screens.findText(mine.getWindow().getDecorView(), "广告刊例") != null);
        Screens.clickText(mine, "广告刊例");
        WebBridgeActivity rateCard = Screens.next(WebBridgeActivity.class);
        // Here the full data string is compared, as the page named by the server.
        assertEquals("https://news.example/newsapp/#/ad_sample", rateCard.getIntent().getDataString());
    }

    /** A guest's Mine page: the login prompts, no members-only items, and 我的消息 leads to login. */
    @Test
    public void aGuestIsAskedToLogIn() {
        MineActivity mine = Screens.start(MineActivity.class);
        // Waiting for the last item means the list is complete. Without it, the absence of 邀请好友
        // checked below could pass just because the list had not loaded yet.
        Wait.until("the ad rate card item", () -> Screens.texts(mine).contains("广告刊例"));
        assertTrue(Screens.texts(mine).containsAll(java.util.Arrays.asList("立即登录", "登录签到")));
        assertFalse(Screens.texts(mine).contains("邀请好友"));
        Screens.clickText(mine, "我的消息");
        // Only the intent's target class is checked; the login screen itself is not awaited.
        assertEquals(UserLoginActivity.class.getName(), Screens.nextIntent().getComponent().getClassName());
    }
}
