/*
 * Reuses TvChannelTest's openChannel and tapProgramme to check two schedule rules. Tapping a
 * programme that has already aired switches the player to its recording. Tapping a reserved
 * programme again cancels it and its alarm.
 */
package com.zc.hubei_news.ui.television;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.widget.TextView;

import com.zc.hubei_news.R;
import com.zc.hubei_news.testsupport.AppTest;
import com.zc.hubei_news.testsupport.Screens;
import com.zc.hubei_news.testsupport.Wait;
import com.zc.hubei_news.ui.player.VideoPlayer;
import com.zc.hubei_news.ui.television.activity.TVDetailActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** A channel's schedule: an earlier programme is watched again; a second tap cancels a reservation. */
@Config(qualifiers = "w360dp-h780dp")
public class TvScheduleRulesTest extends AppTest {

    @Test
    public void earlierProgrammeIsWatchedAgain() {
        TVDetailActivity tv = TvChannelTest.openChannel();
        VideoPlayer player = tv.findViewById(R.id.video_player);
        TextView playing = player.findViewById(R.id.player_title);
        // Waiting for the live title first makes sure the later change to 早间新闻 comes from the tap
        // and not from the screen's start.
        Wait.until("the live programme", () -> "城市生活".contentEquals(playing.getText()));
        TvChannelTest.tapProgramme(tv, "早间新闻");
        Wait.until("the recording", () -> "早间新闻".contentEquals(playing.getText()));
        Wait.until("it to play", player::isPlaying);
    }

    @Test
    public void secondTapCancelsTheReservationAndItsAlarm() {
        TVDetailActivity tv = TvChannelTest.openChannel();
        TvChannelTest.tapProgramme(tv, "午间新闻");
        Wait.until("the reservation", () -> Screens.texts(tv).contains("已预约"));
        TvChannelTest.tapProgramme(tv, "午间新闻");
        // List.contains compares whole strings, so this waits until a row label is exactly 预约; the
        // label 已预约 does not match.
        Wait.until("the cancellation", () -> Screens.texts(tv).contains("预约"));
        assertEquals("已取消预约", ShadowToast.getTextOfLatestToast());
        AlarmManager alarms = (AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE);
        // Null means no alarm is pending at all, so the cancellation removed the one the
        // reservation had scheduled.
        assertNull(shadowOf(alarms).getNextScheduledAlarm());
    }
}
