package com.zc.hubei_news.ui.topic;

import static org.junit.Assert.assertTrue;

import com.zc.hubei_news.R;
import com.zc.hubei_news.testsupport.AppTest;
import com.zc.hubei_news.testsupport.Screens;
import com.zc.hubei_news.testsupport.Wait;
import com.zc.hubei_news.ui.baoliao.Posts;
import com.zc.hubei_news.ui.baoliao.activity.BaoliaoMainListActivity;
import com.zc.hubei_news.ui.topic.activity.TopicDetailActivity;
import com.zc.hubei_news.ui.topic.activity.TopicMainListActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;

/** Job 92: the topics above the tip-offs -> all topics -> a topic's page with its tip-offs. */
@Config(qualifiers = "w360dp-h1400dp")
public class TopicTest extends AppTest {

    @Test
    public void aTopicShowsItsTipOffs() {
        BaoliaoMainListActivity list = Screens.start(BaoliaoMainListActivity.class);
        Wait.until("the topics", () -> Screens.texts(list).contains("#美丽乡村#"));
        Screens.tap(list.findViewById(R.id.iv_topic_more));
        TopicMainListActivity topics = Screens.next(TopicMainListActivity.class);
        Wait.until("all topics", () -> Screens.texts(topics).contains("城市文明"));
        Screens.clickText(topics, "城市文明");
        TopicDetailActivity topic = Posts.drawnBeforeItsAnswer(TopicDetailActivity.class);
        Wait.until("the topic's tip-offs", () -> Screens.texts(topic).contains("读者小王"));
        assertTrue(Screens.texts(topic).contains("#城市文明#"));
        assertTrue(Screens.texts(topic).contains("说说身边的文明故事"));
    }
}
