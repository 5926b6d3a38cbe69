package com.zc.hubei_news.modules;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.uuzuche.lib_zxing.activity.CaptureActivity;
import com.zc.hubei_news.R;
import com.zc.hubei_news.testsupport.AppTest;
import com.zc.hubei_news.testsupport.MainScreen;
import com.zc.hubei_news.testsupport.Screens;
import com.zc.hubei_news.testsupport.Wait;
import com.zc.hubei_news.ui.basic.MainActivity;
import com.zc.hubei_news.ui.news.NewsDetailTemplateActivity;
import com.zc.hubei_news.ui.subcribe_horn.activitys.TjMediaDetailActivity;
import com.zc.hubei_news.ui.web.WebBridgeActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/** A scanned code opens what it points to (an item of the app, a media account, else the page). */
@Config(qualifiers = "w360dp-h1400dp")
public class ScanTest extends AppTest {

    /** Taps a scan button; the scan screen answers the code. */
    static void scan(MainActivity main, View button, String code) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Screens.tap(button);
        ShadowActivity.IntentForResult capture = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(CaptureActivity.class.getName(), capture.intent.getComponent().getClassName());
        shadowOf(main).receiveResult(capture.intent, Activity.RESULT_OK,
                new Intent().putExtra(CaptureActivity.EXTRA_SCAN_RESULT, code));
        Wait.idle();
    }

    static View homeScan(MainActivity main) {
        Wait.until("the home scan button", () -> main.findViewById(R.id.btn_scan).isShown());
        return main.findViewById(R.id.btn_scan);
    }

    @Test
    public void articleCodeOpensTheArticle() {
        MainActivity main = MainScreen.start();
        scan(main, homeScan(main), "https://news.example/newsapp/#/detail?contentType=5&contentId=101&id=101");
        NewsDetailTemplateActivity article = Screens.next(NewsDetailTemplateActivity.class);
        assertEquals(101, article.getIntent().getIntExtra(NewsDetailTemplateActivity.EXTRA_CID, 0));
    }

    @Test
    public void codeWithoutContentTypeOpensAsAWebPage() {
        MainActivity main = MainScreen.start();
        String code = "https://news.example/newsapp/#/about_us?from=qr";
        scan(main, homeScan(main), code);
        assertEquals(code, Screens.next(WebBridgeActivity.class).getIntent().getDataString());
    }

    /** A page whose query has a non-numeric id is not an item of the app: it opens as the page. */
    @Test
    public void codeWithATextIdOpensAsAWebPage() {
        MainActivity main = MainScreen.start();
        String code = "https://news.example/newsapp/#/topic?id=spring-2024";
        scan(main, homeScan(main), code);
        assertEquals(code, Screens.next(WebBridgeActivity.class).getIntent().getDataString());
    }

    /** The Mine tab's scan reads the same codes: a media account's code opens its page. */
    @Test
    public void mineTabScanOpensAMediaAccount() {
        MainActivity main = MainScreen.start();
        MainScreen.tab(main, "我的");
        Wait.until("the Mine scan button", () -> main.findViewById(R.id.iv_scan) != null && main.findViewById(R.id.iv_scan).isShown());
        scan(main, main.findViewById(R.id.iv_scan), "https://news.example/newsapp/#/media?contentType=we-media&id=2");
        TjMediaDetailActivity media = Screens.next(TjMediaDetailActivity.class);
        Wait.until("the account's page", () -> Screens.texts(media).contains("城市轨道"));
    }

    /** On the Mine tab a code whose id is not a number opens as a web page. */
    @Test
    public void mineTabScanWithATextIdOpensAsAWebPage() {
        MainActivity main = MainScreen.start();
        MainScreen.tab(main, "我的");
        Wait.until("the Mine scan button", () -> main.findViewById(R.id.iv_scan) != null && main.findViewById(R.id.iv_scan).isShown());
        String code = "https://news.example/newsapp/#/about_us?id=qr01";
        scan(main, main.findViewById(R.id.iv_scan), code);
        assertEquals(code, Screens.next(WebBridgeActivity.class).getIntent().getDataString());
    }
}
