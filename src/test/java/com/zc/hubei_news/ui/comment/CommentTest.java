/*
 * Drives the comment screens through their HTML pages' bridge, since no script runs in these
 * tests. Pages opens the article, calls bridge methods as the page would and reads back the
 * javascript: URLs the app loads. The tests cover the comment list, opening a reply from the
 * messages screen, loading more replies, rebuilding the replies screen and sending a comment with
 * an emoji. The message and writing tests log in first.
 */
package com.zc.hubei_news.ui.comment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.EditText;

import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.testsupport.AppTest;
import com.zc.hubei_news.testsupport.Screens;
import com.zc.hubei_news.testsupport.TestUser;
import com.zc.hubei_news.testsupport.Wait;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.ui.message.SystemMessageActivity;
import com.zc.hubei_news.ui.news.NewsDetailTemplateActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.CompletableFuture;

/** An article's comments, a comment's replies, writing a comment (text and emoji). */
public class CommentTest extends AppTest {

    @Test
    public void anArticlesCommentsShowInItsCommentList() {
        NewsDetailTemplateActivity detail = Pages.openArticle();
        Pages.call(Pages.web(detail), "onClickMoreComment");
        HtmlCommentActivity list = Screens.next(HtmlCommentActivity.class);
        String page = Pages.comments(list);
        assertTrue(page, page.contains("招聘会办得好，岗位很多") && page.contains("希望多办几场"));
        assertTrue("a comment's reply shows under it", page.contains("同意，下次还去"));
    }

    @Test
    public void aReplyToMyCommentOpensFromMyMessages() {
        TestUser.login();
        SystemMessageActivity messages = Screens.start(SystemMessageActivity.class);
        String reply = "·  读者小王 回复了你：说得对，我们小区也改好了";
        Wait.until("my messages", () -> Screens.texts(messages).contains(reply));
        Screens.clickText(messages, reply);
        HtmlCommentReplyActivity replies = Screens.next(HtmlCommentReplyActivity.class);
        // The body the app hands the page through setBody holds both the parent comment and the
        // reply.
        String body = Pages.awaitJs(Pages.web(replies), "setBody");
        assertTrue(body, body.contains("小区改造很及时") && body.contains("说得对，我们小区也改好了"));
        assertEquals("1条回复", ((TextView) replies.findViewById(R.id.userHeaderText)).getText().toString());
    }

    @Test
    public void moreRepliesAskedForByTheRepliesPageAreLoaded() {
        Content article = new Content();
        article.setId(Pages.ARTICLE);
        article.setContentId(Pages.ARTICLE);
        article.setContentType(Content.Type.NEWS.value());
        // Opens the replies of comment "1" of the article directly through OpenHandler, with no
        // list screen before it.
        OpenHandler.openHtmlCommentReplyActivity(RuntimeEnvironment.getApplication(), article, "1");
        WebView web = Pages.web(Screens.next(HtmlCommentReplyActivity.class));
        Pages.awaitJs(web, "setBody");
        // the page's script calls the bridge on a thread of its own
        CompletableFuture.runAsync(() -> Pages.call(web, "addMoreReComment")).join();
        // Done when the app's latest javascript: URL ends in ,false), the form the test expects
        // for the next page of replies.
        Wait.until("the next page of replies", () -> String.valueOf(shadowOf(web).getLastLoadedUrl()).endsWith(",false)"));
    }

    /** The replies screen made again (a rotation, a return to the app after the system closed it) shows the replies again, once. */
    @Test
    public void repliesShowAfterTheScreenIsMadeAgain() {
        Content article = new Content();
        article.setId(Pages.ARTICLE);
        article.setContentId(Pages.ARTICLE);
        article.setContentType(Content.Type.NEWS.value());
        OpenHandler.openHtmlCommentReplyActivity(RuntimeEnvironment.getApplication(), article, "1");
        // Built through an ActivityController from the intent OpenHandler started, so the same
        // screen can be recreated below.
        ActivityController<HtmlCommentReplyActivity> screen = Robolectric.buildActivity(HtmlCommentReplyActivity.class, Screens.nextIntent()).setup();
        Pages.awaitJs(Pages.web(screen.get()), "setBody");
        screen.recreate();
        String body = Pages.awaitJs(Pages.web(screen.get()), "setBody");
        assertTrue(body, body.contains("\"list\""));
        // Rebuilding must bring back exactly one replies fragment; a count of 2 would mean the
        // screen added a new one beside the restored one.
        assertEquals(1, screen.get().getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof HtmlCommentReplyFragment).count());
    }

    @Test
    public void aWrittenCommentIsKeptAndListed() {
        TestUser.login();
        NewsDetailTemplateActivity detail = Pages.openArticle();
        Screens.clickText(detail, "写评论");
        CommentEditTextActivity editor = Screens.next(CommentEditTextActivity.class);
        ((EditText) editor.findViewById(R.id.et_emotion)).setText("交通很方便");
        Screens.clickText(editor, "表情");
        GridView emotions = emotionPanel(editor.getWindow().getDecorView());
        // Taps the first emoji (position 0); the saved comment then holds it as <emo>0<, next to
        // the typed text.
        emotions.performItemClick(emotions.getChildAt(0), 0, 0);
        Screens.clickText(editor, "发送");
        // The test treats the editor finishing as the send being done, and only then checks the
        // toast.
        Wait.until("the comment to be sent", editor::isFinishing);
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());

        Pages.call(Pages.web(detail), "onClickMoreComment");
        String page = Pages.comments(Screens.next(HtmlCommentActivity.class));
        assertTrue(page, page.contains("交通很方便") && page.contains("<emo>0<") && page.contains(TestUser.NAME));
    }

    /**
     * Searches the view tree depth-first for the first GridView, taken as the emotion panel;
     * returns null when the tree holds none.
     */
    private static GridView emotionPanel(View v) {
        if (v instanceof GridView) {
            return (GridView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                GridView g = emotionPanel(((ViewGroup) v).getChildAt(i));
                if (g != null) {
                    return g;
                }
            }
        }
        return null;
    }
}
