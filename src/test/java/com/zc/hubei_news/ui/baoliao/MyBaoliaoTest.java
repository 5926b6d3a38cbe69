package com.zc.hubei_news.ui.baoliao;

import static org.junit.Assert.assertTrue;

import com.tj.baoliao.activity.MineBaoLiaoActivity;
import com.zc.hubei_news.testsupport.AppTest;
import com.zc.hubei_news.testsupport.Screens;
import com.zc.hubei_news.testsupport.TestUser;
import com.zc.hubei_news.testsupport.Wait;
import com.zc.hubei_news.ui.baoliao.activity.BaoliaoMainListActivity;
import com.zc.hubei_news.ui.baoliao.activity.BaoliaoMyListActivity;
import com.zc.hubei_news.ui.baoliao.activity.NewTouGaoDetailActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;

/** 我的报料 lists my tip-offs and contributions with their review state; a row opens its page. */
@Config(qualifiers = "w360dp-h1400dp")
public class MyBaoliaoTest extends AppTest {

    @Test
    public void myPostsShowTheirReviewStateAndOpen() {
        TestUser.login();
        BaoliaoMainListActivity list = Screens.start(BaoliaoMainListActivity.class);
        Screens.clickText(list, "我的报料");
        BaoliaoMyListActivity mine = Screens.next(BaoliaoMyListActivity.class);
        Wait.until("my posts", () -> Screens.texts(mine).contains("审核未通过"));
        assertTrue(Screens.texts(mine).contains("审核通过"));
        assertTrue(Screens.texts(mine).stream().anyMatch(t -> t.endsWith("社区运动会见闻")));
        Screens.clickText(mine, "审核通过");
        NewTouGaoDetailActivity detail = Screens.next(NewTouGaoDetailActivity.class);
        Wait.until("my contribution", () -> Screens.texts(detail).contains("社区运动会见闻"));
        assertTrue(Screens.texts(detail).contains("上午的社区运动会上，老人们的太极表演赢得满堂彩"));
    }

    /** Opened logged out, my tip-offs stop loading and say they could not be had. */
    @Test
    public void myTipOffsRefusedWhenLoggedOutEndTheirLoading() {
        MineBaoLiaoActivity mine = Screens.start(MineBaoLiaoActivity.class);
        Wait.until("the failure shown", () -> Screens.texts(mine).contains("获取失败,点击重试"));
    }
}
