/*
 * Checks that a like from the article's bottom bar is stored and not only drawn. The count goes
 * from 8 to 9, and a freshly opened copy of the article shows 9 again.
 */
package com.zc.hubei_news.ui.news;

import com.zc.hubei_news.testsupport.AppTest;
import com.zc.hubei_news.testsupport.Screens;
import com.zc.hubei_news.testsupport.TestUser;
import com.zc.hubei_news.testsupport.Wait;
import com.zc.hubei_news.ui.comment.Pages;

import org.junit.Test;

/** Liking an article from its bottom bar. */
public class LikeTest extends AppTest {

    @Test
    public void aLikeCountsOnTheServerAndShowsWhenReopened() {
        TestUser.login();
        NewsDetailTemplateActivity detail = Pages.openArticle();
        Wait.until("the article's likes", () -> Screens.texts(detail).contains("8"));
        // The like count's own text is the tap target.
        Screens.clickText(detail, "8");
        Wait.until("the like to count", () -> Screens.texts(detail).contains("9"));
        detail.finish();

        // A new screen reads the count again, so 9 here comes from the server.
        NewsDetailTemplateActivity again = Pages.openArticle();
        Wait.until("the kept like", () -> Screens.texts(again).contains("9"));
    }
}
