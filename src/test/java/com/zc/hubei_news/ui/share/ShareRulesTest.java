/*
 * Checks the share sheet's rules on an article page. With the 微信 client app absent, the share is
 * refused with a toast and the count is unchanged after reopening. Copying the link puts the
 * article URL on the clipboard and raises the count by one. A tap on the share_qq item leaves
 * ShareActivity open. shareCount reads the bottom bar's number once that text is all digits.
 */
package com.zc.hubei_news.ui.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.testsupport.AppTest;
import com.zc.hubei_news.testsupport.Screens;
import com.zc.hubei_news.testsupport.Wait;
import com.zc.hubei_news.ui.comment.Pages;
import com.zc.hubei_news.ui.news.NewsDetailTemplateActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Sharing without the platform's app, and copying the link. */
public class ShareRulesTest extends AppTest {

    @Test
    public void withoutWeChatNothingIsSharedOrCounted() {
        NewsDetailTemplateActivity detail = Pages.openArticle();
        // The count is read before sharing, so the test compares against whatever the server held
        // rather than a fixed number.
        int count = shareCount(detail);
        Screens.tap(detail.findViewById(R.id.layout_share));
        ShareTestSupport.tapInDialog("微信");
        assertEquals("未安装微信应用，无法使用该功能", ShadowToast.getTextOfLatestToast());
        detail.finish();

        // The count is compared on a freshly opened article screen. This catches a share that was
        // recorded even though the first screen did not show it.
        assertEquals(count, shareCount(Pages.openArticle()));
    }

    @Test
    public void copyingTheLinkCopiesItAndCountsAShare() {
        NewsDetailTemplateActivity detail = Pages.openArticle();
        int count = shareCount(detail);
        Screens.tap(detail.findViewById(R.id.layout_share));
        ShareTestSupport.tapInDialog("复制链接");
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
        ClipboardManager clip = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied link is the article's web address, built from its content id 101.
        assertEquals("https://news.example/newsapp/#/detail?contentId=101", String.valueOf(clip.getText()));
        // The count updates later than the toast, so the test waits for exactly one more share
        // than before.
        Wait.until("the counted share", () -> shareCount(detail) == count + 1);
    }

    @Test
    public void sharingToQQKeepsTheShareSheetOpenForQQsAnswer() {
        // ShareActivity is started directly, with a Content built from the Pages constants and
        // passed as the shareable extra, without going through an article page.
        Content article = new Content();
        article.setId(Pages.ARTICLE);
        article.setTitle(Pages.TITLE);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShareActivity.class);
        intent.putExtra("shareable", article);
        ShareActivity sheet = Screens.start(ShareActivity.class, intent);
        Screens.tap(sheet.findViewById(R.id.share_qq));
        // isFinishing is still false after the tap, so the sheet remains open to receive the
        // answer.
        assertFalse(sheet.isFinishing());
    }

    /** The share count the article's bottom bar shows. */
    private static int shareCount(NewsDetailTemplateActivity detail) {
        TextView shares = detail.findViewById(R.id.tv_share);
        // Until the count loads, the text is not all digits and parseInt below would throw, so the
        // wait must come first.
        Wait.until("the share count", () -> shares.getText().toString().matches("\\d+"));
        return Integer.parseInt(shares.getText().toString());
    }
}
