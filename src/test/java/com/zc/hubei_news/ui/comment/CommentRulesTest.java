/*
 * Checks the guards around comments through the article page, the comment editor and the comment
 * list's bridge. A guest is sent to login, and empty text is refused before anything reaches the
 * server. A reply to a comment the server lacks shows the server's message and leaves the editor
 * open. A like added and then taken back moves the comment's count up and down by one. openEditor
 * builds the content the editor needs and opens it through OpenHandler.
 */
package com.zc.hubei_news.ui.comment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.webkit.WebView;
import android.widget.EditText;

import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.testsupport.AppTest;
import com.zc.hubei_news.testsupport.Screens;
import com.zc.hubei_news.testsupport.TestUser;
import com.zc.hubei_news.testsupport.Wait;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.ui.news.NewsDetailTemplateActivity;
import com.zc.hubei_news.ui.user.UserLoginActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import localserver.LocalServer;

/** The rules comments rest on: who may write, what is sent, what the server refuses, taking a like back. */
public class CommentRulesTest extends AppTest {

    @Test
    public void writingACommentLeadsAGuestToTheLogin() {
        NewsDetailTemplateActivity detail = Pages.openArticle();
        Screens.clickText(detail, "写评论");
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        Screens.next(UserLoginActivity.class);
    }

    @Test
    public void anEmptyCommentIsNotSent() {
        TestUser.login();
        // Counts stored comments by splitting the server state on "parentId": n occurrences give n
        // + 1 pieces, so an equal count afterwards means nothing was added.
        int comments = LocalServer.state("interact").split("\"parentId\"").length;
        CommentEditTextActivity editor = openEditor("0");
        Screens.clickText(editor, "发送");
        assertEquals("评论内容不少于1个字，多于500个字", ShadowToast.getTextOfLatestToast());
        // Lets a second pass on the test clock before checking that the editor is still open.
        Wait.clock(1000);
        assertFalse(editor.isFinishing());
        assertEquals(comments, LocalServer.state("interact").split("\"parentId\"").length);
    }

    @Test
    public void aReplyToAGoneCommentShowsTheServersAnswerAndStays() {
        TestUser.login();
        CommentEditTextActivity editor = openEditor("999");
        assertEquals("回复", ((android.widget.TextView) editor.findViewById(R.id.tilte)).getText().toString());
        ((EditText) editor.findViewById(R.id.et_emotion)).setText("回复一下");
        Screens.clickText(editor, "发送");
        Wait.until("the server's answer", () -> "评论不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(editor.isFinishing());
    }

    @Test
    public void aCommentsLikeCanBeTakenBack() {
        Pages.call(Pages.web(Pages.openArticle()), "onClickMoreComment");
        HtmlCommentActivity list = Screens.next(HtmlCommentActivity.class);
        WebView web = Pages.web(list);
        Pages.comments(list);
        Pages.call(web, "addCommentTop", "1");
        // The like takes the comment's count from 3 to 4; taking it back returns it to 3, as the
        // page data read afterwards confirms.
        assertEquals("javascript:commentPraised(\"1\",\"4\")", Pages.awaitJs(web, "commentPraised"));
        Pages.call(web, "deleteCommentTop", "1");
        assertEquals("javascript:commentUnPraised(\"1\",\"3\")", Pages.awaitJs(web, "commentUnPraised"));
        String after = Pages.comments(list);
        assertTrue(after, after.contains("\"topCount\":3,") && !after.contains("\"isTop\":1"));
    }

    /** As the comment page's reply link opens the editor (parentId "0": a comment of the article). */
    private static CommentEditTextActivity openEditor(String parentId) {
        Content content = new Content();
        content.setId(Pages.ARTICLE);
        content.setContentId(Pages.ARTICLE);
        content.setContentType(Content.Type.NEWS.value());
        content.setTitle(Pages.TITLE);
        content.setIsAllowComment(true);
        // The last argument is true for any parentId other than "0", which is why 999 opens the
        // editor as a reply titled 回复.
        OpenHandler.openCommentToReply(RuntimeEnvironment.getApplication(), content, parentId, !"0".equals(parentId));
        return Screens.next(CommentEditTextActivity.class);
    }
}
