package com.zc.hubei_news.ui.gallery;

import static org.junit.Assert.assertTrue;

import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.testsupport.AppTest;
import com.zc.hubei_news.testsupport.Screens;
import com.zc.hubei_news.testsupport.Wait;
import com.zc.hubei_news.ui.gallery.activity.GalleryDetailActivity;
import com.zc.hubei_news.ui.handler.OpenHandler;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class GalleryTest extends AppTest {

    @Test
    public void galleryFromGalleryTabPagesItsPictures() {
        Content c = new Content();
        c.setId(105); c.setContentId(105); c.setContentType(6);
        OpenHandler.openContent(RuntimeEnvironment.getApplication(), c);
        GalleryDetailActivity gallery = Screens.next(GalleryDetailActivity.class);
        try { Wait.until("pictures", () -> Screens.texts(gallery).toString().contains("江边夜色")); } catch (AssertionError e) { com.zc.hubei_news.ui.news.NewsDetailTest.dump(gallery.getWindow().getDecorView(), ""); throw e; }
        System.out.println("SCREEN " + Screens.texts(gallery));
    }
}
