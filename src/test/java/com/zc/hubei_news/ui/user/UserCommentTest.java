/*
 * Opens the member's comments from Mine and checks the two tabs. The first tab lists the member's
 * own comment together with its article's title, and the second lists the reply to it. A second
 * member, whose number has no comments, sees the empty view on both tabs. Each check waits,
 * because the lists load from the server after the screen or tab is shown.
 */
package com.zc.hubei_news.ui.user;

import com.zc.hubei_news.modules.MineActivity;
import com.zc.hubei_news.testsupport.AppTest;
import com.zc.hubei_news.testsupport.Screens;
import com.zc.hubei_news.testsupport.TestUser;
import com.zc.hubei_news.testsupport.Wait;

import org.junit.Test;
import org.robolectric.annotation.Config;

@Config(qualifiers = "w360dp-h1400dp")
public class UserCommentTest extends AppTest {

    /** Mine -> 我的评论 lists my comment on its article; 回复我的 shows the reply to it. */
    @Test
    public void myCommentsAndTheRepliesToThem() {
        TestUser.login();
        MineActivity mine = Screens.start(MineActivity.class);
        Screens.clickText(mine, "我的评论");
        UserCommentActivity comments = Screens.next(UserCommentActivity.class);
        // The comment and its article title are waited for separately, since the test does not
        // depend on the order in which they appear.
        Wait.until("my comment", () -> Screens.texts(comments).contains("小区改造很及时"));
        Wait.until("the article it is on", () -> Screens.texts(comments).contains("老旧小区改造进展顺利 今年计划完成二十个"));
        Screens.clickText(comments, "回复我的");
        Wait.until("the reply to it", () -> Screens.texts(comments).contains("说得对，我们小区也改好了"));
    }

    /** A member without comments sees the empty view on both tabs. */
    @Test
    public void aMemberWithoutCommentsSeesTheEmptyView() {
        // A member number for which the server is expected to hold no comments or replies.
        TestUser.login("13900000002");
        UserCommentActivity comments = Screens.start(UserCommentActivity.class);
        Wait.until("the empty view", () -> Screens.texts(comments).contains("暂无数据"));
        Screens.clickText(comments, "回复我的");
        Wait.until("the empty view of the replies", () -> Screens.texts(comments).contains("暂无数据"));
    }
}
