/*
 * Checks the rules behind the article screens, reusing the open, loaded and bridge helpers of
 * NewsDetailTest. It covers what shows when the server has no article, which bridge calls the
 * bundled page markup makes, the timeline's sort toggle, related items, and where an AI reading
 * link leads. The markup check reads the asset file as text and does not run it.
 */
package com.zc.hubei_news.ui.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.testsupport.AppTest;
import com.zc.hubei_news.testsupport.Screens;
import com.zc.hubei_news.testsupport.Scroll;
import com.zc.hubei_news.testsupport.Wait;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.ui.web.WebBridgeActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.regex.Pattern;

/** The rules the article jobs rest on: a missing article (with its reload), the timeline's order, related items, AI links. */
@Config(qualifiers = "w411dp-h891dp")
public class NewsRulesTest extends AppTest {

    @Test
    public void missingArticleShowsTheServersMessageAndNoPage() {
        // The local server has no article under id 999, so the screen gets the server's error
        // message, which shows as a toast.
        Content c = new Content();
        c.setId(999);
        c.setContentId(999);
        c.setContentType(Content.Type.NEWS.value());
        OpenHandler.openContent(RuntimeEnvironment.getApplication(), c);
        NewsDetailTemplateActivity detail = Screens.next(NewsDetailTemplateActivity.class);
        Wait.until("the server's answer", () -> "内容不存在或已下线".equals(ShadowToast.getTextOfLatestToast()));
        // Without an article the web view is never added, and that web view is what loaded in
        // NewsDetailTest waits for.
        assertNull("no article page", detail.findViewById(R.id.webView_text));
        assertTrue("a way to load it again", Screens.texts(detail).contains("加载失败，点击重试"));
    }

    @Test
    public void articlePageHandsItsAdsVoteActivityPdfAndCommentsToTheApp() throws IOException {
        // Robolectric runs no page script: the page's markup is read
        String page = new String(RuntimeEnvironment.getApplication().getAssets().open("detail_news/001.html").readAllBytes(),
                StandardCharsets.UTF_8);
        // Each call must appear in the page as java.<name>(, where the prefix is the bridge name
        // that bridge() looks up. getVoteResult() is listed with its empty argument list.
        for (String call : new String[]{"onClickAd(", "submitVote(", "getVoteResult()", "onClickActivity(", "onClickToPDF(",
                "addCommentTop(", "deleteCommentTop(", "onClickReplyComment(", "onClickMoreCommentReply("}) {
            assertTrue(call, page.contains("java." + call));
        }
        for (String callback : new String[]{"commentPraised", "commentUnPraised", "setMoreCommentReply"}) {
            // A callback defined with an empty body, such as function commentPraised(id){},
            // matches and fails the test; one with any text between the braces does not. The
            // pattern allows no spaces between ) and {, or inside {}.
            assertFalse(callback, Pattern.compile("function " + callback + "\\([^)]*\\)\\{\\}").matcher(page).find());
        }
    }

    @Test
    public void timelineSwitchesToOldestFirst() {
        NewsDetailTemplateActivity detail = NewsDetailTest.open(101);
        NewsDetailTest.bridge(detail).showNewsContext();
        Wait.clock(1000);
        // indexOf gives -1 for a missing text, which would pass the less-than check, so each index
        // must first be at least 0.
        Wait.until("newest first", () -> Screens.texts(detail).indexOf("招聘会闭幕 达成意向三千人") >= 0
                && Screens.texts(detail).indexOf("招聘会闭幕 达成意向三千人") < Screens.texts(detail).indexOf("春季招聘会发布公告"));
        // The button reads 倒序 while the newest item comes first; after the tap it reads 正序 and the
        // order is reversed.
        Screens.clickText(detail, "倒序");
        Wait.until("oldest first", () -> Screens.texts(detail).contains("正序")
                && Screens.texts(detail).indexOf("春季招聘会发布公告") >= 0
                && Screens.texts(detail).indexOf("春季招聘会发布公告") < Screens.texts(detail).indexOf("招聘会闭幕 达成意向三千人"));
    }

    @Test
    public void relatedItemOfThePageOpensThatArticle() {
        NewsDetailTemplateActivity detail = NewsDetailTest.open(101);
        Wait.until("the related items", () -> NewsDetailTest.bridge(detail).getTextContentOthers().contains("relatedContents"));
        // the page's script: a tap on the first related row hands its record to the app
        NewsDetailTest.bridge(detail).onClickRelatedContent("{\"id\":102,\"contentId\":102,\"title\":\"市区新开两条公交线路 方便群众出行\","
                + "\"imgUrl\":\"\",\"summary\":\"\",\"publishTime\":\"\",\"contentType\":5,\"fromFlag\":0,\"subtitle\":\"\","
                + "\"specialListStyle\":0,\"specialType\":0}");
        NewsDetailTemplateActivity related = NewsDetailTest.loaded(Screens.next(NewsDetailTemplateActivity.class));
        assertEquals(true, NewsDetailTest.bridge(related).getBody().contains("连接新区与火车站"));
    }

    @Test
    public void aiReadingLinkOutsideTheAppOpensAWebPage() {
        NewsDetailTemplateActivity detail = NewsDetailTest.open(101);
        Wait.until("the reading", () -> NewsDetailTest.bridge(detail).getTextContentOthers().contains("intensiveReading"));
        NewsDetailTest.bridge(detail).showAIReading();
        AIReadingActivity reading = Screens.next(AIReadingActivity.class);
        Scroll.to(reading, "求职技巧");
        Screens.clickText(reading, "求职技巧");
        // Only the intent is checked: it must name WebBridgeActivity and carry the link as its
        // data.
        Intent page = Screens.nextIntent();
        assertEquals(WebBridgeActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("https://news.example/newsapp/#/service", page.getDataString());
    }
}
