/*
 * Tests of OpenHandler's routing. Each case builds a Content, or passes an address, and checks
 * which activity the started intent names. content() fixes the ids and sets the three fields that
 * choose the route. opened() reads the class of the next started intent through
 * Screens.nextIntent, so each check consumes the intent its call produced.
 */
package com.zc.hubei_news.ui.handler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;
import android.content.Intent;

import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.testsupport.AppTest;
import com.zc.hubei_news.testsupport.Screens;
import com.zc.hubei_news.ui.gallery.activity.GalleryDetailActivity;
import com.zc.hubei_news.ui.news.NewsDetailTemplateActivity;
import com.zc.hubei_news.ui.special.SpecialColumnDetailsActivity;
import com.zc.hubei_news.ui.special.SpecialNormalOrTabActivity;
import com.zc.hubei_news.ui.user.PDFActivity;
import com.zc.hubei_news.ui.video.activity.NewsVideoDetailUpDownActivity;
import com.zc.hubei_news.ui.video.activity.VideoDetailUpDownActivity;
import com.zc.hubei_news.ui.web.AiAssistantWebBridgeActivity;
import com.zc.hubei_news.ui.web.WebBridgeActivity;
import com.zc.hubei_news.ui.web.WebBridgeLinkActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** OpenHandler's routing: a content opens the screen of its type; an address opens content or a page. */
public class OpenHandlerTest extends AppTest {

    /**
     * Both id and contentId are 101. Only type, specialType and detailShortStyle vary between
     * cases.
     */
    private static Content content(int type, int specialType, int detailShortStyle) {
        Content c = new Content();
        c.setId(101);
        c.setContentId(101);
        c.setContentType(type);
        c.setSpecialType(specialType);
        c.setDetailShortStyle(detailShortStyle);
        return c;
    }

    /**
     * openContent's return value is ignored here, and the route is judged only by the intent it
     * starts.
     */
    private static Class<?> opened(Content c) {
        OpenHandler.openContent(RuntimeEnvironment.getApplication(), c);
        return opened();
    }

    private static Class<?> opened() {
        Intent i = Screens.nextIntent();
        try {
            // The component's class name is turned back into a Class so that assertEquals can
            // compare classes directly.
            return Class.forName(i.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            // The checked exception is rethrown as an assertion failure so that the helpers need
            // no throws clause.
            throw new AssertionError(e);
        }
    }

    @Test
    public void contentOpensTheScreenOfItsType() {
        // Type 5 leads to the article template and type 6 to the gallery detail. Type 7 leads to
        // the normal special, or to the column special when specialType is 2.
        assertEquals(NewsDetailTemplateActivity.class, opened(content(5, 0, 0)));
        assertEquals(GalleryDetailActivity.class, opened(content(6, 0, 0)));
        assertEquals(SpecialNormalOrTabActivity.class, opened(content(7, 0, 0)));
        assertEquals("a special of the column type", SpecialColumnDetailsActivity.class, opened(content(7, 2, 0)));
        assertEquals(SpecialColumnDetailsActivity.class, opened(content(13, 0, 0)));
        // For type 9, detailShortStyle 0 selects the up-down news video screen and 1 selects the
        // other video detail screen.
        assertEquals(NewsVideoDetailUpDownActivity.class, opened(content(9, 0, 0)));
        assertEquals("the other video detail style", VideoDetailUpDownActivity.class, opened(content(9, 0, 1)));

        // A type 12 link and an article whose outerChain is 1 both open the link screen, which
        // carries their external URL.
        Content link = content(12, 0, 0);
        link.setExternalLinkURL("https://news.example/newsapp/#/service");
        assertEquals(WebBridgeLinkActivity.class, opened(link));
        Content outer = content(5, 0, 0);
        outer.setOuterChain(1);
        outer.setExternalLinkURL("https://news.example/newsapp/#/service");
        assertEquals("an article that is an outer link opens the link", WebBridgeLinkActivity.class, opened(outer));
    }

    @Test
    public void addressOpensInAppContentOrAPage() {
        Context app = RuntimeEnvironment.getApplication();
        // A share-page address is parsed for its contentType and id. Here it opens the article
        // template with EXTRA_CID 104, and openContent returns true.
        assertEquals(true, OpenHandler.openContent(app, "https://news.example/hbrbsharenew/index_share/5?contentType=5&id=104&contentId=104"));
        Intent article = Screens.nextIntent();
        assertEquals(NewsDetailTemplateActivity.class.getName(), article.getComponent().getClassName());
        assertEquals(104, article.getIntExtra(NewsDetailTemplateActivity.EXTRA_CID, 0));

        // A .pdf address opens the PDF screen and also returns true.
        assertEquals(true, OpenHandler.openContent(app, "https://news.example/files/bus-lines.pdf"));
        assertEquals(PDFActivity.class, opened());
        // An address that is neither a share page nor a PDF returns false.
        assertFalse("not a share page", OpenHandler.openContent(app, "https://news.example/newsapp/#/service"));

        // openWeb routes the aiassistant path to its own bridge screen, and any other page goes to
        // the plain WebBridgeActivity.
        OpenHandler.openWeb(app, "https://news.example/hbrbsharenew/aiassistant?from=app");
        assertEquals(AiAssistantWebBridgeActivity.class, opened());
        OpenHandler.openWeb(app, "https://news.example/newsapp/#/service");
        assertEquals(WebBridgeActivity.class, opened());
    }
}
