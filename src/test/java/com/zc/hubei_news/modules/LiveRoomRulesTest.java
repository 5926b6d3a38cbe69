/*
 * Exercises LiveRoomTemplateActivity against the local server in three ways: rooms reached from
 * the video tab's 直播 list, rooms built straight from an intent with a roomId and a count id, and
 * one room instance switched to another room through a new intent. A small in-memory Calendar
 * content provider is registered under the com.android.calendar authority. It records what a
 * reservation writes, so the tests can read calendars and events back. Every room a test opens is
 * taken through pause, stop and destroy, either by leaveRoom or at the end of the test itself, so
 * its viewer polling does not run on into later tests.
 */
package com.zc.hubei_news.modules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.video.base.GSYVideoView;
import com.tj.tjplayer.video.danmaku.DanmakuLayout;
import com.tj.tjplayer.video.vod.noraml.VodVideoPlayer;
import com.zc.hubei_news.R;
import com.zc.hubei_news.testsupport.AppTest;
import com.zc.hubei_news.testsupport.RequestAddresses;
import com.zc.hubei_news.testsupport.Screens;
import com.zc.hubei_news.testsupport.TestUser;
import com.zc.hubei_news.testsupport.Wait;
import com.zc.hubei_news.ui.basic.MainActivity;
import com.zc.hubei_news.ui.comment.CommentEditTextActivity;
import com.zc.hubei_news.ui.liveroom.LiveRoomTemplateActivity;
import com.zc.hubei_news.utils.CalendarReminderUtils;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import master.flame.danmaku.danmaku.model.BaseDanmaku;

/**
 * A live room's states: a replay plays its recording; a preview counts down and can be reserved;
 * a comment written in the room comes back over the cameras as danmaku, once.
 */
@Config(qualifiers = "w360dp-h780dp")
public class LiveRoomRulesTest extends AppTest {

    /** The room that {@link #openRoom} opened: left after the test, so that it polls no more. */
    private ActivityController<LiveRoomTemplateActivity> opened;

    @After
    public void leaveRoom() {
        // Only rooms opened through openRoom are held in opened; tests that build their own
        // controller destroy it themselves, and the field stays null for them.
        if (opened != null) {
            opened.pause().stop().destroy();
        }
    }

    /**
     * Goes from the main screen's video tab to its 直播 list, taps the room with the given title and
     * returns the room once its title shows; the room's controller is stored in opened for
     * leaveRoom.
     */
    private LiveRoomTemplateActivity openRoom(String title) {
        VideoTab.wifi();
        MainActivity main = Screens.start(MainActivity.class);
        View tab = VideoTab.open(main);
        Wait.until("the live tab", () -> Screens.texts(tab).contains("直播"));
        Screens.clickText(main, "直播");
        VideoTab.frames(main);
        Wait.until("the live rooms", () -> Screens.texts(tab).contains(title));
        Screens.clickText(main, title);
        opened = Screens.nextScreen(LiveRoomTemplateActivity.class);
        LiveRoomTemplateActivity room = opened.get();
        Wait.until("the room", () -> Screens.texts(room).contains(title));
        VideoTab.frames(room);
        return room;
    }

    @Test
    public void replayRoomPlaysItsRecording() {
        LiveRoomTemplateActivity room = openRoom("直播：社区运动会");
        ViewGroup single = room.findViewById(R.id.ll_video_player);
        // A replay room holds a single VodVideoPlayer as the first child of ll_video_player. The
        // player must reach the playing state, and the online count must read 641人在线.
        assertTrue(single.getChildAt(0) instanceof VodVideoPlayer);
        VodVideoPlayer player = (VodVideoPlayer) single.getChildAt(0);
        Wait.until("the recording to play", () -> player.getCurrentState() == GSYVideoView.CURRENT_STATE_PLAYING);
        Wait.until("the viewers", () -> Screens.texts(room).contains("641人在线"));
    }

