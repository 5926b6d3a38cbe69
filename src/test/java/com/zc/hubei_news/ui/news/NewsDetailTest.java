/*
 * Drives the article screen by calling its JavaScript bridge object directly, in place of the page
 * script. The open, loaded and bridge helpers are shared with the other news tests. open sends a
 * bare Content record through OpenHandler, loaded waits for the article web view and its template,
 * and bridge fetches the object the page calls "java". Each test follows one bridge call to the
 * screen or server state it leads to: an ad page and votes, the event context panels, AI reading,
 * pictures, video, sharing and PDFs.
 */
package com.zc.hubei_news.ui.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Looper;
import android.os.Message;
import android.view.View;

import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoView;
import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.testsupport.AppTest;
import com.zc.hubei_news.testsupport.Screens;
import com.zc.hubei_news.testsupport.Scroll;
import com.zc.hubei_news.testsupport.TestUser;
import com.zc.hubei_news.testsupport.Wait;
import com.zc.hubei_news.testsupport.Web;
import com.zc.hubei_news.ui.basic.MainActivity;
import com.zc.hubei_news.ui.gallery.activity.ImagesActivity;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.ui.player.VideoPlayerActivity;
import com.zc.hubei_news.ui.share.ShareTestSupport;
import com.zc.hubei_news.ui.user.PDFActivity;
import com.zc.hubei_news.ui.web.WebBoxActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import localserver.LocalServer;

/**
 * An article (its page is the asset template detail_news/001.html, which
 * reads the article through the "java" bridge), its event context, AI reading, pictures and videos.
 */
@Config(qualifiers = "w411dp-h891dp")
public class NewsDetailTest extends AppTest {
    /**
     * The headline that is tapped on the home list and then looked for in the loaded body.
     */
    static final String TITLE = "春季招聘会举行 三千余个岗位虚位以待";

    /** Opens an article as a list row does; its page has loaded. */
    static NewsDetailTemplateActivity open(int id) {
        // Only the two id fields and the NEWS type are set and the rest stays at its defaults;
        // that is enough for OpenHandler to start the article screen that Screens.next expects.
        Content c = new Content();
        c.setId(id);
        c.setContentId(id);
        c.setContentType(Content.Type.NEWS.value());
        OpenHandler.openContent(RuntimeEnvironment.getApplication(), c);
        return loaded(Screens.next(NewsDetailTemplateActivity.class));
    }

    static NewsDetailTemplateActivity loaded(NewsDetailTemplateActivity detail) {
        // A failed load leaves this web view absent (NewsRulesTest checks that), so its presence
        // is taken as the sign that the article arrived.
        Wait.until("the article page", () -> detail.findViewById(R.id.webView_text) != null);
        // The URL that Web.finishLoad returns must be the bundled template, not a server page,
        // because the article is fed into that template.
        assertEquals("file:///android_asset/detail_news/001.html", Web.finishLoad(page(detail)));
        return detail;
    }

    static View page(NewsDetailTemplateActivity detail) {
        return detail.findViewById(R.id.webView_text);
    }

    static NewsDetailTemplateActivity.JSBridgeInterface bridge(NewsDetailTemplateActivity detail) {
        // "java" is the name the page markup calls through, as NewsRulesTest checks for each
        // "java." call.
        return Web.bridge(page(detail), "java");
    }

    @Test
    public void articleFromHomeListShowsItsBody() {
        MainActivity main = Screens.start(MainActivity.class);
        // The headline must be on screen before clickText can find it.
        Wait.until("the home list", () -> Screens.texts(main).contains(TITLE));
        Screens.clickText(main, TITLE);
        NewsDetailTemplateActivity detail = loaded(Screens.next(NewsDetailTemplateActivity.class));

        String body = bridge(detail).getBody();
        assertTrue(body, body.contains(TITLE) && body.contains("两百余家单位带来三千余个岗位"));
        // A "3" among the screen texts is taken as the article's comment count, and it is waited
        // for rather than read at once.
        Wait.until("the comment count", () -> Screens.texts(detail).contains("3"));
    }

