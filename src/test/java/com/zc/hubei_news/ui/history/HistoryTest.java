/*
 * Tests that reading an article records it in the logged-in user's history, shown from Mine's 历史
 * entry. The test then clears the history and checks that the clearing persists when the screen is
 * opened anew.
 */
package com.zc.hubei_news.ui.history;

import static org.junit.Assert.assertFalse;

import com.zc.hubei_news.modules.MineActivity;
import com.zc.hubei_news.testsupport.AppTest;
import com.zc.hubei_news.testsupport.Screens;
import com.zc.hubei_news.testsupport.TestUser;
import com.zc.hubei_news.testsupport.Wait;
import com.zc.hubei_news.ui.comment.Pages;

import org.junit.Test;
import org.robolectric.annotation.Config;

/** A read article is in my reading history until I clear it. */
@Config(qualifiers = "w360dp-h1400dp")
public class HistoryTest extends AppTest {

    @Test
    public void aReadArticleShowsInMyHistoryUntilCleared() {
        TestUser.login();
        // Opening the article records it, so the detail is closed at once.
        Pages.openArticle().finish();

        Screens.clickText(Screens.start(MineActivity.class), "历史");
        HistoryActivity history = Screens.next(HistoryActivity.class);
        Wait.until("my history", () -> Screens.texts(history).contains(Pages.TITLE));
        // 编辑 switches the list into edit mode, which offers 清空.
        Screens.clickText(history, "编辑");
        Screens.clickText(history, "清空");
        Wait.until("the cleared history", () -> !Screens.texts(history).contains(Pages.TITLE));

        // A fresh history screen is opened, so the check covers what reloads and not just the
        // emptied list on screen.
        Screens.clickText(Screens.start(MineActivity.class), "历史");
        HistoryActivity again = Screens.next(HistoryActivity.class);
        // Absence cannot be awaited, so the clock is advanced for the load to finish before
        // asserting.
        Wait.clock(1000);
        assertFalse(Screens.texts(again).contains(Pages.TITLE));
    }
}
