/*
 * Exercises the short-video feed in the video tab. Without the Wi‑Fi setup, the feed shows an
 * alert before playing. Choosing 继续观看 starts the player and sets the ConfigKeep flag. With Wi‑Fi,
 * a video played past its length makes the feed move on to a different video, which plays.
 * VideoTab helpers open the tab, find the view shown on screen and run frames. shownTitle turns a
 * missing title into an empty string so that waits can poll before any video exists.
 */
package com.zc.hubei_news.ui.shortVideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.video.base.GSYVideoView;
import com.tj.tjbase.common.ConfigKeep;
import com.tj.tjplayer.video.vod.vertical.VerticalVideoPlayer;
import com.zc.hubei_news.R;
import com.zc.hubei_news.modules.VideoTab;
import com.zc.hubei_news.testsupport.AppTest;
import com.zc.hubei_news.testsupport.Screens;
import com.zc.hubei_news.testsupport.Wait;
import com.zc.hubei_news.ui.basic.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

/** The short-video feed's rules: playing on mobile data, moving on when a video ends. */
public class ShortVideoRulesTest extends AppTest {

    private static String shownTitle(View tab) {
        // VideoTab.shown returns the title view of the page now on screen, or null when there is
        // none.
        TextView title = VideoTab.shown(tab, R.id.short_video_title);
        return title == null ? "" : title.getText().toString();
    }

    /** On mobile data the feed asks first; "继续观看" plays and is remembered. */
    @Test
    public void onMobileDataTheFeedAsksBeforePlaying() {
        MainActivity main = Screens.start(MainActivity.class);
        View tab = VideoTab.open(main);
        // The alert shows once the tab opens, so the test waits until the latest alert dialog
        // exists and is showing.
        Wait.until("the question", () -> ShadowAlertDialog.getLatestAlertDialog() != null
                && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        VerticalVideoPlayer player = VideoTab.shown(tab, R.id.vod_player);
        // Before the answer, the player must not be playing, because the question holds playback
        // back.
        assertNotEquals(GSYVideoView.CURRENT_STATE_PLAYING, player.getCurrentState());
        assertEquals("继续观看", ask.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());

        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Wait.idle lets the click's work run before the player state is read.
        Wait.idle();
        assertEquals(GSYVideoView.CURRENT_STATE_PLAYING, player.getCurrentState());
        // The remembered choice is read back through ConfigKeep.isAllowPlay.
        assertTrue(ConfigKeep.isAllowPlay(false));
    }

    /** A video played to its end moves the feed on to the next one, which plays. */
    @Test
    public void aVideoThatEndsMovesTheFeedOn() {
        // The network is set to Wi‑Fi before the app starts, so no question blocks playback.
        VideoTab.wifi();
        MainActivity main = Screens.start(MainActivity.class);
        View tab = VideoTab.open(main);
        Wait.until("a short video", () -> !shownTitle(tab).isEmpty());
        String first = shownTitle(tab);
        // frames runs the main screen's drawing so the shown player can start, and the state check
        // needs that.
        VideoTab.frames(main);
        assertEquals(GSYVideoView.CURRENT_STATE_PLAYING, ((VerticalVideoPlayer) VideoTab.shown(tab, R.id.vod_player)).getCurrentState());

        // the stand-in kernel's sources last a minute
        Wait.clock(61_000);
        // After 61 seconds the first video has ended. Another round of frames lets the feed react
        // and move to the next page.
        VideoTab.frames(main);
        // The next video is recognized by a title that is not empty and differs from first.
        Wait.until("the next video", () -> !shownTitle(tab).isEmpty() && !shownTitle(tab).equals(first));
        VideoTab.frames(main);
        // The player is looked up again because the page on screen, and with it the player view,
        // has changed.
        VerticalVideoPlayer next = VideoTab.shown(tab, R.id.vod_player);
        assertNotNull(next);
        assertEquals(GSYVideoView.CURRENT_STATE_PLAYING, next.getCurrentState());
    }
}
