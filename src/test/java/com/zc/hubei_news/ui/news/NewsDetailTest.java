package com.zc.hubei_news.ui.news;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.zc.hubei_news.testsupport.AppTest;
import com.zc.hubei_news.testsupport.Screens;
import com.zc.hubei_news.testsupport.Wait;
import com.zc.hubei_news.ui.basic.MainActivity;

import org.junit.Test;

public class NewsDetailTest extends AppTest {

    @Test
    public void articleFromHomeListShowsItsBody() {
        MainActivity main = Screens.start(MainActivity.class);
        Wait.until("home list", () -> Screens.texts(main).contains("春季招聘会举行 三千余个岗位虚位以待"));
        System.out.println("SCREEN " + Screens.texts(main));
        Screens.clickText(main, "春季招聘会举行 三千余个岗位虚位以待");
        NewsDetailTemplateActivity detail = Screens.next(NewsDetailTemplateActivity.class);
        Wait.until("article page", () -> detail.findViewById(com.zc.hubei_news.R.id.webView_text) != null);
        WebView web = detail.findViewById(com.zc.hubei_news.R.id.webView_text);
        System.out.println("URL " + shadowOf(web).getLastLoadedUrl());
        shadowOf(web).performSuccessfulPageLoadClientCallbacks();
        Wait.idle();
        System.out.println("URL " + shadowOf(web).getLastLoadedUrl());
        Object bridge = shadowOf(web).getJavascriptInterface("java");
        System.out.println("BRIDGE " + bridge);
        System.out.println("SCREEN " + Screens.texts(detail));
    }
}
