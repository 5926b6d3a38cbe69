/*
 * Logs in and walks from Mine to my activities, then to one activity's detail, its entry list and
 * finally my works. On each screen it checks the texts that screen must show. The helper shows()
 * does all of the waiting: each step's texts must be present together before the walk goes on.
 */
package com.zc.hubei_news.modules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.tj.huodong.activity.HuodongDetailActivity;
import com.tj.huodong.activity.HuodongJoinlistActivity;
import com.tj.huodong.activity.UserHuodongListActivity;
import com.tj.huodong.activity.UserWorkActivity;
import com.zc.hubei_news.R;
import com.zc.hubei_news.testsupport.AppTest;
import com.zc.hubei_news.testsupport.Screens;
import com.zc.hubei_news.testsupport.TestUser;
import com.zc.hubei_news.testsupport.Wait;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.util.Arrays;

/** 我的活动 and 我的作品. */
@Config(qualifiers = "w360dp-h1400dp")
public class MyActivitiesTest extends AppTest {

    /**
     * Each check first calls Wait.clock(20), then passes only when every given text is on screen
     * at once. The wait is described by the texts joined with commas.
     */
    private static void shows(android.app.Activity screen, String... texts) {
        Wait.until(String.join(", ", texts), () -> {
            Wait.clock(20);
            return Screens.texts(screen).containsAll(Arrays.asList(texts));
        });
    }

    /** Mine -> 我的活动 (the ones I signed up for) -> one of them -> its entries -> 我的作品 (under review). */
    @Test
    public void myActivitiesAndMyWorks() {
        // Login comes first, because the list belongs to the member.
        TestUser.login();
        MineActivity mine = Screens.start(MineActivity.class);
        shows(mine, "我的活动");
        Screens.clickText(mine, "我的活动");
        UserHuodongListActivity mineList = Screens.next(UserHuodongListActivity.class);
        shows(mineList, "城市摄影大赛", "周末亲子阅读会", "春季长跑");
        // Checks the exact time-range line, start and end, as the list formats it.
        assertTrue(Screens.texts(mineList).contains("时间：2024-03-01 07:00:00 - 2024-03-31 12:00:00"));
        Screens.clickText(mineList, "城市摄影大赛");
        HuodongDetailActivity detail = Screens.next(HuodongDetailActivity.class);
        // The detail is for activity id 2. The default of 0 makes the check fail if the extra is
        // missing.
        assertEquals(2, detail.getIntent().getIntExtra("activityId", 0));
        shows(detail, "参与列表", "已有5人参加");
        Screens.clickText(detail, "参与列表");
        HuodongJoinlistActivity entries = Screens.next(HuodongJoinlistActivity.class);
        // The my-work entry is reached by its view id, not by text, and tapped directly.
        Screens.tap(entries.findViewById(R.id.huodong_mywork));
        UserWorkActivity works = Screens.next(UserWorkActivity.class);
        shows(works, "江边日落", "城市摄影大赛", "审核中");
    }
}
