package com.zc.hubei_news.modules;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.zc.hubei_news.R;
import com.zc.hubei_news.testsupport.AppTest;
import com.zc.hubei_news.testsupport.MainScreen;
import com.zc.hubei_news.testsupport.Screens;
import com.zc.hubei_news.testsupport.Wait;
import com.zc.hubei_news.ui.basic.MainActivity;
import com.zc.hubei_news.ui.basic.SplashActivity;
import com.zc.hubei_news.ui.composite.sliding.CompositeSlidingScaleTabLayout;
import com.zc.hubei_news.ui.share.ShareTestSupport;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** A home column added to the desktop, and the app started from that shortcut. */
public class ShortcutTest extends AppTest {

    /** Tapping the selected column tab again offers 添加到桌面; the pinned shortcut starts the app on that column. */
    @Test
    public void columnShortcutStartsTheAppOnIt() {
        MainActivity main = MainScreen.start();
        Wait.until("the home columns", () -> Screens.texts(main).contains("要闻"));
        Screens.clickText(main, "要闻");
        Screens.clickText(main, "要闻");
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        DistrictTest.tapText(popup, "添加到桌面");
        ShortcutInfo shortcut = RuntimeEnvironment.getApplication().getSystemService(ShortcutManager.class).getPinnedShortcuts().get(0);
        assertEquals("要闻", shortcut.getShortLabel().toString());

        SplashActivity splash = Screens.start(SplashActivity.class, shortcut.getIntent());
        MainActivity started = Screens.next(MainActivity.class);
        Wait.until("the shortcut's column", () -> "要闻".equals(currentColumn(started)));
    }

    /** The same offer's 分享频道 opens the share dialog for the column; without WeChat on the phone that share is refused. */
    @Test
    public void columnIsOfferedForSharing() {
        MainActivity main = MainScreen.start();
        Wait.until("the home columns", () -> Screens.texts(main).contains("要闻"));
        Screens.clickText(main, "要闻");
        Screens.clickText(main, "要闻");
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        DistrictTest.tapText(popup, "分享频道");
        ShareTestSupport.tapInDialog("微信");
        assertEquals("未安装微信应用，无法使用该功能", ShadowToast.getTextOfLatestToast());
    }

    /** The title of the home page's current column (null before the columns show). */
    static String currentColumn(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof CompositeFragment && f.getView() != null) {
                CompositeSlidingScaleTabLayout tabs = f.getView().findViewById(R.id.column_tab_layout);
                ViewPager pages = f.getView().findViewById(R.id.column_view_pager);
                if (tabs.getTabCount() > pages.getCurrentItem()) {
                    return tabs.getTitle(pages.getCurrentItem()).getText().toString();
                }
            }
        }
        return null;
    }
}
