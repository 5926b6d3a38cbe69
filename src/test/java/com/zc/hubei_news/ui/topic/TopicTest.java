/*
 * Checks topics from two directions. One path browses from the tip-off list to the full topic list
 * and into one topic's page with its tip-offs. The other picks a topic on the tip-off form, which
 * puts it in the text and sends it with the post. The second test runs the picker by hand: it
 * takes the intent the form fired, starts the picker with it, and delivers the picker's result
 * back to the form.
 */
package com.zc.hubei_news.ui.topic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.tj.baoliao.activity.PublishBaoLiaoActivity;
import com.zc.hubei_news.R;
import com.zc.hubei_news.testsupport.AppTest;
import com.zc.hubei_news.testsupport.Screens;
import com.zc.hubei_news.testsupport.TestUser;
import com.zc.hubei_news.testsupport.Wait;
import com.zc.hubei_news.ui.baoliao.Posts;
import com.zc.hubei_news.ui.baoliao.activity.BaoliaoMainListActivity;
import com.zc.hubei_news.ui.topic.activity.TopicDetailActivity;
import com.zc.hubei_news.ui.topic.activity.TopicMainListActivity;
import com.zc.hubei_news.ui.topic.activity.TopicSelectListActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;

/** The topics above the tip-offs -> all topics -> a topic's page with its tip-offs; picking a topic while posting. */
@Config(qualifiers = "w360dp-h1400dp")
public class TopicTest extends AppTest {

    @Test
    public void aTopicShowsItsTipOffs() {
        BaoliaoMainListActivity list = Screens.start(BaoliaoMainListActivity.class);
        Wait.until("the topics", () -> Screens.texts(list).contains("#美丽乡村#"));
        // This control on the tip-off list leads to the screen with all topics.
        Screens.tap(list.findViewById(R.id.iv_topic_more));
        TopicMainListActivity topics = Screens.next(TopicMainListActivity.class);
        Wait.until("all topics", () -> Screens.texts(topics).contains("城市文明"));
        Screens.clickText(topics, "城市文明");
        TopicDetailActivity topic = Posts.drawnBeforeItsAnswer(TopicDetailActivity.class);
        Wait.until("the topic's tip-offs", () -> Screens.texts(topic).contains("读者小王"));
        assertTrue(Screens.texts(topic).contains("#城市文明#"));
        assertTrue(Screens.texts(topic).contains("说说身边的文明故事"));
    }

    /** While posting, 话题 picks a topic; it goes into the text and is kept with the post. */
    @Test
    public void aTopicPickedWhilePostingIsKeptWithThePost() {
        TestUser.login();
        PublishBaoLiaoActivity publish = Posts.openTipOffForm();
        Screens.tap(publish.findViewById(R.id.layout_add_topic));
        // The intent the form fired for its result is captured, so the same object can start the
        // picker and later be passed to receiveResult, letting Robolectric match the result to the
        // form's request.
        Intent request = Screens.nextIntent();
        TopicSelectListActivity select = Screens.start(TopicSelectListActivity.class, request);
        Wait.until("the topics", () -> Screens.texts(select).contains("美丽乡村"));
        Screens.clickText(select, "美丽乡村");
        // A click on a topic finishes the picker, so the result code and intent read below are
        // final.
        assertTrue(select.isFinishing());
        shadowOf(publish).receiveResult(request, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
        EditText text = publish.findViewById(R.id.messageEdit);
        // The picked name arrives wrapped in # with a trailing space, so the typed text appended
        // next follows it directly.
        assertEquals("#美丽乡村# ", text.getText().toString());
        text.append("村口的老桥修好了");
        Screens.clickText(publish, "发布");
        Wait.until("the tip-off sent", publish::isFinishing);

        // The post's material is looked up by its full text; startIndex 0 is where #美丽乡村# begins,
        // and topicId 2 is the seeded server's id for that topic.
        JsonObject topic = Posts.material("#美丽乡村# 村口的老桥修好了").getAsJsonArray("assTopicList").get(0).getAsJsonObject();
        assertEquals(2, topic.get("topicId").getAsInt());
        assertEquals(0, topic.get("startIndex").getAsInt());
    }
}
