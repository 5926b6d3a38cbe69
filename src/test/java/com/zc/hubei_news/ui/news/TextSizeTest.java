package com.zc.hubei_news.ui.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.zc.hubei_news.R;
import com.zc.hubei_news.testsupport.AppTest;
import com.zc.hubei_news.testsupport.Screens;
import com.zc.hubei_news.testsupport.Wait;
import com.zc.hubei_news.ui.comment.Pages;
import com.zc.hubei_news.ui.share.ShareTestSupport;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** The article's text size, chosen from its "more" menu, kept for the next article. */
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

    /** Turning the phone while the text size dialog is open rebuilds the screen without a crash. */
    @Test
    public void theTextSizeDialogSurvivesARebuiltScreen() {
        NewsDetailTemplateActivity detail = Pages.openArticle();
        Screens.tap(detail.findViewById(R.id.lin_share));
        ShareTestSupport.tapInDialog("字号调整");
        detail.recreate();
        Wait.idle();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
