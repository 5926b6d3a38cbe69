package com.zc.hubei_news.ui.pager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.zc.hubei_news.R;
import com.zc.hubei_news.testsupport.AppTest;
import com.zc.hubei_news.testsupport.MainScreen;
import com.zc.hubei_news.testsupport.Screens;
import com.zc.hubei_news.testsupport.Wait;
import com.zc.hubei_news.testsupport.Web;
import com.zc.hubei_news.ui.basic.MainActivity;
import com.zc.hubei_news.ui.pager.bean.PagerPointVo;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import java.util.Arrays;

import localserver.LocalServer;

/** The e-newspaper (读报), and the paper page by page with hot areas, dates and a directory. */
@Config(qualifiers = "w360dp-h900dp")
public class EpaperTest extends AppTest {

    private static final String ARTICLE = "https://news.paper.example/epaper/content/10101";

    /** The home top bar's 读报 shows the e-paper site the server names; an article opens on its own screen. */
    @Test
    public void readTheNewspaper() {
        MainActivity main = MainScreen.start();
        Wait.until("the paper button", () -> main.findViewById(R.id.layout_top_paper).isShown());
        Screens.tap(main.findViewById(R.id.layout_top_paper));
        ReadNewsPaperActivity paper = Screens.next(ReadNewsPaperActivity.class);
        WebView web = Web.of(paper.findViewById(R.id.webview));
        Wait.until("the new e-paper site", () -> ReadNewsPagerFragment.web_box_uri.equals(Web.lastUrl(web)));

        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, ARTICLE); // a tap on an article of the page
        ReadNewsPaperDetailActivity article = Screens.next(ReadNewsPaperDetailActivity.class);
        assertEquals(ARTICLE, Web.lastUrl(article.findViewById(R.id.webview)));
    }

    /** The server's version other than 1 shows the old site; a link that is no article stays on the page. */
    @Test
    public void oldSiteAndOtherLinks() {
        LocalServer.patch("epaper", "{\"version\":0}");
        try {
            ReadNewsPaperActivity paper = Screens.start(ReadNewsPaperActivity.class);
            WebView web = Web.of(paper.findViewById(R.id.webview));
            Wait.until("the old e-paper site", () -> ReadNewsPagerFragment.web_box_uri_old.equals(Web.lastUrl(web)));
            shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://epaper.paper.example/pad/layout/2.html");
            assertNull(Screens.nextIntent());
            assertEquals("https://epaper.paper.example/pad/layout/2.html", Web.lastUrl(web));
        } finally {
            LocalServer.patch("epaper", "{\"version\":1}");
        }
    }

    /**
     * The paper's first page with its articles' hot areas (a tap opens the article), the
     * directory of every page's articles, and an earlier issue chosen from 往期. PagerHomeFragment
     * has no host in the code; it is shown here on its own.
     */
    @Test
    public void pageByPageWithHotAreasDatesAndDirectory() {
        View root = showPaper();
        assertEquals("湖北日报", text(root, R.id.tv_name));

        // a tap inside the first article's outline on page 1
        ViewPager pages = root.findViewById(R.id.viewpager);
        View hot = pages.getChildAt(0).findViewById(R.id.hotView);
        assertEquals(2, ((ViewGroup) hot).getChildCount());
        tap(hot, hot.getWidth() / 2f, hot.getHeight() * 0.25f);
        PagerDetailActivity article = Screens.next(PagerDetailActivity.class);
        assertEquals(ARTICLE, Web.lastUrl(article.findViewById(R.id.webview)));

        // 目录: every page's articles under their page
        Screens.tap(root.findViewById(R.id.ll_directory));
        ListView directory = root.findViewById(R.id.listview);
        assertTrue(Screens.texts(directory).containsAll(Arrays.asList("[01版]要闻", "全省重点项目集中开工", "夏粮收购有序展开",
                "[02版]经济", "外贸进出口稳中有升")));
        directory.performItemClick(directory.getChildAt(2), 2, 0);
        assertEquals("https://news.paper.example/epaper/content/10201",
                Screens.next(PagerDetailActivity.class).getIntent().getStringExtra("url"));

        // 往期: the issues newest first; the earlier one's pages replace these
        Screens.tap(root.findViewById(R.id.ll_date));
        PopupWindow dates = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        GridView grid = dates.getContentView().findViewById(R.id.gv_content);
        assertEquals(2, grid.getAdapter().getCount());
        assertEquals(Arrays.asList("2024-05-20", "2024-05-19"), Arrays.asList(grid.getAdapter().getItem(0), grid.getAdapter().getItem(1)));
        grid.performItemClick(null, 1, 0);
        Wait.until("the earlier issue", () -> Screens.texts(directory).contains("长江大保护成效显著"));
        assertEquals(1, pages.getAdapter().getCount());
    }

    /** 版面 tapped again lists the pages (02版 turns to page 2); the paper's name lists the papers (another paper's latest issue). */
    @Test
    public void anotherPageAndAnotherPaper() {
        View root = showPaper();
        ViewPager pages = root.findViewById(R.id.viewpager);
        Screens.tap(root.findViewById(R.id.ll_pager));
        GridView numbers = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.gv_content);
        assertEquals("02版", numbers.getAdapter().getItem(1));
        numbers.performItemClick(null, 1, 0);
        Wait.until("page 2", () -> pages.getCurrentItem() == 1);
        assertEquals("02版", text(root, R.id.tv_pager));

        Screens.tap(root.findViewById(R.id.ll_name));
        ListView papers = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.lv_content);
        assertEquals(2, papers.getAdapter().getCount());
        papers.performItemClick(null, 1, 0);
        assertEquals("城市晚报", text(root, R.id.tv_name));
        ListView directory = root.findViewById(R.id.listview);
        Wait.until("the other paper's issue", () -> directory.getAdapter().getCount() == 1
                && "地铁新线开通试运营".equals(((PagerPointVo) directory.getAdapter().getItem(0)).getTitle()));
        assertEquals(0, pages.getCurrentItem());
    }

    /** PagerHomeFragment (nothing in the code hosts it) shown on its own, with the first page of the default paper. */
    private static View showPaper() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        PagerHomeFragment home = new PagerHomeFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, home).commitNow();
        View root = home.getView();
        Wait.until("the paper's first page", () -> "01版".equals(text(root, R.id.tv_pager)));
        return root;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static void tap(View v, float x, float y) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        Wait.idle();
    }
}