    @Test
    public void roomLeftBeforeItsInfoArrivesPollsNoViewers() {
        // Records request addresses while the room lives; the recording is stopped in finally so
        // that a failed assertion does not leave it on for other tests.
        RequestAddresses requests = RequestAddresses.record();
        try {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), LiveRoomTemplateActivity.class);
            intent.putExtra("roomId", 1);
            intent.putExtra(LiveRoomTemplateActivity.EXTRA_COUNTID, 108);
            // left at once: the room's info answers after onDestroy
            Robolectric.buildActivity(LiveRoomTemplateActivity.class, intent).create().start().stop().destroy();
            // Answering every pending request delivers the room's info after onDestroy. The room
            // must have asked for that info, yet it must never have started the
            // getOnAirLiveRoomPartData requests.
            Wait.drainRequests();
            assertTrue(requests.anyContains("getLiveroomInfo"));
            assertFalse(requests.anyContains("getOnAirLiveRoomPartData"));
        } finally {
            requests.stop();
        }
    }

    /**
     * Builds an intent for a room, with its id under roomId and the count id under EXTRA_COUNTID,
     * the same extras the test above sets inline.
     */
    private static Intent roomIntent(int roomId, int countId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LiveRoomTemplateActivity.class);
        intent.putExtra("roomId", roomId);
        intent.putExtra(LiveRoomTemplateActivity.EXTRA_COUNTID, countId);
        return intent;
    }

    @Test
    public void roomOpenedOverAnotherShowsItsOwnGuestPosts() {
        VideoTab.wifi();
        ActivityController<LiveRoomTemplateActivity> controller =
                Robolectric.buildActivity(LiveRoomTemplateActivity.class, roomIntent(3, 123)).setup();
        LiveRoomTemplateActivity room = controller.get();
        Wait.until("the preview", () -> Screens.texts(room).contains("直播预告：江滩音乐节"));
        // Room 3's requests all finish before the new intent, so only room 1's guest posts
        // arriving in the same activity can meet the wait below.
        Wait.drainRequests();
        controller.newIntent(roomIntent(1, 108));
        Wait.until("the new room's guest posts", () -> Screens.texts(room).contains("新一轮城市规划今天发布。"));
        controller.pause().stop().destroy(); // left: its viewer polling stops
    }

    @Test
    public void singleCameraRoomOpenedOverAMultiCameraRoomShowsItsOwnPlayer() {
        VideoTab.wifi();
        ActivityController<LiveRoomTemplateActivity> controller =
                Robolectric.buildActivity(LiveRoomTemplateActivity.class, roomIntent(1, 108)).setup();
        LiveRoomTemplateActivity room = controller.get();
        Wait.until("the cameras", () -> Screens.texts(room).contains("主会场"));
        // Room 1 shows its cameras, such as 主会场. Switching the same activity to room 3 must show
        // the single player container again and drop the camera names.
        controller.newIntent(roomIntent(3, 123));
        Wait.until("the preview", () -> Screens.texts(room).contains("直播预告：江滩音乐节"));
        assertEquals(View.VISIBLE, room.findViewById(R.id.ll_video_player).getVisibility());
        assertFalse(Screens.texts(room).contains("主会场"));
        controller.pause().stop().destroy(); // left: its viewer polling stops
    }

    /** The device's calendar: rows kept per table (calendars, events, reminders). */
    public static class Calendar extends ContentProvider {
        /**
         * Holds rows per table, keyed by the URI's first path segment, such as calendars or
         * events; the field is package-private so tests read it directly.
         */
        final Map<String, List<ContentValues>> tables = new HashMap<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        private List<ContentValues> table(Uri uri) {
            // A table is made on first use, so a query on a table never written returns an empty
            // cursor rather than failing.
            return tables.computeIfAbsent(uri.getPathSegments().get(0), k -> new ArrayList<>());
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            List<ContentValues> rows = table(uri);
            // Only the _id and title columns are returned, whatever projection is asked for.
            MatrixCursor cursor = new MatrixCursor(new String[]{"_id", "title"});
            for (ContentValues row : rows) {
                if (matches(row, selection, args)) {
                    cursor.addRow(new Object[]{row.getAsLong("_id"), row.getAsString("title")});
                }
            }
            return cursor;
        }

        /** A selection of "column = ?" terms joined by AND. */
        private static boolean matches(ContentValues row, String selection, String[] args) {
            if (selection == null) {
                return true;
            }
            // Each term is cut to its column name by removing "= ?" and trimming, then compared to
            // the arg at the same position. For example, "account_name = ? AND account_type = ?"
            // with two args checks both columns of the row.
            String[] terms = selection.split(" AND ");
            for (int i = 0; i < terms.length; i++) {
                if (!args[i].equals(row.getAsString(terms[i].replace("= ?", "").trim()))) {
                    return false;
                }
            }
            return true;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            List<ContentValues> rows = table(uri);
            ContentValues row = new ContentValues(values);
            // Ids count from 1 by table size: the first row gets 1 and the second gets 2. The
            // returned URI ends in that id, with any query parameters removed.
            row.put("_id", (long) rows.size() + 1);
            rows.add(row);
            return ContentUris.withAppendedId(uri.buildUpon().clearQuery().build(), rows.size());
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            long id = ContentUris.parseId(uri);
            // Deletes by the id at the end of the URI, ignoring the selection, and reports 1 when
            // a row had that id, else 0.
            return table(uri).removeIf(row -> row.getAsLong("_id") == id) ? 1 : 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            // Updates change nothing and report zero rows.
            return 0;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }
    }

    @Test
    public void previewRoomCountsDownAndIsReserved() throws InterruptedException {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_CALENDAR,
                Manifest.permission.READ_CALENDAR);
        // Registering under com.android.calendar makes calls to that authority reach this
        // provider.
        Calendar calendar = Robolectric.setupContentProvider(Calendar.class, "com.android.calendar");
        LiveRoomTemplateActivity room = openRoom("直播预告：江滩音乐节");
        assertEquals(View.VISIBLE, room.findViewById(R.id.layout_yuyue_in_live).getVisibility());
        // The start time shows as the date and the time on two lines, split by CR LF.
        assertEquals("2030-06-01\r\n19:30:00", ((TextView) room.findViewById(R.id.tv_start_time)).getText().toString());
        TextView reserve = room.findViewById(R.id.tv_yuyue);
        assertEquals("预约", reserve.getText().toString());

        // The first tap reserves: the label and the toast become 已预约, and an event titled with the
        // room's name is written.
        room.findViewById(R.id.btn_yuyue).performClick();
        Wait.idle();
        assertEquals("已预约", reserve.getText().toString());
        assertEquals("已预约", ShadowToast.getTextOfLatestToast());
        assertEquals("直播预告：江滩音乐节", calendar.tables.get("events").get(0).getAsString("title"));
        Thread.sleep(400); // xUtils drops a tap that follows the last within 300 ms (wall clock)
        room.findViewById(R.id.btn_yuyue).performClick();
        Wait.idle();
        // The second tap cancels: the label goes back to 预约, the toast reads 已取消预约 and the event
        // row is deleted.
        assertEquals("预约", reserve.getText().toString());
        assertEquals("已取消预约", ShadowToast.getTextOfLatestToast());
        assertTrue(calendar.tables.get("events").isEmpty());
    }

    @Test
    public void reservationGoesToTheAppsOwnCalendarNotTheFirstOnTheDevice() {
        Calendar calendar = Robolectric.setupContentProvider(Calendar.class, "com.android.calendar");
        ContentValues holidays = new ContentValues();
        holidays.put("account_name", "holidays@device.example");
        holidays.put("account_type", "com.example.holidays");
        // The device already holds one calendar from another account, which gets id 1.
        calendar.insert(Uri.parse("content://com.android.calendar/calendars"), holidays);

        assertTrue(CalendarReminderUtils.addCalendarEvent(RuntimeEnvironment.getApplication(), "直播预告：江滩音乐节", "",
                1906630200000L, 0, 0));
        List<ContentValues> calendars = calendar.tables.get("calendars");
        // The existing calendar is not reused: the app adds its own as the second row, and the
        // event's calendar_id must be that row's id.
        assertEquals("the app's own calendar is added", 2, calendars.size());
        assertEquals(calendars.get(1).getAsLong("_id"), calendar.tables.get("events").get(0).getAsLong("calendar_id"));
    }

    @Test
    public void writtenCommentComesBackAsDanmakuOnce() {
        // Sending a comment here runs as a logged-in user.
        TestUser.login();
        LiveRoomTemplateActivity room = openRoom("直播：城市规划发布会");
        room.findViewById(R.id.tv_comment_publish).performClick();
        CommentEditTextActivity editor = Screens.next(CommentEditTextActivity.class);
        ((EditText) editor.findViewById(R.id.et_emotion)).setText("期待新规划落地");
        Screens.clickText(editor, "发送");
        Wait.until("the comment to be sent", editor::isFinishing);

        View toggle = room.findViewById(R.id.danmuku_toggle);
        // The danmaku list is fetched once, before the toggles, and read again after them.
        List<BaseDanmaku> shown = ((DanmakuLayout) room.findViewById(R.id.danmuku_layout)).getDanmakuView().getDanmakus();
        toggle.performClick(); // off
        toggle.performClick(); // on: the room asks for its comments
        Wait.until("the danmaku", () -> !shown.isEmpty());
        assertEquals("期待新规划落地", shown.get(0).text.toString());
        toggle.performClick();
        toggle.performClick(); // asked again: a comment already shown is not shown twice
        // Every pending request is answered and the looper is run, so a repeat would have arrived
        // by now; the list must still hold one item.
        Wait.drainRequests();
        Wait.idle();
        assertEquals(1, shown.size());
    }
}
