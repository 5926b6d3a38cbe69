/*
 * Patches the server's start configuration so the home page shows the AI button with a given
 * address, then taps the button. It checks that the web screen opened carries that address plus a
 * user access token. The page's openByAi call with apptype 10402 must then open the favourites
 * screen.
 */
package com.zc.hubei_news.modules;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.zc.hubei_news.R;
import com.zc.hubei_news.testsupport.AppTest;
import com.zc.hubei_news.testsupport.MainScreen;
import com.zc.hubei_news.testsupport.Screens;
import com.zc.hubei_news.testsupport.Wait;
import com.zc.hubei_news.testsupport.Web;
import com.zc.hubei_news.ui.basic.MainActivity;
import com.zc.hubei_news.ui.collect.MineCollectActivity;
import com.zc.hubei_news.ui.web.WebBridgeActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import localserver.LocalServer;

/** The home page's AI button opens the chat robot with the server's access address; its command opens 我的收藏. */
public class AiAssistantTest extends AppTest {
    /**
     * The address already has a query, so the token has to follow with an ampersand; the prefix
     * check below relies on that.
     */
    static final String ROBOT = "https://chatbot.aliyuncs.com/intl/index.htm?from=robot01";

    @Test
    public void robotCommandOpensMyFavourites() {
        LocalServer.patch("start", "{\"homeConfig\":{\"topAI\":{\"showAI\":\"1\",\"urlAI\":\"" + ROBOT + "\"}}}");
        MainActivity main = MainScreen.start();
        Wait.until("the AI button", () -> main.findViewById(R.id.layout_top_ai).isShown());
        Screens.tap(main.findViewById(R.id.layout_top_ai));
        // The web screen may start after the tap returns, so the test waits until an activity is
        // queued before it takes it.
        Wait.until("the robot's access address", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        WebBridgeActivity robot = Screens.next(WebBridgeActivity.class);
        String page = robot.getIntent().getDataString();
        assertTrue(page, page.startsWith(ROBOT + "&_user_access_token="));

        Web.finishLoad(robot.findViewById(R.id.webview));
        Web.callNative(robot.findViewById(R.id.webview), "openByAi", "{\"apptype\":\"10402\"}");
        Screens.next(MineCollectActivity.class);
    }
}
