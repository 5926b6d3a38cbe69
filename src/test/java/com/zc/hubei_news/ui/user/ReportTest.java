/*
 * Logs in, opens an article and picks the report entry from its share dialog. It then submits a
 * report of the false-information type with a description and checks what the server's interact
 * state holds. Before taking the report screen, the test waits until the dialog tap has queued an
 * activity start, and then waits for the server's report types before clicking one.
 */
package com.zc.hubei_news.ui.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import com.zc.hubei_news.R;
import com.zc.hubei_news.testsupport.AppTest;
import com.zc.hubei_news.testsupport.Screens;
import com.zc.hubei_news.testsupport.TestUser;
import com.zc.hubei_news.testsupport.Wait;
import com.zc.hubei_news.ui.comment.Pages;
import com.zc.hubei_news.ui.news.NewsDetailTemplateActivity;
import com.zc.hubei_news.ui.share.ShareTestSupport;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import localserver.LocalServer;

/** Reporting an article from its "more" menu. */
public class ReportTest extends AppTest {

    @Test
    public void aReportOfTheArticleReachesTheServer() {
        TestUser.login();
        NewsDetailTemplateActivity detail = Pages.openArticle();
        Screens.tap(detail.findViewById(R.id.lin_share));
        ShareTestSupport.tapInDialog("举报");
        Wait.until("the report screen", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        UserReportNewActivity report = Screens.next(UserReportNewActivity.class);
        Wait.until("the report types", () -> Screens.texts(report).contains("虚假信息"));
        Screens.clickText(report, "虚假信息");
        ((EditText) report.findViewById(R.id.et_content)).setText("标题与事实不符");
        Screens.clickText(report, "提交");
        // The report screen finishing marks the server's acceptance, and only then is the toast
        // checked.
        Wait.until("the report to be sent", report::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        String held = LocalServer.state("interact");
        // The stored report must carry collocationId "12" together with the typed text; the whole
        // state is the failure message.
        assertTrue(held, held.contains("\"collocationId\":\"12\"") && held.contains("标题与事实不符"));
    }
}
