package com.zc.hubei_news.ui.baoliao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.tj.baoliao.activity.PublishTouGaoActivity;
import com.zc.hubei_news.R;
import com.zc.hubei_news.testsupport.AppTest;
import com.zc.hubei_news.testsupport.Screens;
import com.zc.hubei_news.testsupport.TestUser;
import com.zc.hubei_news.testsupport.Wait;
import com.zc.hubei_news.ui.baoliao.activity.BaoliaoMainListActivity;
import com.zc.hubei_news.ui.baoliao.activity.BaoliaoMyListActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** A contribution needs a title; with a title and a text it reaches the server and shows in my list. */
@Config(qualifiers = "w360dp-h1400dp")
public class PublishTouGaoTest extends AppTest {

    @Test
    public void aContributionShowsInMyListWithItsTitle() throws InterruptedException {
        PublishTouGaoActivity publish = openContribution();
        ((EditText) publish.findViewById(R.id.messageEdit)).setText("凌晨四点，老街的早点摊就亮起了灯");
        Screens.clickText(publish, "发布");
        assertEquals("投稿标题不能为空", ShadowToast.getTextOfLatestToast());
        assertFalse(publish.isFinishing());
        ((EditText) publish.findViewById(R.id.et_title)).setText("老街的早点摊");
        Thread.sleep(500); // the screen drops a tap within 500 ms (of the computer's clock) of the last one
        Screens.clickText(publish, "发布");
        Wait.until("the contribution sent", publish::isFinishing);

        BaoliaoMyListActivity mine = Screens.next(BaoliaoMyListActivity.class);
        Wait.until("my contribution", () -> Screens.texts(mine).stream().anyMatch(t -> t.endsWith("老街的早点摊")));
        JsonObject kept = Posts.material("凌晨四点，老街的早点摊就亮起了灯");
        assertEquals("老街的早点摊", kept.get("title").getAsString());
        assertEquals(5, kept.get("channelId").getAsInt());
        assertTrue(Screens.texts(mine).contains("未审核"));
    }

    /** Opened to contribute (投稿), the screen marks 投稿 among the channels, the one it posts to. */
    @Test
    public void theChannelMarkedIsTheOneItPostsTo() {
        PublishTouGaoActivity publish = openContribution();
        View channels = publish.findViewById(R.id.flow);
        Wait.until("the channels", () -> Screens.texts(channels).contains("爆料"));
        int marked = publish.getResources().getColor(R.color.white);
        assertEquals(marked, Screens.findText(channels, "投稿").getCurrentTextColor());
        assertNotEquals(marked, Screens.findText(channels, "爆料").getCurrentTextColor());
    }

    /** A logged-in user taps 发布 -> 投稿 on the tip-off list: the contribution form. */
    private static PublishTouGaoActivity openContribution() {
        TestUser.login();
        BaoliaoMainListActivity list = Screens.start(BaoliaoMainListActivity.class);
        Screens.clickText(list, "发布");
        Wait.until("the channels to post to", () -> Screens.texts(list).contains("投稿"));
        Screens.clickText(list, "投稿");
        return Screens.next(PublishTouGaoActivity.class);
    }
}
