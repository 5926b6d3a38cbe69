/*
 * Tests where taps on the 服务 tab's service tiles and carousel lead. A service with a page opens
 * WebBridgeActivity on its URL, one naming a content opens NewsDetailTemplateActivity, and one
 * with nothing shows a toast and starts nothing. services() opens the tab and waits for the
 * categories and tiles the tests use. Each test polls waitForStart before Screens.next, since the
 * start only comes once the tap's work is done. carouselPage finds a carousel page by walking the
 * banner's views for the bean tagged on them.
 */
package com.zc.hubei_news.ui.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.zc.hubei_news.R;
import com.zc.hubei_news.testsupport.AppTest;
import com.zc.hubei_news.testsupport.MainScreen;
import com.zc.hubei_news.testsupport.Screens;
import com.zc.hubei_news.testsupport.Wait;
import com.zc.hubei_news.ui.basic.MainActivity;
import com.zc.hubei_news.ui.news.NewsDetailTemplateActivity;
import com.zc.hubei_news.ui.service.bean.InteractiveCarouselBean;
import com.zc.hubei_news.ui.service.fragment.ServiceManagerFragment;
import com.zc.hubei_news.ui.web.WebBridgeActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/** The service tab's services by category, each opening what the server's detail names. */
@Config(qualifiers = "w360dp-h1400dp")
public class ServiceTabTest extends AppTest {

    static MainActivity services() {
        MainActivity main = MainScreen.start();
        MainScreen.tab(main, "服务");
        // All five names must be present before any tile is clicked, so every test starts from the
        // same loaded tab.
        Wait.until("the services", () -> Screens.texts(main).containsAll(Arrays.asList("政务服务", "社保查询", "出行资讯", "生活服务", "停水停电")));
        return main;
    }

    static void waitForStart() {
        // peekNextStartedActivity looks at the application's queue of started activities without
        // removing anything. Screens.next can therefore still take the intent afterwards.
        Wait.until("a screen to start", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
    }

    /** 服务 -> 社保查询: the service's page opens. */
    @Test
    public void serviceOpensItsPage() {
        MainActivity main = services();
        Screens.clickText(main, "社保查询");
        waitForStart();
        WebBridgeActivity page = Screens.next(WebBridgeActivity.class);
        // The page URL is carried as the intent's data string, not as an extra.
        assertEquals("https://news.example/life/social-security.html", page.getIntent().getDataString());
    }

    /** A service naming a content opens that content; one naming nothing says so and opens nothing. */
    @Test
    public void contentServiceAndEmptyService() {
        MainActivity main = services();
        Screens.clickText(main, "出行资讯");
        waitForStart();
        Screens.next(NewsDetailTemplateActivity.class);

        // 敬请期待 is the tile for a service that names nothing. It is clicked on the main screen,
        // which the previous start left in place.
        Screens.clickText(main, "敬请期待");
        Wait.until("the answer", () -> "暂无服务内容".equals(ShadowToast.getTextOfLatestToast()));
        // No intent may be queued here, because the earlier one was already taken by Screens.next
        // above.
        assertTrue(Screens.nextIntent() == null);
    }

    /** The carousel: a content's page opens the content, a service's page the service. */
    @Test
    public void carouselOpensContentAndService() {
        MainActivity main = services();
        // The carousel fills in only after its data arrives. The wait polls until a page holding
        // the 社保查询 item exists.
        Wait.until("the carousel", () -> carouselPage(main, "社保查询") != null);
        // A content page is tapped first and a service page second. Each tap has its own
        // waitForStart and Screens.next, so the two starts are checked in order.
        Screens.tap(carouselPage(main, "春季招聘会"));
        waitForStart();
        Screens.next(NewsDetailTemplateActivity.class);
        Screens.tap(carouselPage(main, "社保查询"));
        waitForStart();
        assertEquals("https://news.example/life/social-security.html", Screens.next(WebBridgeActivity.class).getIntent().getDataString());
    }

    /** The carousel page (of the service tab) showing the item with this title, or null. */
    static View carouselPage(MainActivity main, String title) {
        // Only the first ServiceManagerFragment that has a view is searched. It decides the result
        // even if its banner holds no matching page.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof ServiceManagerFragment && f.getView() != null) {
                return page(f.getView().findViewById(R.id.banner), title);
            }
        }
        return null;
    }

    private static View page(View v, String title) {
        // A page is recognized by the InteractiveCarouselBean stored under the indexTag key, not
        // by its text. The depth-first search returns the first view whose bean title equals
        // title, so title must not be null.
        Object item = v.getTag(R.id.indexTag);
        if (item instanceof InteractiveCarouselBean && title.equals(((InteractiveCarouselBean) item).getTitle())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = page(((ViewGroup) v).getChildAt(i), title);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
