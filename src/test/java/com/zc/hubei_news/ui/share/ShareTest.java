/*
 * Logs in a test member and makes the 微信 client app appear installed, then shares an article
 * through the 微信 item. It checks the bottom-bar count going from 5 to 6, the member's points
 * rising on the local server, and the 6 still shown on a newly opened article screen.
 */
package com.zc.hubei_news.ui.share;


import android.widget.TextView;

import com.zc.hubei_news.R;
import com.zc.hubei_news.testsupport.AppTest;
import com.zc.hubei_news.testsupport.Screens;
import com.zc.hubei_news.testsupport.TestUser;
import com.zc.hubei_news.testsupport.Wait;
import com.zc.hubei_news.ui.comment.Pages;
import com.zc.hubei_news.ui.news.NewsDetailTemplateActivity;

import org.junit.Test;

/** Sharing an article to WeChat counts the share and earns points on the server. */
public class ShareTest extends AppTest {

    @Test
    public void aWeChatShareIsCountedAndShowsWhenReopened() {
        TestUser.login();
        // Without this package installed the share is refused, as ShareRulesTest checks.
        ShareTestSupport.installApp("com.tencent.mm");
        NewsDetailTemplateActivity detail = Pages.openArticle();
        TextView shares = detail.findViewById(R.id.tv_share);
        Wait.until("the share count", () -> "5".equals(shares.getText().toString()));
        // Points are read before sharing, and the check below compares against that value.
        int points = ShareTestSupport.points(TestUser.ID);
        Screens.tap(detail.findViewById(R.id.layout_share));
        ShareTestSupport.tapInDialog("微信");
        Wait.until("the counted share", () -> "6".equals(shares.getText().toString()));
        // Any rise counts, so the test does not depend on the size of the award.
        Wait.until("the share's points", () -> ShareTestSupport.points(TestUser.ID) > points);
        detail.finish();

        // The second screen loads the count again, so a 6 here comes from the stored count.
        NewsDetailTemplateActivity again = Pages.openArticle();
        TextView kept = again.findViewById(R.id.tv_share);
        Wait.until("the kept share count", () -> "6".equals(kept.getText().toString()));
    }
}
