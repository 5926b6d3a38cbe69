package com.zc.hubei_news.ui.audio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.lzx.starrysky.StarrySky;
import com.lzx.starrysky.SongInfo;
import com.zc.hubei_news.R;
import com.zc.hubei_news.modules.VideoTab;
import com.zc.hubei_news.testsupport.AppTest;
import com.zc.hubei_news.testsupport.MainScreen;
import com.zc.hubei_news.testsupport.Screens;
import com.zc.hubei_news.testsupport.Scroll;
import com.zc.hubei_news.testsupport.Wait;
import com.zc.hubei_news.ui.basic.MainActivity;
import com.zc.hubei_news.ui.news.NewsDetailTemplateActivity;
import com.zc.hubei_news.ui.special.SpecialColumnDetailsActivity;
import com.zc.hubei_news.ui.special.SpecialNormalOrTabActivity;

import org.junit.Test;

import java.util.List;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import localserver.LocalServer;

/** The radio column lists its audio; an audio item's page (either style) plays it. Articles read aloud. */
@Config(qualifiers = "w360dp-h780dp")
public class AudioTest extends AppTest {

    @Test
    public void radioColumnOpensAnAudioThatPlays() {
        // the device subscribed the radio column earlier; the stream is a 5-minute file
        LocalServer.patch("news", "{\"_subscriptions\":{\"d\":[1,2,7]}}");
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("https://media.example/media/audio-109.mp3"),
                new ShadowMediaPlayer.MediaInfo(312000, 0));
        MainActivity main = Screens.start(MainActivity.class);
        Wait.until("the radio column", () -> Screens.texts(main).contains("电台"));
        Screens.clickText(main, "电台");
        VideoTab.frames(main);
        Wait.until("the column's audio", () -> Screens.texts(main).contains("电台：午间音乐"));
        assertNull("a row opened before a tap", Screens.nextIntent());
        Screens.clickText(main, "电台：晨间新闻");

        AudioDetailActivity audio = Screens.next(AudioDetailActivity.class);
        Wait.until("the audio page", () -> Screens.texts(audio).contains("电台：晨间新闻。"));
        assertTrue(Screens.texts(audio).contains("相关音频"));
        audio.findViewById(R.id.iv_audio_play_btn).performClick();
        Wait.until("the audio to play", audio::isPlaying);
        assertTrue(audio.findViewById(R.id.iv_audio_puse_btn).getVisibility() == View.VISIBLE);
    }

    @Test
    public void verticalStyleAudioOpensTheVerticalPageThatPlays() {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("https://media.example/media/audio-191.mp3"),
                new ShadowMediaPlayer.MediaInfo(1200000, 0));
        MainScreen.openRow("要闻", "专栏：城市记忆");
        SpecialColumnDetailsActivity column = Screens.next(SpecialColumnDetailsActivity.class);
        Scroll.to(column, "电台：夜读时光");
        Screens.clickText(column, "电台：夜读时光");

        AudioDetailVerticalActivity audio = Screens.next(AudioDetailVerticalActivity.class);
        Wait.until("the audio page", () -> Screens.texts(audio).contains("电台：夜读时光"));
        audio.findViewById(R.id.iv_audio_play).performClick();
        Wait.until("the audio to play", audio::isPlaying);
    }

    @Test
    public void articleListenButtonReadsTheArticleAloud() {
        String title = "春季招聘会举行 三千余个岗位虚位以待";
        MainScreen.openRow("要闻", title);
        NewsDetailTemplateActivity detail = Screens.next(NewsDetailTemplateActivity.class);
        Wait.until("the article", () -> detail.findViewById(R.id.webView_text) != null);
        detail.findViewById(R.id.btn_voice_first_play).performClick();
        Wait.until("the article to be read aloud", () -> StarrySky.with().isPlaying());
        SongInfo song = StarrySky.with().getNowPlayingSongInfo();
        assertEquals(title, song.getSongName());
        assertEquals("https://media.example/media/tts-101.mp3", song.getSongUrl());
    }

    @Test
    public void specialBroadcastReadsItsArticlesAloud() {
        MainScreen.openRow("要闻", "专题：文明城市创建");
        SpecialNormalOrTabActivity special = Screens.next(SpecialNormalOrTabActivity.class);
        Wait.until("the broadcast icon", () -> special.findViewById(R.id.iv_special_ai) != null
                && special.findViewById(R.id.iv_special_ai).getVisibility() == View.VISIBLE);
        special.findViewById(R.id.iv_special_ai).performClick();
        Wait.until("the special read aloud", () -> StarrySky.with().isPlaying());
        // its first five articles, in the special's order (its pictures have nothing to read)
        List<SongInfo> list = StarrySky.with().getPlayList();
        assertEquals(5, list.size());
        assertEquals("春季招聘会举行 三千余个岗位虚位以待", StarrySky.with().getNowPlayingSongInfo().getSongName());
        assertEquals("https://media.example/media/tts-102.mp3", list.get(1).getSongUrl());
    }
}
