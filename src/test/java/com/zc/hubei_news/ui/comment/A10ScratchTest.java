package com.zc.hubei_news.ui.comment;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.EditText;

import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.testsupport.AppTest;
import com.zc.hubei_news.testsupport.Screens;
import com.zc.hubei_news.testsupport.TestUser;
import com.zc.hubei_news.testsupport.Wait;
import com.zc.hubei_news.ui.handler.OpenHandler;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import localserver.LocalServer;

import static org.robolectric.Shadows.shadowOf;

public class A10ScratchTest extends AppTest {
    @Test
    public void scratch() throws Exception {
        TestUser.login();
        Content c = new Content();
        c.setId(101);
        c.setContentId(101);
        c.setContentType(5);
        c.setTitle("春季招聘会举行 三千余个岗位虚位以待");
        c.setIsAllowComment(true);
        OpenHandler.openCommentPublish(RuntimeEnvironment.getApplication(), c, false);
        CommentEditTextActivity e = Screens.next(CommentEditTextActivity.class);
        ((EditText) e.findViewById(R.id.et_emotion)).setText("写一条评论");
        Screens.clickText(e, "发送");
        Wait.until("sent", e::isFinishing);
        System.out.println("TOAST " + ShadowToast.getTextOfLatestToast());
        System.out.println("STATE " + LocalServer.state("interact").substring(0, 600));
        OpenHandler.openHtmlCommentReplyActivity(RuntimeEnvironment.getApplication(), c, "1");
        HtmlCommentReplyActivity r = Screens.next(HtmlCommentReplyActivity.class);
        WebView web = r.findViewById(R.id.webView);
        Wait.until("replies", () -> String.valueOf(shadowOf(web).getLastLoadedUrl()).contains("setBody"));
        System.out.println("URL " + shadowOf(web).getLastLoadedUrl());
        System.out.println("TEXTS " + Screens.texts(r));
    }
}
