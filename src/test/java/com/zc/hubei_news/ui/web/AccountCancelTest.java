/*
 * Checks the JS bridge's cancelUser call in WebBridgeActivity: from the app's own H5 page it
 * deletes the member on the local server, logs out and closes the page, while from another site it
 * changes nothing. Each case logs in, starts the page with its URL as intent data, replays
 * onPageStarted through the WebView shadow so the activity sees that URL, then calls the object
 * registered as "java" the way the page's script would. The two cases differ only in that URL's
 * host.
 */
package com.zc.hubei_news.ui.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import com.google.gson.JsonParser;
import com.tj.tjbase.bean.User;
import com.zc.hubei_news.R;
import com.zc.hubei_news.testsupport.AppTest;
import com.zc.hubei_news.testsupport.Screens;
import com.zc.hubei_news.testsupport.TestUser;
import com.zc.hubei_news.testsupport.Wait;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import localserver.LocalServer;

public class AccountCancelTest extends AppTest {

    /**
     * The account-cancel H5 page calls the JS bridge's cancelUser: the server drops the
     * member, the app logs out and closes the page.
     */
    @Test
    public void cancelPageDropsTheAccountAndLogsOut() {
        TestUser.login();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebBridgeActivity.class)
                .setData(Uri.parse("https://news.example/newsapp/#/account_cancel"));
        WebBridgeActivity page = Screens.start(WebBridgeActivity.class, intent);
        WebView web = page.findViewById(R.id.webview);
        // the page has loaded, then its script calls java.cancelUser()
        shadowOf(web).getWebViewClient().onPageStarted(web, intent.getDataString(), null);
        ((WebBridgeActivity.JSBridgeInterface) shadowOf(web).getJavascriptInterface("java")).cancelUser();
        // Waiting for the page to finish also lets the cancel request reach the server before the
        // checks below.
        Wait.until("the page to close", page::isFinishing);
        assertEquals("注销成功", ShadowToast.getTextOfLatestToast());
        assertFalse(User.isAlreadyLogined());
        // Reads the server's user list directly; the test phone must be gone from it.
        String users = JsonParser.parseString(LocalServer.state("user")).getAsJsonObject().get("users").toString();
        assertFalse(users.contains(TestUser.PHONE));
    }

    /** A page of another site that calls cancelUser leaves the account and the login as they are. */
    @Test
    public void pageOfAnotherSiteCannotCancelTheAccount() {
        TestUser.login();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebBridgeActivity.class)
                .setData(Uri.parse("https://www.example.com/account_cancel"));
        WebView web = Screens.start(WebBridgeActivity.class, intent).findViewById(R.id.webview);
        shadowOf(web).getWebViewClient().onPageStarted(web, intent.getDataString(), null);
        ((WebBridgeActivity.JSBridgeInterface) shadowOf(web).getJavascriptInterface("java")).cancelUser();
        // No page closes in this case, so pending requests are drained instead, letting any
        // request that was sent reach the server before the checks.
        Wait.drainRequests();
        assertTrue(User.isAlreadyLogined());
        assertTrue(JsonParser.parseString(LocalServer.state("user")).getAsJsonObject().get("users").toString().contains(TestUser.PHONE));
    }
}
