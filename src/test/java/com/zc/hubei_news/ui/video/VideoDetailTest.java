package com.zc.hubei_news.ui.video;

import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.testsupport.AppTest;
import com.zc.hubei_news.testsupport.Screens;
import com.zc.hubei_news.testsupport.Wait;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.ui.video.activity.NewsVideoDetailUpDownActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class VideoDetailTest extends AppTest {

    @Test
    public void videoArticle() {
        Content c = new Content();
        c.setId(106); c.setContentId(106); c.setContentType(9);
        OpenHandler.openContent(RuntimeEnvironment.getApplication(), c);
        NewsVideoDetailUpDownActivity video = Screens.next(NewsVideoDetailUpDownActivity.class);
        Wait.until("video page", () -> Screens.texts(video).contains("本地新闻网"));
        com.zc.hubei_news.testsupport.Scroll.to(video, "视频：老街新貌");
        try { Wait.until("video page", () -> Screens.texts(video).toString().contains("视频：老街新貌")); } catch (AssertionError e) { System.out.println("SCREEN " + Screens.texts(video)); com.zc.hubei_news.ui.news.NewsDetailTest.dump(video.getWindow().getDecorView(), ""); throw e; }
        System.out.println("SCREEN " + Screens.texts(video));
    }
}
