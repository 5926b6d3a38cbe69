/*
 * Tests of the app-side providers that modules call through ARouter's wrapped instances. Each test
 * calls one provider method with the application or an activity, then checks what it started or
 * showed. Checks are made through the next intent, the latest dialog, or the opened screen's
 * texts. The web provider's link launch is awaited, because its intent does not appear
 * synchronously.
 */
package com.zc.hubei_news.ui.handler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;

import com.blankj.utilcode.util.PermissionUtils;
import com.tj.tjbase.bean.BaseContent;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;
import com.tj.tjbase.route.tjweb.wrap.TJWebProviderImplWrap;
import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.testsupport.AppTest;
import com.zc.hubei_news.testsupport.Screens;
import com.zc.hubei_news.testsupport.Wait;
import com.zc.hubei_news.ui.basic.MainActivity;
import com.zc.hubei_news.ui.gallery.activity.ImagesActivity;
import com.zc.hubei_news.ui.news.NewsDetailTemplateActivity;
import com.zc.hubei_news.ui.user.UserLoginActivity;
import com.zc.hubei_news.ui.web.WebBridgeBoxActivity;
import com.zc.hubei_news.ui.web.WebBridgeLinkActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The modules call back into the app through the providers at /tjapp/app and /tjweb/web
 * (TJAppProviderImpl, TJWebProviderImpl), looked up by path with ARouter.
 */
public class ProvidersTest extends AppTest {

    @Test
    public void appProviderOpensContentByTypeAndLogin() {
        // a module's row (rainbow list, activity page) opens an article by its base content
        TJAppProviderImplWrap.getInstance().handleOpenContent(RuntimeEnvironment.getApplication(),
                new BaseContent(101, 0, Content.Type.NEWS.value(), 0));
        // The id given as the BaseContent's first argument, 101, arrives as the article template's
        // EXTRA_CID.
        Intent article = Screens.nextIntent();
        assertEquals(NewsDetailTemplateActivity.class.getName(), article.getComponent().getClassName());
        assertEquals(101, article.getIntExtra(NewsDetailTemplateActivity.EXTRA_CID, 0));

        // The login launch needs no logged-in state and simply starts the login screen.
        TJAppProviderImplWrap.getInstance().launchUserLogin(RuntimeEnvironment.getApplication());
        assertEquals(UserLoginActivity.class.getName(), Screens.nextIntent().getComponent().getClassName());
    }

    @Test
    public void appProviderShowsPicturesFromTheGivenPosition() {
        // The start position is passed as the string "1". Opening on the second of two pictures is
        // shown as "2/2".
        TJAppProviderImplWrap.getInstance().handleImagesActivity(RuntimeEnvironment.getApplication(),
                new ArrayList<>(Arrays.asList("https://media.example/img/a.png", "https://media.example/img/b.png")), "1");
        ImagesActivity images = Screens.next(ImagesActivity.class);
        // The screen's texts are the failure message, so a wrong counter is visible in the report.
        assertTrue(Screens.texts(images).toString(), Screens.texts(images).contains("2/2"));
    }

    @Test
    public void appProviderAsksBeforeAPermissionRequest() {
        MainActivity main = Screens.start(MainActivity.class);
        // The anonymous listener can only write to an effectively final local, so an array holds
        // whether start was called ([0]) and its argument ([1]).
        boolean[] asked = new boolean[2];
        TJAppProviderImplWrap.getInstance().showPreRequestPermissionDialog(main, "camera", "需要相机权限拍摄照片",
                new PermissionUtils.OnExplainListener.ShouldRequest() {
                    @Override
                    public void start(boolean should) {
                        asked[0] = true;
                        asked[1] = should;
                    }
                });
        // The explanation dialog is the latest one shown, and its decor view holds the reason text
        // passed in.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(Screens.texts(dialog.getWindow().getDecorView()).contains("需要相机权限拍摄照片"));
        dialog.findViewById(R.id.dialog_close).performClick();
        // Wait.idle runs the queued work, so the listener's callback has fired before the flags
        // are read.
        Wait.idle();
        assertTrue("the request is told", asked[0]);
        // Closing the dialog calls start(false), so no permission request follows.
        assertTrue("closing the explanation requests nothing", !asked[1]);
    }

    @Test
    public void webProviderOpensALinkByItsIdAndARichTextPage() {
        // The link is asked for by id 110. Its intent appears only after an asynchronous step, so
        // the wait returns false while there is none yet.
        TJWebProviderImplWrap.getInstance().launchWebLinkActivity(RuntimeEnvironment.getApplication(), 110, 0, 0);
        Wait.until("the link's page", () -> {
            Intent i = Screens.nextIntent();
            if (i == null) {
                return false;
            }
            assertEquals(WebBridgeLinkActivity.class.getName(), i.getComponent().getClassName());
            // The intent carries the whole link Content under EXTRA_Content, and its link URL is
            // the page to open.
            Content link = (Content) i.getSerializableExtra(WebBridgeLinkActivity.EXTRA_Content);
            assertEquals("https://news.example/newsapp/#/service", link.getLinkUrl());
            return true;
        });

        // The rich-text box gets a title and an HTML body. Only the title is checked among the
        // screen's texts.
        TJWebProviderImplWrap.getInstance().launchWebBox(RuntimeEnvironment.getApplication(), "活动规则", "<p>每人每天三次</p>");
        WebBridgeBoxActivity box = Screens.next(WebBridgeBoxActivity.class);
        assertTrue(Screens.texts(box).toString(), Screens.texts(box).contains("活动规则"));
    }
}
