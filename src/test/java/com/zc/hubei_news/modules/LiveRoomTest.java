/*
 * Drives the app from the main screen through the video tab's live list into one live room. It
 * then checks the room's text, its viewer count, both camera labels and the main camera's play
 * state. Every click waits first for its label to be on screen. The room is kept as a controller
 * so the test can also take it through the end of its lifecycle.
 */
package com.zc.hubei_news.modules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.shuyu.gsyvideoplayer.video.base.GSYVideoView;
import com.tj.tjplayer.video.live.MLiveVideoPlayer;
import com.zc.hubei_news.R;
import com.zc.hubei_news.testsupport.AppTest;
import com.zc.hubei_news.testsupport.Screens;
import com.zc.hubei_news.testsupport.Wait;
import com.zc.hubei_news.ui.basic.MainActivity;
import com.zc.hubei_news.ui.liveroom.LiveRoomTemplateActivity;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** From the video tab's live list into a live room: its cameras play, viewers and guests' posts show. */
@Config(qualifiers = "w360dp-h780dp")
public class LiveRoomTest extends AppTest {

    @Test
    public void liveRoomPlaysItsMainCameraAndShowsViewersAndPosts() {
        VideoTab.wifi();
        MainActivity main = Screens.start(MainActivity.class);
        View tab = VideoTab.open(main);
        // The live label must be among the tab's texts before it is clicked, so the click finds
        // it.
        Wait.until("the live tab", () -> Screens.texts(tab).contains("直播"));
        Screens.clickText(main, "直播");
        VideoTab.frames(main);
        Wait.until("the live rooms", () -> Screens.texts(tab).contains("直播：城市规划发布会"));
        Screens.clickText(main, "直播：城市规划发布会");

        // Unlike Screens.next, this returns the activity's controller, which the last line needs
        // to pause, stop and destroy the room.
        ActivityController<LiveRoomTemplateActivity> screen = Screens.nextScreen(LiveRoomTemplateActivity.class);
        LiveRoomTemplateActivity room = screen.get();
        Wait.until("the room", () -> Screens.texts(room).contains("新一轮城市规划今天发布。"));
        VideoTab.frames(room);
        // the visit counted: 1200 viewers before (the count shows once the room's first poll answers)
        Wait.until("the viewers", () -> Screens.texts(room).contains("1201人在线"));
        // Both camera names must be on screen at the same time.
        assertTrue(Screens.texts(room).containsAll(java.util.Arrays.asList("主会场", "分会场")));
        MLiveVideoPlayer mainCamera = room.findViewById(R.id.main_player);
        // The player's state is compared with GSYVideoView's playing constant, not just checked
        // for being non-idle.
        assertEquals(GSYVideoView.CURRENT_STATE_PLAYING, mainCamera.getCurrentState());
        // The controller steps run in lifecycle order: pause, then stop, then destroy.
        screen.pause().stop().destroy(); // left: its viewer polling stops
    }
}