    @Test
    public void adWithoutLinkOpensItsPageAndASecondVoteIsRefused() {
        // Both ballots below are cast after this login, so the second one is the same user voting
        // again.
        TestUser.login();
        NewsDetailTemplateActivity detail = open(102);
        // the page's script: a tap on the article's text ad, which has no link
        bridge(detail).onClickAd("202");
        WebBoxActivity box = Screens.next(WebBoxActivity.class);
        View web = box.findViewById(R.id.webview);
        // The ad has no link of its own, so the box is expected to load
        // WebBoxActivity.web_box_uri; the wait ends when that is the web view's last URL.
        Wait.until("the ad's page", () -> WebBoxActivity.web_box_uri.equals(Web.lastUrl(web)));
        Web.finishLoad(web);
        assertTrue(Screens.texts(box).toString(), Screens.texts(box).contains("公交线路调整说明"));
        // the page's vote block: a ballot, then a second one
        bridge(detail).submitVote("1", "11", "");
        Wait.until("the ballot", () -> ShadowToast.showedToast("投票成功"));
        bridge(detail).submitVote("1", "12", "");
        Wait.until("the refusal", () -> ShadowToast.showedToast("已经投过票"));
    }

    @Test
    public void newsContextShowsTimelineEventAndEntities() {
        NewsDetailTemplateActivity detail = open(101);
        bridge(detail).showNewsContext();
        // Moves the clock 1000 ms before polling, so work that is queued on the main looper to run
        // within that second gets its turn.
        Wait.clock(1000);
        Wait.until("the timeline, newest first", () -> Screens.texts(detail).contains("招聘会闭幕 达成意向三千人"));
        // The timeline shows first. The event's course and the related entities appear only after
        // their own tab is tapped.
        Screens.clickText(detail, "事件脉络");
        Wait.until("the event's course", () -> Screens.texts(detail).contains("事件经过"));
        Screens.clickText(detail, "相关实体");
        Wait.until("the related people", () -> Screens.texts(detail).contains("求职者"));
    }

    @Test
    public void aiReadingShowsSummaryAndOpensRelatedArticle() {
        NewsDetailTemplateActivity detail = open(101);
        // The reading is opened only once getTextContentOthers holds intensiveReading, so the
        // screen has its data when it starts.
        Wait.until("the article's extra data", () -> bridge(detail).getTextContentOthers().contains("intensiveReading"));
        bridge(detail).showAIReading();
        AIReadingActivity reading = Screens.next(AIReadingActivity.class);
        assertTrue(Screens.texts(reading).toString(), Screens.texts(reading).contains("春季招聘会提供三千余个岗位，持续两天。"));

        // The related headline sits lower on the reading screen, so it is scrolled into view
        // before clickText can reach it.
        Scroll.to(reading, "招聘会闭幕 达成意向三千人");
        Screens.clickText(reading, "招聘会闭幕 达成意向三千人");
        NewsDetailTemplateActivity related = loaded(Screens.next(NewsDetailTemplateActivity.class));
        assertTrue(bridge(related).getBody().contains("县区新建的文化广场"));
    }

    @Test
    public void pictureInArticleOpensFullScreen() {
        NewsDetailTemplateActivity detail = open(101);
        // the page's script: a tap on the body's picture
        bridge(detail).onClickImage("[\"https://media.example/img/article-101-1.png\"]",
                "https://media.example/img/article-101-1.png", "0");
        // The list holds one picture URL and the index is "0", so the counter reads 1/1: the first
        // of one.
        ImagesActivity images = Screens.next(ImagesActivity.class);
        assertTrue(Screens.texts(images).toString(), Screens.texts(images).contains("1/1"));
        // its download button offers to save the picture
        images.findViewById(R.id.more).performClick();
        // The save choice is looked for in the latest dialog's decor view, because a dialog's
        // views are not part of the activity's own views.
        Wait.until("the save choice", () -> ShadowDialog.getLatestDialog() != null
                && Screens.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("保存图片到本地"));
    }

