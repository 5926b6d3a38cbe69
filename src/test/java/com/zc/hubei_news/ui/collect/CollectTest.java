/*
 * Follows one favourite from the article page to the collection screen and back out. A logged-in
 * user taps 收藏 on the article, opens the collection from the mine screen and clears it in edit
 * mode. A fresh collection screen then shows that the clear reached the server rather than only
 * the visible list.
 */
package com.zc.hubei_news.ui.collect;

import static org.junit.Assert.assertFalse;

import com.zc.hubei_news.modules.MineActivity;
import com.zc.hubei_news.testsupport.AppTest;
import com.zc.hubei_news.testsupport.Screens;
import com.zc.hubei_news.testsupport.TestUser;
import com.zc.hubei_news.testsupport.Wait;
import com.zc.hubei_news.ui.comment.Pages;
import com.zc.hubei_news.ui.news.NewsDetailTemplateActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Favourite an article, see it in my collection, clear the collection. */
@Config(qualifiers = "w360dp-h1400dp")
public class CollectTest extends AppTest {

    @Test
    public void aFavouriteShowsInMyCollectionUntilCleared() {
        TestUser.login();
        NewsDetailTemplateActivity detail = Pages.openArticle();
        Screens.clickText(detail, "收藏");
        Wait.until("the favourite", () -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));

        Screens.clickText(Screens.start(MineActivity.class), "收藏");
        MineCollectActivity mine = Screens.next(MineCollectActivity.class);
        Wait.until("my collection", () -> Screens.texts(mine).contains(Pages.TITLE));
        Screens.clickText(mine, "编辑");
        Screens.clickText(mine, "清空");
        Wait.until("the cleared list", () -> !Screens.texts(mine).contains(Pages.TITLE));

        // A new screen loads the collection again; the clock advance gives that load time before
        // checking that the title stays gone.
        MineCollectActivity again = Screens.start(MineCollectActivity.class);
        Wait.clock(1000);
        assertFalse(Screens.texts(again).contains(Pages.TITLE));
    }
}
