/*
 * Taps the home page's 客服 button, follows it through IntelligenceActivity to the assistant's web
 * screen and checks the address the web view loaded. It then sends the page's openByAi call with
 * an article reference and expects the article screen for content 101.
 */
package com.zc.hubei_news.modules;

import static org.junit.Assert.assertEquals;

import com.zc.hubei_news.R;
import com.zc.hubei_news.testsupport.AppTest;
import com.zc.hubei_news.testsupport.MainScreen;
import com.zc.hubei_news.testsupport.Screens;
import com.zc.hubei_news.testsupport.Wait;
import com.zc.hubei_news.testsupport.Web;
import com.zc.hubei_news.ui.basic.MainActivity;
import com.zc.hubei_news.ui.kefu.IntelligenceActivity;
import com.zc.hubei_news.ui.news.NewsDetailTemplateActivity;
import com.zc.hubei_news.ui.web.AiAssistantWebBridgeActivity;

import org.junit.Test;

/** The home page's 客服 opens the assistant's page; an article it points to opens in the app. */
public class KefuTest extends AppTest {

    @Test
    public void assistantOpensTheArticleItPointsTo() {
        MainActivity main = MainScreen.start();
        Wait.until("the 客服 button", () -> main.findViewById(R.id.btn_kefu).isShown());
        Screens.tap(main.findViewById(R.id.btn_kefu));
        // IntelligenceActivity is started first and starts the web screen in turn, so both are
        // taken from the queue in that order.
        Screens.next(IntelligenceActivity.class);
        AiAssistantWebBridgeActivity assistant = Screens.next(AiAssistantWebBridgeActivity.class);
        assertEquals(IntelligenceActivity.AI_ASSISTANT_URL, Web.finishLoad(assistant.findViewById(R.id.webview)));

        Web.callNative(assistant.findViewById(R.id.webview), "openByAi",
                "{\"apptype\":\"20001\",\"appdata\":{\"cid\":101,\"contentId\":101,\"contentType\":5,\"fromFlag\":0}}");
        NewsDetailTemplateActivity article = Screens.next(NewsDetailTemplateActivity.class);
        // The cid in appdata, 101, must arrive as the article screen's EXTRA_CID; 0 is the default
        // read when the extra is missing.
        assertEquals(101, article.getIntent().getIntExtra(NewsDetailTemplateActivity.EXTRA_CID, 0));
    }
}
