/*
 * Opens pages through OpenHandler.openWeb as the app does and checks three rules. A page marked
 * check_login=1 sends a logged-out user to UserLoginActivity with a toast. A partner page can ask
 * for the login page through openLoginPage. A partner page that has moved on to an unrelated site
 * gets no user info from getAppUserInfo. Results are read from the toast, the next started intent
 * and the last JavaScript evaluated on the WebView.
 */
package com.zc.hubei_news.ui.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.zc.hubei_news.R;
import com.zc.hubei_news.testsupport.AppTest;
import com.zc.hubei_news.testsupport.Screens;
import com.zc.hubei_news.testsupport.TestUser;
import com.zc.hubei_news.testsupport.Web;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.ui.user.UserLoginActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The web page's rules: pages that need a login, and a partner page asking the app to log in. */
public class WebRulesTest extends AppTest {

    @Test
    public void pageMarkedCheckLoginAsksALoggedOutUserToLogInFirst() {
        // No TestUser.login here, so the user is logged out when the marked page opens.
        OpenHandler.openWeb(RuntimeEnvironment.getApplication(), "https://news.example/newsapp/#/mine?check_login=1");
        Screens.next(WebBridgeActivity.class);
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        // The login screen is started after the web page itself.
        assertEquals(UserLoginActivity.class.getName(), Screens.nextIntent().getComponent().getClassName());
    }

    @Test
    public void partnerPageAsksTheAppToLogIn() {
        OpenHandler.openWeb(RuntimeEnvironment.getApplication(), "https://vote.daily-news.example/act/1");
        WebBridgeActivity page = Screens.next(WebBridgeActivity.class);
        Web.finishLoad(page.findViewById(R.id.webview));
        // The payload reports the page's user as not logged in, which leads to the login screen.
        Web.callNative(page.findViewById(R.id.webview), "openLoginPage", "{\"isLogin\":false}");
        assertEquals(UserLoginActivity.class.getName(), Screens.nextIntent().getComponent().getClassName());
    }

    @Test
    public void partnerPageGoneOnToAnotherSiteIsNotToldTheUser() {
        TestUser.login();
        OpenHandler.openWeb(RuntimeEnvironment.getApplication(), "https://vote.daily-news.example/act/1");
        WebView web = Web.of(Screens.next(WebBridgeActivity.class).findViewById(R.id.webview));
        Web.finishLoad(web);
        // Replays a navigation to another site after the partner page loaded; although the user is
        // logged in, the reply script must then carry no setAppUserInfo call.
        shadowOf(web).getWebViewClient().onPageStarted(web, "https://www.example.com/", null);
        Web.callNative(web, "getAppUserInfo", "");
        assertFalse(shadowOf(web).getLastEvaluatedJavascript().contains("setAppUserInfo"));
    }
}
