package com.zc.hubei_news.ui.comment;

import static org.junit.Assert.assertEquals;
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

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Jobs 38-40: an article's comments, a comment's replies, writing a comment. */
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
    public void aCommentsRepliesShowOnItsReplyPage() {
        Content content = new Content();
        content.setId(Pages.ARTICLE);
        content.setContentType(Content.Type.NEWS.value());
        // a "reply to my comment" row of my messages opens the comment's replies
        OpenHandler.openHtmlCommentReplyActivity(RuntimeEnvironment.getApplication(), content, "1");
        HtmlCommentReplyActivity replies = Screens.next(HtmlCommentReplyActivity.class);
        String body = Pages.awaitJs(Pages.web(replies), "setBody");
        assertTrue(body, body.contains("招聘会办得好，岗位很多") && body.contains("同意，下次还去"));
        assertEquals("1条回复", ((android.widget.TextView) replies.findViewById(R.id.userHeaderText)).getText().toString());
    }

    @Test
    public void aWrittenCommentIsKeptAndListed() {
        TestUser.login();
        NewsDetailTemplateActivity detail = Pages.openArticle();
        Screens.clickText(detail, "写评论");
        CommentEditTextActivity editor = Screens.next(CommentEditTextActivity.class);
        ((EditText) editor.findViewById(R.id.et_emotion)).setText("交通很方便");
        Screens.clickText(editor, "发送");
        Wait.until("the comment to be sent", editor::isFinishing);
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());

        Pages.call(Pages.web(detail), "onClickMoreComment");
        String page = Pages.comments(Screens.next(HtmlCommentActivity.class));
        assertTrue(page, page.contains("交通很方便") && page.contains(TestUser.NAME));
    }
}
