package com.zc.hubei_news.ui.special;

import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.testsupport.AppTest;
import com.zc.hubei_news.testsupport.Screens;
import com.zc.hubei_news.testsupport.Wait;
import com.zc.hubei_news.ui.handler.OpenHandler;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class SpecialTest extends AppTest {

    @Test
    public void special() {
        Content c = new Content();
        c.setId(107); c.setContentId(107); c.setContentType(7);
        OpenHandler.openContent(RuntimeEnvironment.getApplication(), c);
        SpecialNormalOrTabActivity sp = Screens.next(SpecialNormalOrTabActivity.class);
        try { Wait.until("special", () -> Screens.texts(sp).toString().contains("创建动态")); } catch (AssertionError e) { System.out.println("SCREEN " + Screens.texts(sp)); com.zc.hubei_news.ui.news.NewsDetailTest.dump(sp.getWindow().getDecorView(), ""); throw e; }
        System.out.println("SCREEN " + Screens.texts(sp));
        Content c2 = new Content();
        c2.setId(130); c2.setContentId(130); c2.setContentType(13);
        OpenHandler.openContent(RuntimeEnvironment.getApplication(), c2);
        SpecialColumnDetailsActivity col = Screens.next(SpecialColumnDetailsActivity.class);
        try { Wait.until("column", () -> Screens.texts(col).toString().contains("东区：口袋公园建成")); } catch (AssertionError e) { System.out.println("SCREEN " + Screens.texts(col)); com.zc.hubei_news.ui.news.NewsDetailTest.dump(col.getWindow().getDecorView(), ""); throw e; }
        System.out.println("SCREEN2 " + Screens.texts(col));
    }
}
