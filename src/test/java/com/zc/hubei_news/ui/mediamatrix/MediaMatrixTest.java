/*
 * A Robolectric test that scrolls the 要闻 tab to the media matrix card and opens its full list
 * through 更多. It then checks that an account opens the web bridge with that account's page
 * address.
 */
package com.zc.hubei_news.ui.mediamatrix;

import com.zc.hubei_news.testsupport.AppTest;
import com.zc.hubei_news.testsupport.Screens;
import com.zc.hubei_news.testsupport.Scroll;
import com.zc.hubei_news.testsupport.Wait;
import com.zc.hubei_news.ui.basic.MainActivity;
import com.zc.hubei_news.ui.web.WebBridgeActivity;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.robolectric.annotation.Config;

/** The media matrix card of a news list and its whole list. */
@Config(qualifiers = "w411dp-h891dp")
public class MediaMatrixTest extends AppTest {

    @Test
    public void matrixCardOpensListAndAccountPage() {
        MainActivity main = Screens.start(MainActivity.class);
        Wait.until("the home tabs", () -> Screens.texts(main).contains("要闻"));
        Screens.clickText(main, "要闻");
        // The clock is advanced so that the tab's list is loaded before scrolling searches it.
        Wait.clock(500);
        Scroll.to(main, "示例日报融媒体矩阵");
        Screens.clickText(main, "更多");
        MediaMatrixListActivity matrix = Screens.next(MediaMatrixListActivity.class);
        Wait.until("the accounts", () -> Screens.texts(matrix).contains("东区发布"));
        Screens.clickText(matrix, "东区发布");
        WebBridgeActivity page = Screens.next(WebBridgeActivity.class);
        // The account's page address is handed over as the intent's data string.
        assertEquals("https://news.example/newsapp/#/media/2", page.getIntent().getDataString());
    }
}
