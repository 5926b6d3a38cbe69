/*
 * Checks the report screen's own rules and one refusal by the server. Each test opens the screen
 * through the report provider's launch entry, from a plain host activity. A report without a
 * description is refused on the screen, and so is a report whose type needs a screenshot when none
 * is attached. A report with a picture whose type the server no longer lists stays open after the
 * refusal. The third test patches the server state and resets it in finally, so the patch does not
 * reach later tests.
 */
package com.zc.hubei_news.ui.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;

import com.tj.tjbase.route.tjreport.wrap.TJReportProviderImplWrap;
import com.zc.hubei_news.R;
import com.zc.hubei_news.testsupport.AppTest;
import com.zc.hubei_news.testsupport.Screens;
import com.zc.hubei_news.testsupport.Wait;
import com.zc.hubei_news.ui.baoliao.Posts;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

import localserver.LocalServer;

/** What a report needs before it is sent; the modules' report entry (/tjreport/tjreport). */
public class ReportRulesTest extends AppTest {

    @Test
    public void aReportWithoutADescriptionIsNotSent() {
        UserReportNewActivity report = openForShortVideo();
        Screens.clickText(report, "提交");
        assertEquals("问题描述不能为空", ShadowToast.getTextOfLatestToast());
        // The empty-description refusal happens on the screen, and the screen stays open.
        assertFalse(report.isFinishing());
    }

    @Test
    public void aTypeThatNeedsAScreenshotIsNotSentWithoutOne() {
        UserReportNewActivity report = openForShortVideo();
        Screens.clickText(report, "侵犯权益");
        ((EditText) report.findViewById(R.id.et_content)).setText("冒用他人名义");
        Screens.clickText(report, "提交");
        assertEquals("请上传截图", ShadowToast.getTextOfLatestToast());
        // Advancing the clock by a second gives any delayed send or finish the chance to run
        // before the test asserts that neither happened.
        Wait.clock(1000);
        assertFalse(report.isFinishing());
        // The typed description must not have reached the server's interact state.
        assertFalse(LocalServer.state("interact").contains("冒用他人名义"));
    }

    /** A report with a picture that the server refuses (its type was withdrawn meanwhile) stays open to send again. */
    @Test
    public void aRefusedReportWithAPictureStaysOpen() throws IOException {
        UserReportNewActivity report = openForShortVideo();
        Screens.clickText(report, "低俗色情");
        ((EditText) report.findViewById(R.id.et_content)).setText("画面令人不适");
        FeedbackTest.pickFromGallery(report, report.findViewById(R.id.rv_image_list), Posts.picture().getAbsolutePath());
        // Emptying the feedback groups after the type has already been chosen makes the server
        // refuse that type on submit.
        LocalServer.patch("interact", "{\"feedbackGroups\":[]}");
        try {
            Screens.clickText(report, "提交");
            Wait.until("the server's refusal", () -> "请选择问题类型".equals(ShadowToast.getTextOfLatestToast()));
            assertFalse(report.isFinishing());
        } finally {
            LocalServer.reset();
        }
    }

    /** The short video page's report button: the modules' report entry, by title, id and type. */
    private static UserReportNewActivity openForShortVideo() {
        // the page's screen is the context the report screen starts from
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        // Launches the report with the title, the article id 106 and the type value 14.
        TJReportProviderImplWrap.getInstance().launchReportActivity(page, "视频：志愿者走进社区", 106, 14);
        // The launch is asynchronous, so the test waits until an activity start is queued before
        // taking the next screen.
        Wait.until("the report screen", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        UserReportNewActivity report = Screens.next(UserReportNewActivity.class);
        // Report types arrive from the server, and the screen is usable only once one of them is
        // shown.
        Wait.until("the report types", () -> Screens.texts(report).contains("低俗色情"));
        return report;
    }
}
