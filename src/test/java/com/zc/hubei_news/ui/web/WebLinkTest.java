/*
 * Follows an external-link item from the 要闻 tab into WebBridgeLinkActivity, then has that page's
 * script call the bridge's openNewWeb, which must start WebBridgeActivity with the given URL as
 * its intent data. Web.finishLoad runs before Web.callNative, so the call comes from a page that
 * has loaded.
 */
package com.zc.hubei_news.ui.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zc.hubei_news.R;
import com.zc.hubei_news.testsupport.AppTest;
import com.zc.hubei_news.testsupport.Screens;
import com.zc.hubei_news.testsupport.Scroll;
import com.zc.hubei_news.testsupport.Wait;
import com.zc.hubei_news.testsupport.Web;
import com.zc.hubei_news.ui.basic.MainActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;

/** An external link content in its web page, whose script opens another page through the bridge. */
@Config(qualifiers = "w411dp-h891dp")
public class WebLinkTest extends AppTest {

    @Test
    public void linkContentOpensItsPageAndPageOpensAnother() {
        MainActivity main = Screens.start(MainActivity.class);
        Wait.until("the home tabs", () -> Screens.texts(main).contains("要闻"));
        Screens.clickText(main, "要闻");
        // Lets the 要闻 list load before scrolling to the link item.
        Wait.clock(500);
        Scroll.to(main, "便民服务指南");
        Screens.clickText(main, "便民服务指南");
        WebBridgeLinkActivity link = Screens.next(WebBridgeLinkActivity.class);
        // The screen texts serve as the failure message, showing what the page did show.
        assertTrue(Screens.texts(link).toString(), Screens.texts(link).contains("便民服务指南"));

        Web.finishLoad(link.findViewById(R.id.webview));
        Web.callNative(link.findViewById(R.id.webview), "openNewWeb", "https://news.example/newsapp/#/guide");
        WebBridgeActivity page = Screens.next(WebBridgeActivity.class);
        // The URL reaches the new page unchanged.
        assertEquals("https://news.example/newsapp/#/guide", page.getIntent().getDataString());
    }
}
