/*
 * Tests the short-video feed on the video tab and the home column cards that lead into short-video
 * screens. The feed test works out which video is shown from its title, plays it, likes it, and
 * checks both the on-screen count and the interact state on the local server. The column test
 * patches the news state's _subscriptions, then follows the 精彩短视频 card's more link to the list and
 * a video page, and the IP精选合集 card to the IP page. card climbs from a title to its enclosing
 * card, and shows matches titles by prefix.
 */
package com.zc.hubei_news.ui.shortVideo;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoView;
import com.tj.tjplayer.video.vod.vertical.VerticalVideoPlayer;
import com.zc.hubei_news.R;
import com.zc.hubei_news.modules.VideoTab;
import com.zc.hubei_news.testsupport.AppTest;
import com.zc.hubei_news.testsupport.Screens;
import com.zc.hubei_news.testsupport.Scroll;
import com.zc.hubei_news.testsupport.Wait;
import com.zc.hubei_news.ui.basic.MainActivity;

import org.junit.Test;

import localserver.LocalServer;

/** The video tab opens on the short-video feed; the video shown plays; a like counts. */
public class ShortVideoTest extends AppTest {

    @Test
    public void feedPlaysTheVideoShownAndCountsALike() {
        VideoTab.wifi();
        MainActivity main = Screens.start(MainActivity.class);
        View tab = VideoTab.open(main);
        Wait.until("a short video", () -> VideoTab.shown(tab, R.id.short_video_title) != null);
        String title = ((TextView) VideoTab.shown(tab, R.id.short_video_title)).getText().toString();
        // The test does not fix which video is shown first, so the id comes from the title: 江滩
        // gives 120, 小吃 gives 121, anything else 122.
        int id = title.contains("江滩") ? 120 : title.contains("小吃") ? 121 : 122;
        VideoTab.frames(main);
        VerticalVideoPlayer player = VideoTab.shown(tab, R.id.vod_player);
        assertEquals(GSYVideoView.CURRENT_STATE_PLAYING, player.getCurrentState());

        TextView count = VideoTab.shown(tab, R.id.short_video_praise_count);
        // Only video 120 starts with likes (5); the others start at 0.
        int before = id == 120 ? 5 : 0;
        // A zero count is shown as the word 点赞, not as 0. For example, video 121 shows 点赞, and 1
        // after the like.
        assertEquals(before == 0 ? "点赞" : String.valueOf(before), count.getText().toString());
        VideoTab.shown(tab, R.id.short_video_praise).performClick();
        Wait.until("the like to count", () -> count.getText().toString().equals(String.valueOf(before + 1)));
        JsonObject likes = JsonParser.parseString(LocalServer.state("interact")).getAsJsonObject().getAsJsonObject("likes");
        // Likes are keyed as 9: followed by the content id, for example 9:120. topCount under that
        // key must equal the new count.
        assertEquals(before + 1, likes.getAsJsonObject("9:" + id).get("topCount").getAsInt());
    }

    /** A home column's short-video card opens the column's short-video list and its pages; its IP card opens the IP pages. */
    @Test
    public void homeColumnCardsOpenTheShortVideoListAndPages() {
        VideoTab.wifi();
        // The patch changes the news state's _subscriptions before the app starts, and the 精选
        // column is then awaited and opened.
        LocalServer.patch("news", "{\"_subscriptions\":{\"d\":[1,29]}}");
        MainActivity main = Screens.start(MainActivity.class);
        Wait.until("the column", () -> Screens.texts(main).contains("精选"));
        Screens.clickText(main, "精选");
        Wait.until("the short-video card", () -> Screens.texts(main).contains("精彩短视频"));

        // top_more is looked up inside the matched card, so the tap reaches this card's link and
        // not another card's.
        Screens.tap(card(main, "精彩短视频").findViewById(R.id.top_more));
        ShortVideoIndexDataActivity list = Screens.next(ShortVideoIndexDataActivity.class);
        VideoTab.frames(list);
        Wait.until("the column's short videos", () -> Screens.texts(list).contains("短视频：雨后彩虹"));
        Screens.clickText(list, "短视频：雨后彩虹");
        ShortVideoIndexDataDetailActivity page = Screens.next(ShortVideoIndexDataDetailActivity.class);
        VideoTab.frames(page);
        // shows matches by prefix, since the page's text may go on after the title.
        Wait.until("the short video's page", () -> shows(page, "短视频：雨后彩虹"));

        // The IP card lies below the first screenful, so the main screen is scrolled to it first.
        Scroll.to(main, "IP精选合集");
        RecyclerView ip = card(main, "IP精选合集").findViewById(R.id.recycleView);
        // The IP card's list fills after its data arrives, and its first child is tapped once it
        // exists.
        Wait.until("the IP videos", () -> ip.getChildCount() > 0);
        Screens.tap(ip.getChildAt(0));
        ShortVideoIPDetailActivity ipPage = Screens.next(ShortVideoIPDetailActivity.class);
        VideoTab.frames(ipPage);
        Wait.until("the IP video's page", () -> shows(ipPage, "短视频：雨后彩虹"));
    }

    private static boolean shows(Activity page, String title) {
        // anyMatch with startsWith accepts any text on the page that begins with the title.
        return Screens.texts(page).stream().anyMatch(t -> t.startsWith(title));
    }

    private static View card(MainActivity main, String title) {
        // Climbs from the title's text view through its parents to the first one that contains a
        // top_more view, which is taken as the card. findViewById also checks the view itself, so
        // the title view could match on its own.
        View v = Screens.findText(main.getWindow().getDecorView(), title);
        while (v.findViewById(R.id.top_more) == null) {
            v = (View) v.getParent();
        }
        return v;
    }
}
