/*
 * Logs in and writes a 300 KB file into the cache directory, so the settings screen opens with a
 * non-zero cache size. The test then clears the cache, checks the toast and the size label, and
 * logs out. The app must forget the login at once, and the server's user state must eventually
 * lose the access token read at the start.
 */
package com.zc.hubei_news.ui.user;

import static com.zc.hubei_news.ui.user.LoginTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.tj.tjbase.bean.User;
import com.tj.tjbase.utils.SPUtils;
import com.zc.hubei_news.R;
import com.zc.hubei_news.testsupport.AppTest;
import com.zc.hubei_news.testsupport.Screens;
import com.zc.hubei_news.testsupport.TestUser;
import com.zc.hubei_news.testsupport.Wait;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import localserver.LocalServer;

public class SettingsTest extends AppTest {

    /** Settings: clear the cache (its size drops to 0), then log out: the app and the server forget the login. */
    @Test
    public void clearCacheThenLogOut() throws IOException {
        TestUser.login();
        // The token is read before logout, so that afterwards the server state can be searched for
        // it.
        String token = SPUtils.getString(org.robolectric.RuntimeEnvironment.getApplication(), "user_access_token_news_integration", "");
        try (FileOutputStream out = new FileOutputStream(new File(org.robolectric.RuntimeEnvironment.getApplication().getCacheDir(), "big.bin"))) {
            // 300 × 1024 = 307200 bytes, enough that the size label shown on opening is expected
            // not to start with "0.0".
            out.write(new byte[300 * 1024]);
        }
        UserSettingActivity settings = Screens.start(UserSettingActivity.class);
        TextView size = settings.findViewById(R.id.tv_cache_size);
        assertFalse(size.getText().toString(), size.getText().toString().startsWith("0.0"));
        tap(settings, R.id.rl_clear_cache);
        Wait.until("the cleared cache", () -> "清除成功".equals(ShadowToast.getTextOfLatestToast()));
        // The same label, read again after the clearing, shows "0.0M".
        assertEquals("0.0M", size.getText().toString());

        tap(settings, R.id.btn_logout);
        // Logout takes effect in the app at once and closes the settings screen. The server
        // forgets the token only later, which is why the last check waits.
        assertFalse(User.isAlreadyLogined());
        assertTrue(settings.isFinishing());
        Wait.until("the server to forget the token", () -> !LocalServer.state("user").contains(token));
    }
}