    @Test
    public void videoInArticlePlaysFullScreen() {
        NewsDetailTemplateActivity detail = open(102);
        bridge(detail).onClickVideo("https://media.example/media/video-102.mp4");
        VideoPlayerActivity player = Screens.next(VideoPlayerActivity.class);
        StandardGSYVideoPlayer video = player.findViewById(R.id.video_player);
        // The state is read without any wait, so playback must already have started by the time
        // the player screen is returned.
        assertEquals(GSYVideoView.CURRENT_STATE_PLAYING, video.getCurrentState());
    }

    @Test
    public void pagesWeChatFriendButtonSharesToAFriend() {
        // The share target's package is installed first so the share can go ahead.
        ShareTestSupport.installApp("com.tencent.mm");
        NewsDetailTemplateActivity detail = open(101);
        bridge(detail).onClickShareToWeiXin();
        // The share is counted on the local server: its interact state gains a _shareLog array,
        // and the last entry is the one this tap added.
        Wait.until("the counted share", () -> JsonParser.parseString(LocalServer.state("interact")).getAsJsonObject().has("_shareLog"));
        JsonArray shares = JsonParser.parseString(LocalServer.state("interact")).getAsJsonObject().getAsJsonArray("_shareLog");
        assertEquals("0", shares.get(shares.size() - 1).getAsJsonObject().get("shareType").getAsString());
    }

    @Test
    public void pdfTheServerDoesNotHaveIsNotCachedAsTheFile() throws InterruptedException {
        NewsDetailTemplateActivity detail = open(101);
        // removed.pdf is a file the server answers with 404, as the assertion message below says.
        bridge(detail).onClickToPDF("https://news.example/files/removed.pdf");
        PDFActivity pdf = Screens.next(PDFActivity.class);
        // the answer is handled on OkHttp's thread: wait for it without running the main looper
        BooleanSupplier answered = () -> ShadowLog.getLogsForTag("ping").stream().anyMatch(l -> l.msg.equals("下载完成"))
                && Thread.getAllStackTraces().values().stream().flatMap(Arrays::stream)
                .noneMatch(f -> f.getClassName().startsWith(PDFActivity.class.getName() + "$"));
        // Polls every 20 ms, for up to Wait.TIMEOUT_MS. The download is done when the ping log has
        // 下载完成 and no thread is still inside one of PDFActivity's inner classes, so the callback
        // has returned and not just logged.
        for (long end = System.currentTimeMillis() + Wait.TIMEOUT_MS; !answered.getAsBoolean() && System.currentTimeMillis() < end; ) {
            Thread.sleep(20);
        }
        assertTrue("the server's 404 handled", answered.getAsBoolean());
        // After the error answer no file under this name may be left in the cache, so an error
        // page is never kept as the PDF.
        assertFalse(new File(pdf.getCacheDir(), "removed.pdf").exists());
    }

    @Test
    public void closedPdfScreenLeavesNoReadingTimerRunning() {
        NewsDetailTemplateActivity detail = open(101);
        // a PDF the server no longer has: the screen opens and is left at once
        bridge(detail).onClickToPDF("https://news.example/files/removed.pdf");
        // The PDF screen is built by hand from the recorded intent rather than through
        // Screens.next, so the test holds its controller and can run pause, stop and destroy
        // itself.
        ActivityController<PDFActivity> screen = Robolectric.buildActivity(PDFActivity.class, Screens.nextIntent()).setup();
        screen.get().findViewById(R.id.userHeaderBackIcon).performClick();
        assertTrue(screen.get().isFinishing());
        // The back tap only marks the screen as finishing, so the lifecycle is then run through to
        // destroy.
        screen.pause().stop().destroy();
        // Moving the clock 3000 ms lets the messages due by then run, so anything left in the
        // queue is work still pending after the screen is gone.
        Wait.clock(3000);
        // what is left on the main looper's queue
        for (Message m = ReflectionHelpers.getField(Looper.getMainLooper().getQueue(), "mMessages"); m != null;
             m = ReflectionHelpers.getField(m, "next")) {
            // The main queue is walked as a linked list by reflection, from mMessages through
            // next. A callback whose class name starts with PDFActivity$ means a task from the
            // closed screen is still queued.
            assertFalse("left running: " + m, m.getCallback() != null
                    && m.getCallback().getClass().getName().startsWith(PDFActivity.class.getName() + "$"));
        }
    }
}
