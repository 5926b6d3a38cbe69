/*
 * Drives the home scan button against the local server and checks both the toast the app shows and
 * the server's recorded "user" state. Every scan goes through scan(): it grants permissions,
 * starts Main, taps the button, catches the capture request and answers it with the code. The
 * server is reset before each test, and TestUser.login() decides whether a member is logged in.
 * The token tests expire or revoke tokens on the server and then restart Main, so that the app's
 * startup call meets them.
 */
package com.zc.hubei_news.modules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;

import com.tj.tjbase.bean.User;
import com.tj.tjbase.utils.SPUtils;
import com.uuzuche.lib_zxing.activity.CaptureActivity;
import com.zc.hubei_news.R;
import com.zc.hubei_news.testsupport.AppTest;
import com.zc.hubei_news.testsupport.Screens;
import com.zc.hubei_news.testsupport.TestUser;
import com.zc.hubei_news.testsupport.Wait;
import com.zc.hubei_news.ui.basic.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import localserver.LocalServer;

public class ScanLoginTest extends AppTest {

    @Before
    public void seed() {
        // Runs before each test, on top of AppTest's per-class reset, because these tests write to
        // the server's user state; without it, a code confirmed in one test would already be used
        // in the next.
        LocalServer.reset();
    }

    /** Scans a code with the home scan button; returns the toast the scan ends with. */
    static String scan(String code) {
        // The permissions are granted before the tap because the capture screen is asserted as the
        // very next started activity.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity main = Screens.start(MainActivity.class);
        Wait.until("the home scan button", () -> main.findViewById(R.id.btn_scan) != null && main.findViewById(R.id.btn_scan).isShown());
        Screens.tap(main.findViewById(R.id.btn_scan));
        // This takes the capture request off the shadow's queue, and its intent is handed back in
        // receiveResult so the result matches that request.
        ShadowActivity.IntentForResult capture = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(CaptureActivity.class.getName(), capture.intent.getComponent().getClassName());
        // Clears earlier toasts, such as one left by login, so the wait below sees only this
        // scan's answer.
        ShadowToast.reset();
        shadowOf(main).receiveResult(capture.intent, Activity.RESULT_OK, new Intent().putExtra("extra_scan_result", code));
        // The answer can follow a server round trip, so this polls until some toast exists.
        Wait.until("the scan's answer", () -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    /** A logged-in user scans a partner site's login code on the home page; the site's code is confirmed for them. */
    @Test
    public void scanningAPartnerLoginCodeConfirmsIt() {
        TestUser.login();
        assertEquals("扫码登录成功", scan("https://sso.newsportal.example/esc-sso/api/v3/qrcode/confirm?code=PARTNER-QR-1"));
        // The server keeps confirmed codes as JSON keyed by code, and _memberId 1 ties this one to
        // the scanning member.
        assertTrue(LocalServer.state("user").contains("\"PARTNER-QR-1\":{\"site\":\"县融媒体中心\",\"_memberId\":1}"));
    }

    /**
     * A scanned code is this prefix plus the code id, for example CODE_URL + "PARTNER-QR-2".
     */
    private static final String CODE_URL = "https://sso.newsportal.example/esc-sso/api/v3/qrcode/confirm?code=";

    private static String accessToken() {
        // This returns "" when no token is stored, which is the value the refresh and logout tests
        // compare against.
        return SPUtils.getString(RuntimeEnvironment.getApplication(), "user_access_token_news_integration", "");
    }

    @Test
    public void scanningWhileLoggedOutAsksToLogIn() {
        assertEquals("请先登录，再扫码", scan(CODE_URL + "PARTNER-QR-1"));
        // No _memberId anywhere in the user state means that no code was confirmed.
        assertFalse(LocalServer.state("user").contains("_memberId"));
    }

    /**
     * An expired access token answers respCode 10007 to the app's next call (the personal centre's
     * profile refresh at start): the app swaps its tokens and stays logged in; the scan then goes through.
     */
    @Test
    public void expiredTokenIsRefreshed() {
        TestUser.login();
        String before = accessToken();
        LocalServer.expireTokens();
        Screens.start(MainActivity.class);
        // The token must be both non-empty and different from the one before, so a token cleared
        // midway through the swap does not pass.
        Wait.until("the refreshed tokens", () -> !accessToken().isEmpty() && !accessToken().equals(before));
        assertTrue(User.isAlreadyLogined());
        assertEquals("扫码登录成功", scan(CODE_URL + "PARTNER-QR-1"));
    }

    /** When the refresh token is refused too, the app logs the user out. */
    @Test
    public void refusedRefreshLogsOut() {
        TestUser.login();
        LocalServer.expireTokens();
        // Sets this device's refresh-token entry under _tokens to null, so the server refuses the
        // refresh as well.
        LocalServer.patch("user", "{\"_tokens\":{\"" + SPUtils.getString(RuntimeEnvironment.getApplication(),
                "user_refresh_token_news_integration", "") + "\":null}}");
        Screens.start(MainActivity.class);
        Wait.until("the logout", () -> !User.isAlreadyLogined());
        // Logging out clears the stored access token, which reads back as the "" default.
        assertEquals("", accessToken());
    }

    @Test
    public void usedCodeIsRefused() {
        TestUser.login();
        assertEquals("扫码登录成功", scan(CODE_URL + "PARTNER-QR-2"));
        // The server remembers codes it has confirmed, so the second scan of PARTNER-QR-2 gets the
        // expired-code toast.
        assertEquals("二维码已失效，请刷新后重试", scan(CODE_URL + "PARTNER-QR-2"));
    }
}
