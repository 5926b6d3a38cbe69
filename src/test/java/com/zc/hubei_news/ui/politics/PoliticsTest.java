package com.zc.hubei_news.ui.politics;

import com.zc.hubei_news.testsupport.AppTest;
import com.zc.hubei_news.testsupport.Screens;
import com.zc.hubei_news.testsupport.Wait;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.ui.mediamatrix.MediaMatrixListActivity;
import com.zc.hubei_news.ui.politics.activity.PoliticsDetailsActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class PoliticsTest extends AppTest {

    @Test
    public void politics() {
        OpenHandler.openPoliticsDetailsActivity(RuntimeEnvironment.getApplication(), 131);
        PoliticsDetailsActivity p = Screens.next(PoliticsDetailsActivity.class);
        try { Wait.until("politics", () -> Screens.texts(p).toString().contains("市区新开两条公交线路")); } catch (AssertionError e) { System.out.println("SCREEN " + Screens.texts(p)); com.zc.hubei_news.ui.news.NewsDetailTest.dump(p.getWindow().getDecorView(), ""); throw e; }
        System.out.println("SCREEN " + Screens.texts(p));
        OpenHandler.openMediaMatrixList(RuntimeEnvironment.getApplication());
        MediaMatrixListActivity m = Screens.next(MediaMatrixListActivity.class);
        try { Wait.until("matrix", () -> Screens.texts(m).toString().contains("东区发布")); } catch (AssertionError e) { System.out.println("SCREEN " + Screens.texts(m)); com.zc.hubei_news.ui.news.NewsDetailTest.dump(m.getWindow().getDecorView(), ""); throw e; }
        System.out.println("SCREEN2 " + Screens.texts(m));
    }
}
