package com.zc.hubei_news.ui.shortVideo;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoView;
import com.tj.tjplayer.video.vod.vertical.VerticalVideoPlayer;
import com.zc.hubei_news.R;
import com.zc.hubei_news.modules.VideoTab;
import com.zc.hubei_news.testsupport.AppTest;
import com.zc.hubei_news.testsupport.Screens;
import com.zc.hubei_news.testsupport.Wait;
import com.zc.hubei_news.ui.basic.MainActivity;

import org.junit.Test;

import localserver.LocalServer;

/** Job 29: the video tab opens on the short-video feed; the video shown plays; a like counts. */
public class ShortVideoTest extends AppTest {

    @Test
    public void feedPlaysTheVideoShownAndCountsALike() {
        VideoTab.wifi();
        MainActivity main = Screens.start(MainActivity.class);
        View tab = VideoTab.open(main);
        Wait.until("a short video", () -> VideoTab.shown(tab, R.id.short_video_title) != null);
        String title = ((TextView) VideoTab.shown(tab, R.id.short_video_title)).getText().toString();
        int id = title.contains("江滩") ? 120 : title.contains("小吃") ? 121 : 122;
        VideoTab.frames(main);
        VerticalVideoPlayer player = VideoTab.shown(tab, R.id.vod_player);
        assertEquals(GSYVideoView.CURRENT_STATE_PLAYING, player.getCurrentState());

        TextView count = VideoTab.shown(tab, R.id.short_video_praise_count);
        int before = id == 120 ? 5 : 0;
        assertEquals(before == 0 ? "点赞" : String.valueOf(before), count.getText().toString());
        VideoTab.shown(tab, R.id.short_video_praise).performClick();
        Wait.until("the like to count", () -> count.getText().toString().equals(String.valueOf(before + 1)));
        JsonObject likes = JsonParser.parseString(LocalServer.state("interact")).getAsJsonObject().getAsJsonObject("likes");
        assertEquals(before + 1, likes.getAsJsonObject("9:" + id).get("topCount").getAsInt());
    }
}
