/*
 * Drives the app from the home screen into one channel's detail screen, then checks the schedule
 * rows, live playback, and a reservation's alarm and notification. openChannel patches the local
 * server's subscriptions and starts the main screen. It then walks to the TV column, opens a
 * channel and waits for today's schedule. tapProgramme clicks a schedule row found by its visible
 * text. TvScheduleRulesTest reuses both helpers, so their waits and the seeded subscription list
 * are shared setup for that class too.
 */
package com.zc.hubei_news.ui.television;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.widget.ListView;

import com.zc.hubei_news.R;
import com.zc.hubei_news.modules.VideoTab;
import com.zc.hubei_news.testsupport.AppTest;
import com.zc.hubei_news.testsupport.Screens;
import com.zc.hubei_news.testsupport.Wait;
import com.zc.hubei_news.ui.basic.MainActivity;
import com.zc.hubei_news.ui.player.VideoPlayer;
import com.zc.hubei_news.ui.television.activity.TVDetailActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import localserver.LocalServer;

/** The TV column's live channels and a channel's schedule; reserving a programme and its reminder. */
@Config(qualifiers = "w360dp-h780dp")
public class TvChannelTest extends AppTest {

    /** The device subscribed the TV column earlier (the column manager saved it on the server). */
    static TVDetailActivity openChannel() {
        // The patch must come before Screens.start so the main screen's first load already sees
        // these subscriptions, including the column the next wait looks for.
        LocalServer.patch("news", "{\"_subscriptions\":{\"d\":[1,2,8]}}");
        MainActivity main = Screens.start(MainActivity.class);
        Wait.until("the TV column", () -> Screens.texts(main).contains("电视"));
        Screens.clickText(main, "电视");
        VideoTab.frames(main);
        Wait.until("the channels", () -> Screens.texts(main).contains("正在播放：城市生活"));
        Screens.clickText(main, "新闻综合频道");
        // Screens.next returns the activity the click just started, so it has to follow the click
        // on the channel name.
        TVDetailActivity tv = Screens.next(TVDetailActivity.class);
        Wait.until("today's programmes", () -> Screens.texts(tv).contains("午间新闻"));
        return tv;
    }

    /** A tap on a programme of the schedule (the list's item click). */
    static void tapProgramme(TVDetailActivity tv, String name) {
        ListView programmes = tv.findViewById(R.id.lv_program);
        // Only rows currently laid out are searched, and each one whose texts contain name is
        // clicked, not just the first.
        for (int i = 0; i < programmes.getChildCount(); i++) {
            if (Screens.texts(programmes.getChildAt(i)).contains(name)) {
                // Child index i counts from the first visible row, so the first visible position
                // is added to get the adapter position: child 2 with first visible 5 gives
                // position 7.
                int position = programmes.getFirstVisiblePosition() + i;
                programmes.performItemClick(programmes.getChildAt(i), position, programmes.getItemIdAtPosition(position));
            }
        }
        // Lets the work triggered by the click run before callers check its results.
        Wait.idle();
    }

    @Test
    public void channelPlaysLiveAndListsTodaysProgrammes() {
        TVDetailActivity tv = openChannel();
        List<String> texts = Screens.texts(tv);
        // Screens.texts lists texts in screen order, so each index+1 check means the status label
        // sits right after its programme's title: an earlier programme shows 回看, the current one
        // 直播中, a later one 预约. The full text list is the failure message.
        assertTrue(texts.toString(), texts.indexOf("早间新闻") + 1 == texts.indexOf("回看")
                && texts.indexOf("城市生活") + 1 == texts.indexOf("直播中")
                && texts.indexOf("午间新闻") + 1 == texts.indexOf("预约"));
        VideoPlayer player = tv.findViewById(R.id.video_player);
        Wait.until("the live stream to play", player::isPlaying);
    }

    @Test
    public void reservedProgrammeRemindsAtItsStart() throws Exception {
        TVDetailActivity tv = openChannel();
        tapProgramme(tv, "午间新闻");
        Wait.until("the reservation", () -> Screens.texts(tv).contains("已预约"));
        assertTrue("预约成功".equals(ShadowToast.getTextOfLatestToast()));

        AlarmManager alarms = (AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE);
        // The alarm comes from the Robolectric shadow's pending alarms; its trigger time must lie
        // ahead, as the reserved programme starts after the live one.
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarms).getNextScheduledAlarm();
        assertTrue(alarm.getTriggerAtMs() > System.currentTimeMillis());
        // Sending the alarm's PendingIntent fires it now instead of at its trigger time; Wait.idle
        // then lets the receiver post its notification.
        alarm.operation.send();
        Wait.idle();
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> shown = shadowOf(nm).getAllNotifications();
        // Exactly one notification must be posted, and its text must be the reserved programme's
        // name.
        assertTrue(shown.size() == 1 && "午间新闻".contentEquals(shown.get(0).extras.getCharSequence(Notification.EXTRA_TEXT)));
        // from SDK 26 a notification shows only on a channel the app created
        assertTrue(nm.getNotificationChannel(shown.get(0).getChannelId()) != null);
    }
}
