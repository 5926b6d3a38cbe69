/*
 * Tests the up-down video detail screen. The tests reach it from the video column and follow a
 * related video, and they hand a link in the comment WebView over to the web screen. They also
 * resume the screen without fetching the content again, and they check the share and comment
 * buttons. Most tests start the screen for article 106 through openVideo. The resume test builds
 * its own controller, so that it can pause and resume the screen.
 */
package com.zc.hubei_news.ui.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.core.widget.NestedScrollView;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoView;
import com.zc.hubei_news.R;
import com.zc.hubei_news.testsupport.AppTest;
import com.zc.hubei_news.testsupport.RequestAddresses;
import com.zc.hubei_news.testsupport.Screens;
import com.zc.hubei_news.testsupport.Scroll;
import com.zc.hubei_news.testsupport.Wait;
import com.zc.hubei_news.ui.basic.MainActivity;
import com.zc.hubei_news.ui.video.activity.NewsVideoDetailUpDownActivity;
import com.zc.hubei_news.ui.web.WebBridgeActivity;
import com.zc.hubei_news.ui.share.NewShareDialogFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** A video article, its description and related videos. */
@Config(qualifiers = "w411dp-h891dp")
public class VideoDetailTest extends AppTest {

    @Test
    public void videoFromVideoColumnShowsRelatedVideos() {
        MainActivity main = Screens.start(MainActivity.class);
        Wait.until("the home tabs", () -> Screens.texts(main).contains("视频"));
        // The home page's tabs appear only after loading, which is why the test waits for the "视频"
        // text before clicking it.
        Screens.clickText(main, "视频");
        Wait.until("the video list", () -> Screens.texts(main).contains("视频：志愿者走进社区"));
        Screens.clickText(main, "视频：志愿者走进社区");
        NewsVideoDetailUpDownActivity video = Screens.next(NewsVideoDetailUpDownActivity.class);
        // The description ends with a full stop, which sets it apart from the list title of the
        // same wording.
        Wait.until("the video page", () -> Screens.texts(video).contains("视频：志愿者走进社区。"));
        // The related videos lie below the visible part of the page, so the page is scrolled to
        // the entry before it is clicked.
        Scroll.to(video, "视频：老街新貌");
        Screens.clickText(video, "视频：老街新貌");
        NewsVideoDetailUpDownActivity related = Screens.next(NewsVideoDetailUpDownActivity.class);
        Wait.until("the related video's page", () -> Screens.texts(related).contains("视频：老街新貌。"));
    }

    /** The video article 106, opened by its id. */
    private static NewsVideoDetailUpDownActivity openVideo() {
        NewsVideoDetailUpDownActivity video = Screens.start(NewsVideoDetailUpDownActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), NewsVideoDetailUpDownActivity.class).putExtra(NewsVideoDetailUpDownActivity.EXTRA_ID, 106));
        Wait.until("the video page", () -> Screens.texts(video).contains("视频：志愿者走进社区。"));
        return video;
    }

    @Test
    public void linkInTheCommentsToAnotherSiteOpensInTheWebPage() {
        NewsVideoDetailUpDownActivity video = openVideo();
        WebView comments = video.findViewById(R.id.web_comment);
        // Calls the comment WebView's client as a tapped link would. The WebView must stay on the
        // comment page, and a WebBridgeActivity must be started with the link as its data.
        shadowOf(comments).getWebViewClient().shouldOverrideUrlLoading(comments, "https://www.example.com/");
        assertEquals(NewsVideoDetailUpDownActivity.comment_uri, shadowOf(comments).getLastLoadedUrl());
        assertEquals("https://www.example.com/", Screens.next(WebBridgeActivity.class).getIntent().getDataString());
    }

    @Test
    public void comingBackToTheVideoGoesOnWithoutLoadingItAgain() {
        // Built through a controller of its own, so that the same instance can be paused and
        // resumed below.
        ActivityController<NewsVideoDetailUpDownActivity> screen = Robolectric.buildActivity(NewsVideoDetailUpDownActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), NewsVideoDetailUpDownActivity.class).putExtra(NewsVideoDetailUpDownActivity.EXTRA_ID, 106)).setup();
        Wait.until("the video page", () -> Screens.texts(screen.get()).contains("视频：志愿者走进社区。"));
        StandardGSYVideoPlayer player = (StandardGSYVideoPlayer) ((ViewGroup) screen.get().findViewById(R.id.ll_video_player)).getChildAt(0);
        Wait.until("the video playing", () -> player.getCurrentState() == GSYVideoView.CURRENT_STATE_PLAYING);
        // Recording starts after the first load, so only requests caused by the pause and resume
        // are checked.
        RequestAddresses addresses = RequestAddresses.record();
        try {
            screen.pause().resume();
            Wait.idle();
            assertFalse("the content fetched again", addresses.anyContains("getVideoContentById"));
        } finally {
            addresses.stop();
        }
        // Playback must still be in the playing state after the pause and resume.
        assertEquals(GSYVideoView.CURRENT_STATE_PLAYING, player.getCurrentState());
    }

    @Test
    public void theShareButtonOpensTheShareDialog() {
        NewsVideoDetailUpDownActivity video = openVideo();
        Screens.tap(video.findViewById(R.id.fl_share));
        // The latest dialog must be the share dialog and must actually be showing.
        assertTrue("no share dialog", ShadowDialog.getLatestDialog() instanceof NewShareDialogFragment && ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void theCommentButtonTakesTheReaderToTheComments() {
        NewsVideoDetailUpDownActivity video = openVideo();
        NestedScrollView page = video.findViewById(R.id.scrollView);
        // the host's WebView keeps no frame of its own (its layout goes to a provider that does
        // nothing): it is put where the page's layout places it, below the related videos
        WebView comments = video.findViewById(R.id.web_comment);
        // The WebView gets a zero-height frame at the bottom of the related videos, where the
        // page's layout puts it.
        comments.setTop(video.findViewById(R.id.lin_videorelative).getBottom());
        comments.setBottom(comments.getTop());
        // The expected scroll is capped at the most the page can scroll, which is the child's
        // height minus the viewport's height. For example, with the comments at 2000, a child 2600
        // tall and a page 891 tall, the result is min(2000, 1709) = 1709.
        int commentsAt = Math.min(comments.getTop(), page.getChildAt(0).getHeight() - page.getHeight());
        // With a target of zero, the final check would pass without any scrolling at all.
        assertTrue("the page does not scroll", commentsAt > 0);
        Screens.tap(video.findViewById(R.id.fl_comment));
        // The comment button must scroll the page to exactly that position.
        assertEquals(commentsAt, page.getScrollY());
    }
}
