package com.zc.hubei_news.modules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import java.util.List;

import com.zc.hubei_news.R;
import com.zc.hubei_news.testsupport.AppTest;
import com.zc.hubei_news.testsupport.Screens;
import com.zc.hubei_news.testsupport.Wait;
import com.zc.hubei_news.ui.basic.MainActivity;
import com.zc.hubei_news.ui.special.NewTwentyFourHourHotActivity;
import com.zc.hubei_news.ui.subscribe.SubscribeLinkableActivity;
import com.zc.hubei_news.ui.user.NewHotActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;

import localserver.LocalServer;

/** The home (news) tab: column tabs and their lists, the column manager. */
@Config(qualifiers = "w360dp-h1280dp")
public class HomeFeedTest extends AppTest {

    static MainActivity home() {
        MainActivity main = Screens.start(MainActivity.class);
        Wait.until("the home tabs", () -> Screens.texts(main).contains("要闻"));
        return main;
    }

    /** Job 8: a column tab shows that column's list from the server. */
    @Test
    public void columnTabShowsItsList() {
        MainActivity main = home();
        Screens.clickText(main, "要闻");
        Wait.clock(1000);
        Wait.until("the 要闻 list", () -> Screens.texts(main).contains("县区新建文化广场正式开放"));
        assertFalse(Screens.texts(main).contains("城区：社区食堂开业"));
    }

    /** Job 9: the column manager adds a column; the home tabs and the server then hold it. */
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

        Wait.until("the server to hold the new column",
                () -> LocalServer.state("news").matches("(?s).*\"_subscriptions\":\\{\"d\":\\[[0-9,]*\\b7\\b.*"));
    }

    /** Job 11: the top bar's hot button opens the hot list of pushed news, by day. */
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

    /** Job 12: the 24-hour hot card of a list opens the whole 24-hour hot list. */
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
}
