package com.tj.huodong;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.tj.huodong.activity.HuodongJoinlistActivity;
import com.tj.huodong.activity.UserHuodongListActivity;
import com.tj.huodong.activity.UserWorkActivity;
import com.zc.hubei_news.R;
import com.zc.hubei_news.modules.MineActivity;
import com.zc.hubei_news.testsupport.AppTest;
import com.zc.hubei_news.testsupport.Screens;
import com.zc.hubei_news.testsupport.Scroll;
import com.zc.hubei_news.testsupport.TestUser;
import com.zc.hubei_news.testsupport.Wait;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@Config(qualifiers = "w360dp-h1400dp")
public class A13ScratchTest extends AppTest {
    @Test
    public void mine() throws Exception {
        TestUser.login();
        MineActivity mine = Screens.start(MineActivity.class);
        Wait.until("grid", () -> Screens.texts(mine).contains("我的活动"));
        Screens.clickText(mine, "我的活动");
        UserHuodongListActivity my = Screens.next(UserHuodongListActivity.class);
        Wait.until("list", () -> Screens.texts(my).contains("春季长跑"));
        System.out.println("TEXTS " + Screens.texts(my));
        HuodongJoinlistActivity list = Screens.start(HuodongJoinlistActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HuodongJoinlistActivity.class).putExtra("activityId", 2).putExtra("applyFormType", 2));
        Screens.tap(list.findViewById(R.id.huodong_mywork));
        UserWorkActivity works = Screens.next(UserWorkActivity.class);
        Wait.until("works", () -> Screens.texts(works).contains("江边日落"));
        System.out.println("TEXTS2 " + Screens.texts(works));
    }
}
