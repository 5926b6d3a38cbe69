/*
 * Walks the reading channel. YueDuMainActivity lists the columns; tapping 名家书评 opens
 * YueDuSeListActivity titled with that name, and its sub-column 散文随笔 opens
 * MultipleContentListActivity with that column's articles. Each step waits for its texts before
 * tapping, since every list shows only after loading from the local server.
 */
package com.zc.hubei_news.ui.yuedu;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.zc.hubei_news.R;
import com.zc.hubei_news.testsupport.AppTest;
import com.zc.hubei_news.testsupport.Screens;
import com.zc.hubei_news.testsupport.Wait;
import com.zc.hubei_news.ui.composite.MultipleContentListActivity;
import com.zc.hubei_news.ui.yuedu.activity.YueDuMainActivity;
import com.zc.hubei_news.ui.yuedu.activity.YueDuSeListActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The reading channel's columns, a column with sub-columns, then a leaf column's articles. */
public class YueDuTest extends AppTest {

    @Test
    public void readingColumnsLeadToTheArticles() {
        // what the discover page's 阅读 entry starts (AttentionFragment)
        YueDuMainActivity reading = Screens.start(YueDuMainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), YueDuMainActivity.class));
        // Waits for both column names, so the tap below finds a loaded list.
        Wait.until("the reading columns", () -> Screens.texts(reading).containsAll(java.util.Arrays.asList("名家书评", "城市书房")));
        Screens.clickText(reading, "名家书评");
        YueDuSeListActivity reviews = Screens.next(YueDuSeListActivity.class);
        // The sub-list page takes its title from the column that was tapped.
        assertEquals("名家书评", ((TextView) reviews.findViewById(R.id.title)).getText().toString());
        Wait.until("its sub-columns", () -> Screens.texts(reviews).contains("散文随笔"));
        Screens.clickText(reviews, "散文随笔");
        MultipleContentListActivity essays = Screens.next(MultipleContentListActivity.class);
        // An article title from the local server's seed confirms that the leaf column's articles
        // loaded.
        Wait.until("the column's articles", () -> Screens.texts(essays).contains("东区：口袋公园建成"));
    }
}
