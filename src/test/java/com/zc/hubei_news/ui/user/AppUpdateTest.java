/*
 * Checks the in-app update flow. The server's start data announces a newer version, and the
 * settings screen's check shows a prompt with its version and description. Confirming queues one
 * DownloadManager request and reports the download to the server. The static helpers read the
 * update agent's last saved download id and grant all-files access before the settings screen
 * starts.
 */
package com.zc.hubei_news.ui.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.app.Dialog;
import android.app.DownloadManager;
import android.os.Process;
import android.widget.TextView;

import com.zc.hubei_news.R;
import com.zc.hubei_news.testsupport.AppTest;
import com.zc.hubei_news.testsupport.Screens;
import com.zc.hubei_news.testsupport.Wait;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import localserver.LocalServer;

public class AppUpdateTest extends AppTest {

    /** Settings -> 检查更新 offers the server's newer release; 立刻升级 downloads its package and is counted. */
    @Test
    public void checkForUpdateThenDownloadIt() {
        // The prompt shows this release as its name and code, v1.1.0(2), followed by the
        // description.
        LocalServer.patch("start", "{\"appVersion\":{\"versionCode\":2,\"versionName\":\"1.1.0\",\"versionDesc\":\"新增天气服务\"}}");
        allFilesAccess();
        UserSettingActivity settings = Screens.start(UserSettingActivity.class);
        Screens.tap(settings.findViewById(R.id.rl_check_update));
        Wait.until("the update prompt", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog prompt = ShadowDialog.getLatestDialog();
        String text = ((TextView) prompt.findViewById(R.id.torvevo_update_content)).getText().toString();
        assertTrue(text, text.startsWith("发现新的版本：v1.1.0(2)") && text.contains("新增天气服务"));

        Screens.tap(prompt.findViewById(R.id.torvevo_update_id_ok));
        assertEquals("正在下载更新包...", ShadowToast.getTextOfLatestToast());
        DownloadManager downloads = RuntimeEnvironment.getApplication().getSystemService(DownloadManager.class);
        assertEquals(1, shadowOf(downloads).getRequestCount());
        // The request is fetched by the id the update agent saved, so this also proves the saved
        // id names the queued request.
        assertEquals("https://media.example/media/app.apk", shadowOf(shadowOf(downloads).getRequest(lastDownloadId())).getUri().toString());
        Wait.until("the server to count the download", () -> LocalServer.state("start").contains("\"downloadNum\":1"));
    }

    /** The download the update agent queued last (kept in its preferences). */
    static long lastDownloadId() {
        // Falls back to -1 when no id was saved; 0 is Context.MODE_PRIVATE.
        return RuntimeEnvironment.getApplication().getSharedPreferences("torvevo_update", 0).getLong("LastDownloadId", -1);
    }

    /** The device's shared storage, to which the user has given the app all-files access (Android 11+). */
    static void allFilesAccess() {
        // Adds an external storage directory to the shadow environment and sets
        // MANAGE_EXTERNAL_STORAGE to allowed for this app's uid and package, the app-op that
        // records all-files access.
        ShadowEnvironment.addExternalDir("sdcard");
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(AppOpsManager.class)).setMode(
                AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, Process.myUid(), RuntimeEnvironment.getApplication().getPackageName(),
                AppOpsManager.MODE_ALLOWED);
    }
}
