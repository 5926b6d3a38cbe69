package com.zc.hubei_news.ui.topic;

import static org.junit.Assert.assertTrue;

import com.zc.hubei_news.R;
import com.zc.hubei_news.testsupport.AppTest;
import com.zc.hubei_news.testsupport.Screens;
import com.zc.hubei_news.testsupport.Wait;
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
        TopicDetailActivity topic = drawnBeforeItsAnswer(TopicDetailActivity.class);
        Wait.until("the topic's tip-offs", () -> Screens.texts(topic).contains("读者小王"));
        assertTrue(Screens.texts(topic).contains("#城市文明#"));
        assertTrue(Screens.texts(topic).contains("说说身边的文明故事"));
    }

    /**
     * Starts the next screen the app asked for with its requests held back until it is drawn, as
     * on a device, where the first frame comes long before the network's answer (the topic page
     * asks for its data before its pager has made the list that shows it). Robolectric lays the
     * screen out only at the end of its start, after an answer from the local server may have come.
     */
    static <T extends android.app.Activity> T drawnBeforeItsAnswer(Class<T> cls) {
        java.util.concurrent.CountDownLatch release = new java.util.concurrent.CountDownLatch(1);
        try {
            java.lang.reflect.Constructor<?> wrap = Class.forName("org.xutils.common.task.PriorityRunnable")
                    .getConstructor(org.xutils.common.task.Priority.class, Runnable.class);
            wrap.setAccessible(true);
            for (String executor : new String[]{"HTTP_EXECUTOR", "CACHE_EXECUTOR"}) {
                java.lang.reflect.Field f = org.xutils.http.HttpTask.class.getDeclaredField(executor);
                f.setAccessible(true);
                org.xutils.common.task.PriorityExecutor pool = (org.xutils.common.task.PriorityExecutor) f.get(null);
                for (int i = 0; i < pool.getPoolSize(); i++) {
                    pool.execute((Runnable) wrap.newInstance(org.xutils.common.task.Priority.UI_TOP, (Runnable) () -> {
                        try {
                            release.await();
                        } catch (InterruptedException e) {
                            Thread.currentThread().interrupt();
                        }
                    }));
                }
            }
            return Screens.next(cls);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        } finally {
            release.countDown();
        }
    }
}
