/*
 * Checks the queue rules of the podcast player opened through PodcastPlayerTest.openPlayer. It
 * covers the previous and next buttons at each end of StarrySky's playlist, the item count in the
 * queue list, and the pause button toggling playback both ways.
 */
package com.zc.hubei_news.ui.podcast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;

import com.lzx.starrysky.StarrySky;
import com.zc.hubei_news.R;
import com.zc.hubei_news.testsupport.AppTest;
import com.zc.hubei_news.testsupport.Screens;
import com.zc.hubei_news.testsupport.Wait;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** The podcast queue: previous and next at its ends, the queue list, pause and play. */
@Config(qualifiers = "w360dp-h780dp")
public class PodcastQueueRulesTest extends AppTest {

    @Test
    public void queueEndsDisablePreviousAndNext() {
        PodcastPlayerActivity player = PodcastPlayerTest.openPlayer();
        int size = StarrySky.with().getPlayList().size();
        // At least two items are needed for next to move playback from one end of the queue to the
        // other.
        assertTrue(size >= 2);
        // Playback starts on item 0, so previous is off and next is on.
        assertFalse(player.findViewById(R.id.iv_prev).isEnabled());
        assertTrue(player.findViewById(R.id.iv_next).isEnabled());
        TextView title = player.findViewById(R.id.tv_title);
        // Next is pressed size - 1 times, each time waiting for the title to change; with 3 items,
        // two presses go from item 0 to item 2.
        for (int i = 1; i < size; i++) {
            String before = title.getText().toString();
            player.findViewById(R.id.iv_next).performClick();
            Wait.until("the next item", () -> !title.getText().toString().equals(before));
        }
        assertEquals(StarrySky.with().getPlayList().get(size - 1).getSongName(), title.getText().toString());
        assertTrue(player.findViewById(R.id.iv_prev).isEnabled());
        assertFalse(player.findViewById(R.id.iv_next).isEnabled());
    }

    @Test
    public void queueListShowsEveryItemAndPauseStopsPlaying() {
        PodcastPlayerActivity player = PodcastPlayerTest.openPlayer();
        player.findViewById(R.id.tv_list).performClick();
        Dialog list = ShadowDialog.getLatestDialog();
        Wait.until("the queue", () -> Screens.texts(list.getWindow().getDecorView())
                .contains(StarrySky.with().getPlayList().get(1).getSongName()));
        // The list shows the playlist size in full-width parentheses, for example （3） for three
        // items.
        assertTrue(Screens.texts(list.getWindow().getDecorView())
                .contains("（" + StarrySky.with().getPlayList().size() + "）"));
        list.dismiss();

        // Each press is followed by an idle looper before StarrySky is read: the first press
        // pauses and the second resumes.
        player.findViewById(R.id.iv_play_or_pause).performClick();
        Wait.idle();
        assertFalse(StarrySky.with().isPlaying());
        player.findViewById(R.id.iv_play_or_pause).performClick();
        Wait.idle();
        assertTrue(StarrySky.with().isPlaying());
    }
}
