package com.zc.hubei_news.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.tj.huodong.activity.JsTestWebLinkActivity;
import com.tj.tjbase.common.ConfigKeep;
import com.zc.hubei_news.R;
import com.zc.hubei_news.testsupport.AppTest;
import com.zc.hubei_news.testsupport.Screens;
import com.zc.hubei_news.testsupport.TestUser;
import com.zc.hubei_news.testsupport.Wait;
import com.zc.hubei_news.testsupport.Web;
import com.zc.hubei_news.ui.user.ApiHostSettingActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** The developer pages (nothing in the app opens them): the API host switch, the UI showcase, the H5 bridge test page. */
public class DevToolsTest extends AppTest {

    /** A host without http is refused; 不重启 saves nothing; 重启 saves the host the app reads at its next start. */
    @Test
    public void apiHostIsSavedForTheNextStart() {
        ApiHostSettingActivity screen = Screens.start(ApiHostSettingActivity.class);
        EditText host = screen.findViewById(R.id.et_api_host);
        assertEquals("https://api.news.example", host.getText().toString());
        host.setText("api.local.example");
        Screens.tap(screen.findViewById(R.id.btn_save));
        assertEquals("ApiBaseHost格式不正确", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());

        host.setText("https://api.local.example");
        Screens.tap(screen.findViewById(R.id.btn_save));
        android.app.AlertDialog restart = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        restart.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Wait.idle();
        assertNull(ConfigKeep.getString(ConfigKeep.KEY_API_BASE_HOST, null));

        Screens.tap(screen.findViewById(R.id.btn_save));
        restart = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        restart.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Wait.idle();
        assertEquals("https://api.local.example", ConfigKeep.getString(ConfigKeep.KEY_API_BASE_HOST, null));
        // the restart 100 ms later ends the process: not run here
        shadowOf(Looper.getMainLooper().getQueue()).reset();
    }

    /** The showcase lists one row of each item style, the activity style twice. */
    @Test
    public void uiShowcaseShowsEveryItemStyle() {
        ShowUIActivity show = Screens.start(ShowUIActivity.class);
        RecyclerView rows = show.findViewById(R.id.show_ui_recy);
        assertEquals(10, rows.getAdapter().getItemCount());
        assertTrue(rows.getChildCount() > 0);
        assertTrue(rows.findViewHolderForAdapterPosition(0) instanceof ShowUIAdapter.ImageTextViewHolder);
        assertEquals(rows.getAdapter().getItemViewType(8), rows.getAdapter().getItemViewType(9));
    }

    /** The H5 test page gets the user from getUserInfoApp; the button asks the page for its share information. */
    @Test
    public void h5BridgeTestPage() throws Exception {
        TestUser.login("13800001113");
        JsTestWebLinkActivity page = Screens.start(JsTestWebLinkActivity.class);
        WebView web = page.findViewById(R.id.webview);
        assertEquals("file:///android_asset/test.html", Web.finishLoad(web));
        page.getAssets().open("test.html").close();

        page(web, new JSONObject().put("handlerName", "getUserInfoApp").put("data", "").put("callbackId", "cb_1"));
        String answer = shadowOf(web).getLastEvaluatedJavascript();
        assertTrue(answer, answer.contains("cb_1") && answer.contains("13800001113") && answer.contains("accessToken"));

        Screens.tap(page.findViewById(R.id.bt));
        String ask = shadowOf(web).getLastEvaluatedJavascript();
        assertTrue(ask, ask.contains("getShareInfo") && ask.contains("321"));
        Matcher id = Pattern.compile("JAVA_CB_[0-9_]+").matcher(ask);
        assertTrue(id.find());
        page(web, new JSONObject().put("responseId", id.group()).put("responseData", "{\"title\":\"H5 bridge test\"}"));
        assertEquals("{\"title\":\"H5 bridge test\"}", ShadowToast.getTextOfLatestToast());
    }

    /** With nobody logged in the H5 test page still opens. */
    @Test
    public void h5TestPageOpensLoggedOut() {
        JsTestWebLinkActivity page = Screens.start(JsTestWebLinkActivity.class);
        assertEquals("file:///android_asset/test.html", Web.finishLoad(page.findViewById(R.id.webview)));
    }

    /** A full-screen video of the H5 test page is shown in the screen's video frame. */
    @Test
    public void h5TestPageShowsItsFullScreenVideo() {
        TestUser.login();
        JsTestWebLinkActivity page = Screens.start(JsTestWebLinkActivity.class);
        View video = new View(page);
        shadowOf((WebView) page.findViewById(R.id.webview)).getWebChromeClient().onShowCustomView(video, () -> { });
        assertSame(page.findViewById(R.id.fl_video), video.getParent());
    }

    /** The page's bridge sends the app a message (its yy:// queue address). */
    private static void page(WebView web, JSONObject message) {
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "yy://return/_fetchQueue/" + new JSONArray().put(message));
        Wait.idle();
    }
}
