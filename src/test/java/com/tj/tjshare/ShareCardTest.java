/*
 * Opens an article, taps its share button, picks the 海报样式二 poster style in the share dialog and
 * checks that the poster screen shows the article's title and the 保存本地 text.
 */
package com.tj.tjshare;

import static org.junit.Assert.assertTrue;

import com.zc.hubei_news.R;
import com.zc.hubei_news.testsupport.AppTest;
import com.zc.hubei_news.testsupport.Screens;
import com.zc.hubei_news.testsupport.Wait;
import com.zc.hubei_news.ui.comment.Pages;
import com.zc.hubei_news.ui.news.NewsDetailTemplateActivity;
import com.zc.hubei_news.ui.share.ShareTestSupport;

import org.junit.Test;

/** A share poster of an article. */
public class ShareCardTest extends AppTest {

    @Test
    public void aPosterOfTheArticleIsMadeFromTheShareDialog() {
        NewsDetailTemplateActivity detail = Pages.openArticle();
        Screens.tap(detail.findViewById(R.id.layout_share));
        ShareTestSupport.tapInDialog("海报样式二");
        TJShareCardActivity poster = Screens.next(TJShareCardActivity.class);
        // The poster fills in after its screen opens, so the test waits for the title before it
        // checks the save text.
        Wait.until("the poster", () -> Screens.texts(poster).contains(Pages.TITLE));
        assertTrue(Screens.texts(poster).toString(), Screens.texts(poster).contains("保存本地"));
    }
}
