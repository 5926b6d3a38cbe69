package com.zc.hubei_news.ui.baoliao;

import static org.junit.Assert.assertTrue;

import com.zc.hubei_news.testsupport.AppTest;
import com.zc.hubei_news.testsupport.Screens;
import com.zc.hubei_news.testsupport.Wait;
import com.zc.hubei_news.ui.baoliao.activity.BaoliaoMainListActivity;
import com.zc.hubei_news.ui.baoliao.activity.NewBaoliaoDetailActivity;
import com.zc.hubei_news.ui.comment.Pages;

import org.junit.Test;
import org.robolectric.annotation.Config;

/** A tip-off's page shows its text, the newsroom's reply and the readers' comments. */
@Config(qualifiers = "w360dp-h1400dp")
public class BaoliaoDetailTest extends AppTest {

    @Test
    public void aTipOffShowsItsReplyAndComments() {
        BaoliaoMainListActivity list = Screens.start(BaoliaoMainListActivity.class);
        Wait.until("the tip-offs", () -> Screens.texts(list).contains("读者小王"));
        Screens.clickText(list, "读者小王");
        NewBaoliaoDetailActivity detail = Screens.next(NewBaoliaoDetailActivity.class);
        Wait.until("the tip-off", () -> Screens.texts(detail).contains("已联系相关部门处理，路灯已于次日修复。"));
        assertTrue(Screens.texts(detail).contains("#城市文明#小区门口的路灯坏了一周，晚上出行不便"));
        String comments = Pages.comments(detail);
        assertTrue(comments, comments.contains("路灯修好了，晚上亮堂多了"));
    }
}
