package com.zc.hubei_news.ui.news;

import static org.junit.Assert.assertEquals;

import com.zc.hubei_news.R;
import com.zc.hubei_news.testsupport.AppTest;
import com.zc.hubei_news.testsupport.Screens;
import com.zc.hubei_news.ui.comment.Pages;
import com.zc.hubei_news.ui.share.ShareTestSupport;

import org.junit.Test;

/** Job 46: the article's text size, chosen from its "more" menu, kept for the next article. */
public class TextSizeTest extends AppTest {

    @Test
    public void aChosenTextSizeZoomsTheArticleAndIsKept() {
        NewsDetailTemplateActivity detail = Pages.openArticle();
        Screens.tap(detail.findViewById(R.id.lin_share));
        ShareTestSupport.tapInDialog("字号调整");
        ShareTestSupport.tapInDialog("大");
        assertEquals(110, Pages.web(detail).getSettings().getTextZoom());
        detail.finish();

        assertEquals(110, Pages.web(Pages.openArticle()).getSettings().getTextZoom());
    }
}
