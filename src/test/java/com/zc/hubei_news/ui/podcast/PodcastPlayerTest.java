/*
 * Starts audio from the home screen and follows it into the podcast player, checking the player's
 * controls against StarrySky's playlist, speed and play state. openPlayer and choose are shared
 * with PodcastQueueRulesTest. openPlayer waits until StarrySky is playing before it taps the
 * floating title. choose picks an option in the latest dialog, which is how the speed and timer
 * sheets are tapped.
 */
package com.zc.hubei_news.ui.podcast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lzx.starrysky.StarrySky;
import com.zc.hubei_news.R;
import com.zc.hubei_news.testsupport.AppTest;
import com.zc.hubei_news.testsupport.Screens;
import com.zc.hubei_news.testsupport.Wait;
import com.zc.hubei_news.ui.basic.MainActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * Listening to the home column opens the floating player; its title opens the podcast
 * player, which plays the queue on, at the speed and with the sleep timer chosen.
 */
@Config(qualifiers = "w360dp-h780dp")
public class PodcastPlayerTest extends AppTest {

    static void choose(String option) {
        Dialog sheet = ShadowDialog.getLatestDialog();
        // The sheet's rows may appear after the sheet itself, so the option text is waited for
        // before it is looked up.
        Wait.until("the choices", () -> Screens.findText(sheet.getWindow().getDecorView(), option) != null);
        View row = Screens.findText(sheet.getWindow().getDecorView(), option);
        // The view found is the label. The climb goes up through parents to the first clickable
        // view, which is the row that takes the choice.
        while (!row.isClickable()) {
            row = (View) row.getParent();
        }
        row.performClick();
        Wait.idle();
    }

    /** Home: listen to the column, then the floating player's title. */
    static PodcastPlayerActivity openPlayer() {
        MainActivity main = Screens.start(MainActivity.class);
        // 要闻 is a home tab label; once it shows, the tabs are built and btn_audio can be tapped.
        Wait.until("the home tabs", () -> Screens.texts(main).contains("要闻"));
        main.findViewById(R.id.btn_audio).performClick();
        Wait.until("the column's audio to play", () -> StarrySky.with().isPlaying());
        // The floating title is looked up from the window's decor view rather than from the
        // content views.
        main.getWindow().getDecorView().findViewById(R.id.tv_float_title).performClick();
        return Screens.next(PodcastPlayerActivity.class);
    }

    @Test
    public void podcastPlayerPlaysTheQueueAtTheChosenSpeedWithATimer() {
        PodcastPlayerActivity player = openPlayer();
        TextView title = player.findViewById(R.id.tv_title);
        String first = title.getText().toString();
        // The title must follow the playlist: item 0 at first, and item 1 after next.
        assertEquals(StarrySky.with().getPlayList().get(0).getSongName(), first);

        player.findViewById(R.id.iv_next).performClick();
        Wait.until("the next item", () -> !title.getText().toString().equals(first));
        assertEquals(StarrySky.with().getPlayList().get(1).getSongName(), title.getText().toString());

        player.findViewById(R.id.tv_speed).performClick();
        choose("1.5x");
        // The speed is read back from StarrySky with a 0.001 tolerance for float rounding, and the
        // badge must show the same label.
        assertEquals(1.5f, StarrySky.with().getPlaybackSpeed(), 0.001f);
        assertEquals("1.5x", ((TextView) player.findViewById(R.id.tv_speed_badge)).getText().toString());

        player.findViewById(R.id.tv_timer).performClick();
        choose("15分钟");
        // Once a timer runs, the button no longer shows the plain 定时, and playback goes on.
        assertNotEquals("定时", ((TextView) player.findViewById(R.id.tv_timer)).getText().toString());
        assertTrue(StarrySky.with().isPlaying());
    }

    @Test
    public void queueListShowsThePausedSongAsPaused() {
        PodcastPlayerActivity player = openPlayer();
        // The title is taken before the pause so the row can be found by it in the queue list.
        String song = ((TextView) player.findViewById(R.id.tv_title)).getText().toString();
        player.findViewById(R.id.iv_play_or_pause).performClick();
        Wait.until("the pause", () -> !StarrySky.with().isPlaying());

        player.findViewById(R.id.tv_list).performClick();
        RecyclerView list = ShadowDialog.getLatestDialog().findViewById(R.id.recyclerView);
        Wait.until("the queue", () -> list.getChildCount() > 0);
        View row = null;
        // Scans the visible rows for the one whose title matches the paused song; if two rows
        // matched, the last one would be kept.
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            if (song.equals(((TextView) child.findViewById(R.id.tv_item_title)).getText().toString())) {
                row = child;
            }
        }
        // A paused song shows the still state icon and hides the animated one.
        assertEquals(View.VISIBLE, row.findViewById(R.id.iv_item_state).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.lav_item_state).getVisibility());
    }
}
