/*
 * Robolectric tests of the article detail's bottom bar, reached through Pages.openArticle. A
 * logged-in user's second tap undoes a like or a favourite. The result is checked on screen, by
 * reopening the article, or in Mine's favourites list. A guest's favourite is refused with a
 * toast.
 */
package com.zc.hubei_news.ui.news;

import static org.junit.Assert.assertFalse;

import com.zc.hubei_news.testsupport.AppTest;
import com.zc.hubei_news.testsupport.Screens;
import com.zc.hubei_news.testsupport.TestUser;
import com.zc.hubei_news.testsupport.Wait;
import com.zc.hubei_news.ui.collect.MineCollectActivity;
import com.zc.hubei_news.ui.comment.Pages;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The bottom bar's like and favourite: a second tap takes them back; a guest can't favourite. */
public class ArticleActionRulesTest extends AppTest {

    @Test
    public void aSecondTapTakesTheLikeBack() {
        TestUser.login();
        NewsDetailTemplateActivity detail = Pages.openArticle();
        // The seeded like count, 8, is itself the like button's label, so it is tapped by that
        // text.
        Wait.until("the article's likes", () -> Screens.texts(detail).contains("8"));
        Screens.clickText(detail, "8");
        Wait.until("the like", () -> Screens.texts(detail).contains("9"));
        Screens.clickText(detail, "9");
        // The second tap lowers the count back from 9 to 8.
        Wait.until("the taken-back like", () -> Screens.texts(detail).contains("8"));
        detail.finish();

        NewsDetailTemplateActivity again = Pages.openArticle();
        // A freshly opened copy of the article still shows 8, which shows the take-back reached
        // the server.
        Wait.until("the kept count", () -> Screens.texts(again).contains("8"));
    }

    @Test
    public void aSecondTapTakesTheFavouriteBack() {
        TestUser.login();
        NewsDetailTemplateActivity detail = Pages.openArticle();
        Screens.clickText(detail, "收藏");
        // The favourite button gives its result only as a toast, so the latest toast's text is
        // polled.
        Wait.until("the favourite", () -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        Screens.clickText(detail, "收藏");
        Wait.until("the taken-back favourite", () -> "取消收藏成功".equals(ShadowToast.getTextOfLatestToast()));

        MineCollectActivity mine = Screens.start(MineCollectActivity.class);
        // Absence from the favourites list cannot be awaited, so the clock is advanced for the
        // list to load first.
        Wait.clock(1000);
        assertFalse(Screens.texts(mine).contains(Pages.TITLE));
    }

    @Test
    public void aGuestsFavouriteIsRefused() {
        // Without TestUser.login the tap is a guest's, and it is answered with 收藏失败.
        NewsDetailTemplateActivity detail = Pages.openArticle();
        Screens.clickText(detail, "收藏");
        Wait.until("the answer", () -> "收藏失败".equals(ShadowToast.getTextOfLatestToast()));
    }
}
