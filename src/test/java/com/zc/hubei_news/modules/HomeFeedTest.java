package com.zc.hubei_news.modules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lzx.starrysky.SongInfo;
import com.lzx.starrysky.StarrySky;
import com.zc.hubei_news.R;
import com.zc.hubei_news.testsupport.AppTest;
import com.zc.hubei_news.testsupport.Screens;
import com.zc.hubei_news.testsupport.Wait;
import com.zc.hubei_news.testsupport.Web;
import com.zc.hubei_news.ui.basic.MainActivity;
import com.zc.hubei_news.ui.special.NewTwentyFourHourHotActivity;
import com.zc.hubei_news.ui.subscribe.SubscribeLinkableActivity;
import com.zc.hubei_news.ui.user.NewHotActivity;
import com.zc.hubei_news.ui.user.UserNewsLikeTagActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import localserver.LocalServer;

/** The home (news) tab: column tabs and their lists, the column manager. */
@Config(qualifiers = "w360dp-h1280dp")
public class HomeFeedTest extends AppTest {

    /** The tests here change what the server holds (subscriptions, tags): each starts from the seed. */
    @Before
    public void resetServer() {
        LocalServer.reset();
    }

    /** The home tabs the server holds for this (logged-out) device, or an empty list. */
    static List<Integer> savedTabs() {
        JsonObject saved = JsonParser.parseString(LocalServer.state("news")).getAsJsonObject()
                .getAsJsonObject("_subscriptions");
        List<Integer> ids = new ArrayList<>();
        if (saved != null && saved.has("d")) {
            for (JsonElement id : saved.getAsJsonArray("d")) {
                ids.add(id.getAsInt());
            }
        }
        return ids;
    }

    static MainActivity home() {
        MainActivity main = Screens.start(MainActivity.class);
        Wait.until("the home tabs", () -> Screens.texts(main).contains("要闻"));
        return main;
    }

    /** A column tab shows that column's list from the server. */
    @Test
    public void columnTabShowsItsList() {
        MainActivity main = home();
        Screens.clickText(main, "要闻");
        Wait.clock(1000);
        Wait.until("the 要闻 list", () -> Screens.texts(main).contains("县区新建文化广场正式开放"));
        assertFalse(Screens.texts(main).contains("城区：社区食堂开业"));
    }

    /** A link column's tab shows the page the server gives as that column's address. */
    @Test
    public void linkColumnTabShowsItsPage() {
        MainActivity main = home();
        Screens.clickText(main, "城市服务");
        Wait.clock(1000);
        Wait.until("the column's page", () -> main.findViewById(R.id.webview_container) != null
                && Web.of(main.findViewById(R.id.webview_container)) != null);
        assertEquals("https://news.example/newsapp/#/city", Web.lastUrl(main.findViewById(R.id.webview_container)));
    }

    /** The column manager adds a column; the home tabs and the server then hold it. */
    @Test
    public void columnManagerAddsATab() {
        MainActivity main = home();
        assertFalse(Screens.texts(main).contains("电台"));
        Screens.tap(main.findViewById(R.id.column_sub_btn));
        Intent request = Screens.nextIntent();
        SubscribeLinkableActivity manager = Screens.start(SubscribeLinkableActivity.class, request);
        Wait.until("the columns not subscribed", () -> Screens.texts(manager).contains("+电台"));
        Screens.clickText(manager, "+电台");
        Screens.tap(manager.findViewById(R.id.userHeaderBackIcon));
        assertTrue(manager.isFinishing());
        shadowOf(main).receiveResult(request, shadowOf(manager).getResultCode(), shadowOf(manager).getResultIntent());
        Wait.until("the new tab", () -> Screens.texts(main).contains("电台"));

        Wait.until("the server to hold the new column", () -> savedTabs().contains(7));
    }

    /** The top bar's hot button opens the hot list of pushed news, by day. */
    @Test
    public void hotButtonOpensPushedNews() {
        MainActivity main = home();
        Screens.tap(main.findViewById(R.id.btn_24_hot));
        NewHotActivity hot = Screens.next(NewHotActivity.class);
        Wait.until("the pushes", () -> Screens.texts(hot).contains("县区新建文化广场正式开放"));
        List<String> texts = Screens.texts(hot);
        assertTrue(texts.indexOf("2024-05-20") < texts.indexOf("春季招聘会举行")
                && texts.indexOf("春季招聘会举行") < texts.indexOf("2024-05-19"));
    }

