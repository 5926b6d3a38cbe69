package com.zc.hubei_news.ui.history;

import static org.junit.Assert.assertFalse;

import android.content.Intent;

import com.zc.hubei_news.testsupport.AppTest;
import com.zc.hubei_news.testsupport.Screens;
import com.zc.hubei_news.testsupport.TestUser;
import com.zc.hubei_news.testsupport.Wait;
import com.zc.hubei_news.ui.comment.Pages;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Job 47: a read article is in my reading history until I clear it. */
public class HistoryTest extends AppTest {

    @Test
    public void aReadArticleShowsInMyHistoryUntilCleared() {
        TestUser.login();
        Pages.openArticle().finish();

        HistoryActivity history = open();
        Wait.until("my history", () -> Screens.texts(history).contains(Pages.TITLE));
        Screens.clickText(history, "编辑");
        Screens.clickText(history, "清空");
        Wait.until("the cleared history", () -> !Screens.texts(history).contains(Pages.TITLE));

        HistoryActivity again = open();
        Wait.clock(1000);
        assertFalse(Screens.texts(again).contains(Pages.TITLE));
    }

    /** As the Mine tab's "history" item opens it. */
    static HistoryActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HistoryActivity.class);
        intent.putExtra("isHistory", true);
        return Screens.start(HistoryActivity.class, intent);
    }
}
