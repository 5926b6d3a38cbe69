/*
 * Checks the 服务 tab's hot-activity block and the HotEventsActivity list behind its 更多 link. It
 * compares titles, state labels (进行中, 未开始, 已结束), descriptions, participant counts and time ranges.
 * The block shows only some activities, so 春季长跑 must be missing there yet reachable by scrolling
 * the full list.
 */
package com.zc.hubei_news.ui.service;

import static org.junit.Assert.assertTrue;

import com.tj.huodong.activity.HotEventsActivity;
import com.zc.hubei_news.testsupport.AppTest;
import com.zc.hubei_news.testsupport.MainScreen;
import com.zc.hubei_news.testsupport.Screens;
import com.zc.hubei_news.testsupport.Scroll;
import com.zc.hubei_news.testsupport.Wait;
import com.zc.hubei_news.ui.basic.MainActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.util.Arrays;

/** The service tab's hot activities and the list they lead to. */
@Config(qualifiers = "w360dp-h1400dp")
public class HotActivitiesTest extends AppTest {

    /** 服务 -> 热门活动 (the newest four) -> 更多: every activity with its state, time and participants. */
    @Test
    public void hotActivitiesLeadToTheWholeList() {
        MainActivity main = MainScreen.start();
        MainScreen.tab(main, "服务");
        Wait.until("the hot activities", () -> {
            // The clock moves 20 ms on each poll so that delayed work can run between checks.
            Wait.clock(20);
            return Screens.texts(main).contains("周末亲子阅读会");
        });
        assertTrue(Screens.texts(main).containsAll(Arrays.asList("热门活动", "进行中", "城市摄影大赛", "未开始", "最美志愿者评选")));
        // 春季长跑 is not among the newest four, so the block must leave it out.
        assertTrue(!Screens.texts(main).contains("春季长跑"));
        Screens.clickText(main, "更多");
        HotEventsActivity hot = Screens.next(HotEventsActivity.class);
        Wait.until("the activities", () -> {
            Wait.clock(20);
            return Screens.texts(hot).contains("周末亲子阅读会");
        });
        // These are one activity's description, participant count 12 and time range, all as the
        // full list shows them.
        assertTrue(Screens.texts(hot).containsAll(Arrays.asList("带上孩子来读书，分享你们的读书照片。", "12",
                "2024-05-10 09:00至2030-12-31 18:00")));
        // The ended activity lies further down the list. Scroll.to brings it on screen before its
        // 已结束 label is read.
        Scroll.to(hot, "春季长跑");
        assertTrue(Screens.texts(hot).containsAll(Arrays.asList("已结束", "春季长跑")));
    }
}