    /** The server's home configuration lists the top bar's buttons: the hot button it hides is hidden. */
    @Test
    public void homeConfigHidesTheHotButton() {
        LocalServer.patch("start", "{\"homeConfig\":{\"topBtn\":[{\"code\":\"05\",\"isShow\":false}]}}");
        MainActivity main = home();
        Wait.until("the top buttons", () -> main.findViewById(R.id.btn_24_hot).getVisibility() == View.GONE);
    }

    /** The 24-hour hot card of a list opens the whole 24-hour hot list. */
    @Test
    public void hotCardOpensTwentyFourHourList() {
        MainActivity main = home();
        Screens.clickText(main, "热推");
        Wait.until("the 24-hour hot card", () -> Screens.texts(main).contains("24小时热榜"));
        assertTrue(Screens.texts(main).contains("春季招聘会举行 三千余个岗位虚位以待"));
        Screens.clickText(main, "更多");
        NewTwentyFourHourHotActivity list = Screens.next(NewTwentyFourHourHotActivity.class);
        Wait.until("the 24-hour list", () -> Screens.texts(list).contains("县区新建文化广场正式开放"));
    }

    /** A column group card of a list opens its column as a home tab, which is then saved. */
    @Test
    public void columnGroupCardOpensItsColumn() {
        MainActivity main = home();
        Wait.until("the column group card", () -> Screens.texts(main).contains("进入栏目"));
        assertFalse(Screens.texts(main).contains("电台"));
        Screens.clickText(main, "进入栏目");
        Wait.clock(1000);
        Wait.until("the group's column as the current tab", () -> "电台".equals(ShortcutTest.currentColumn(main)));
        Wait.until("the server to hold the column", () -> savedTabs().contains(7));
    }

    /** The recommendation column: marking an item not interested, then choosing interest tags. */
    @Test
    public void recommendationTagsAndNotInterested() {
        String first = "春季招聘会举行 三千余个岗位虚位以待";
        MainActivity main = home();
        Screens.clickText(main, "推荐");
        Wait.clock(1000);
        Wait.until("the recommendations", () -> Screens.texts(main).containsAll(Arrays.asList("去设置", first)));
        View row = Screens.findText(main.getWindow().getDecorView(), first);
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        row.performLongClick();
        Wait.clock(500);
        Screens.clickText(main, "不感兴趣");
        Wait.until("the item to leave the list", () -> !Screens.texts(main).contains(first));
        assertEquals("已减少类似内容推荐", ShadowToast.getTextOfLatestToast());

        Screens.clickText(main, "去设置");
        UserNewsLikeTagActivity tags = Screens.next(UserNewsLikeTagActivity.class);
        Wait.until("the interest tags", () -> Screens.texts(tags).contains("出行"));
        Screens.clickText(tags, "出行");
        Screens.clickText(tags, "完成");
        Wait.until("the tags to be saved", tags::isFinishing);
        Wait.until("the bar to show the choice", () -> Screens.texts(main).contains("修改偏好"));
        Wait.clock(2000);
        assertFalse("refreshed without the item", Screens.texts(main).contains(first));
        String held = LocalServer.state("home");
        assertTrue(held, held.contains("\"_readingTags\":{\"d\":[21]}") && held.contains("\"_notInterested\":{\"d\":[101]}"));
    }

    /** The top bar's listen button reads the current column's articles in the floating mini-player. */
    @Test
    public void listenButtonPlaysColumnInMiniPlayer() {
        MainActivity main = home();
        Wait.until("the 热推 list", () -> Screens.texts(main).contains("24小时热榜"));
        Screens.tap(main.findViewById(R.id.btn_audio));
        Wait.until("the mini-player", () -> main.findViewById(R.id.tv_float_title) != null && StarrySky.with().isPlaying());
        assertEquals("春季招聘会举行 三千余个岗位虚位以待",
                ((TextView) main.findViewById(R.id.tv_float_title)).getText().toString());
        List<String> queue = new ArrayList<>();
        for (SongInfo song : StarrySky.with().getPlayList()) {
            queue.add(song.getSongName());
        }
        assertEquals(Arrays.asList("春季招聘会举行 三千余个岗位虚位以待", "市区新开两条公交线路 方便群众出行",
                "老旧小区改造进展顺利 今年计划完成二十个"), queue);
    }
}
