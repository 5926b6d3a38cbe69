package com.zc.hubei_news.ui.gallery;

import com.zc.hubei_news.testsupport.AppTest;
import com.zc.hubei_news.testsupport.Screens;
import com.zc.hubei_news.testsupport.Wait;
import com.zc.hubei_news.ui.basic.MainActivity;
import com.zc.hubei_news.ui.gallery.activity.GalleryDetailActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;

@Config(qualifiers = "w411dp-h891dp")
public class GalleryTest extends AppTest {

    @Test
    public void galleryFromGalleryTabPagesItsPictures() {
        MainActivity main = Screens.start(MainActivity.class);
        Wait.until("tabs", () -> Screens.texts(main).contains("图集"));
        System.out.println("SCREEN0 " + Screens.texts(main));
        Screens.clickText(main, "图集");
        try { Wait.until("gallery list", () -> Screens.texts(main).contains("图集：城市夜景")); } catch (AssertionError e) { System.out.println("SCREEN " + Screens.texts(main)); throw e; }
        System.out.println("SCREEN1 " + Screens.texts(main));
        Screens.clickText(main, "图集：城市夜景");
        GalleryDetailActivity gallery = Screens.next(GalleryDetailActivity.class);
        Wait.until("pictures", () -> Screens.texts(gallery).toString().contains("江边夜色"));
        System.out.println("SCREEN " + Screens.texts(gallery));
    }
}
