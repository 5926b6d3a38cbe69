package com.zc.hubei_news.ui.user;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.tj.tjbase.config.apptheme.AppThemeManager;
import com.tj.tjbase.customview.JImageView;
import com.zc.hubei_news.R;
import com.zc.hubei_news.modules.CompositeFragment;
import com.zc.hubei_news.testsupport.AppTest;
import com.zc.hubei_news.testsupport.MainScreen;
import com.zc.hubei_news.ui.composite.sliding.CompositeSlidingScaleTabLayout;
import com.zc.hubei_news.testsupport.Screens;
import com.zc.hubei_news.testsupport.Wait;
import com.zc.hubei_news.ui.basic.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import localserver.LocalServer;

/** The app's theme as a user picks it, and the server's forced (grey) theme. */
public class ThemeTest extends AppTest {
    private static final int BLUE = 0xFF1E6ED8;

    /** Settings -> 主题设置 -> 蓝色: back on the home page the column tabs take the theme's colours, also after a restart. */
    @Test
    public void chosenThemeColoursTheHomeTabs() {
        LocalServer.patch("start", "{\"forceTheme\":{\"isShow\":0}}");
        MainActivity main = Screens.start(MainActivity.class);
        Wait.until("the home columns", () -> selectedTabColor(main) != 0);
        UserSettingActivity settings = Screens.start(UserSettingActivity.class);
        Screens.tap(settings.findViewById(R.id.rl_theme));
        ActivityController<UserThemeActivity> themes = open(UserThemeActivity.class);
        Wait.until("the server's themes", () -> Screens.texts(themes.get()).contains("蓝色"));
        Screens.clickText(themes.get(), "蓝色");
        assertEquals("您已选择《蓝色》", ShadowToast.getTextOfLatestToast());
        themes.pause().stop();
        Wait.idle();
        assertEquals(BLUE, selectedTabColor(main));

        MainActivity again = Screens.start(MainActivity.class);
        Wait.until("the kept theme", () -> selectedTabColor(again) == BLUE);
    }

    /** Grey mode: the server's forced grey theme greys the pictures from the next start on; its end gives colour back. */
    @Test
    public void serverGreyThemeGreysThePictures() {
        LocalServer.patch("start", "{\"forceTheme\":{\"id\":1,\"isShow\":1}}");
        MainScreen.start();
        Wait.until("the grey theme", () -> AppThemeManager.getInstance().isGrayTheme());
        MainActivity grey = MainScreen.start();
        assertEquals(true, greyPictures(grey.getWindow().getDecorView()) > 0);

        LocalServer.patch("start", "{\"forceTheme\":{\"isShow\":0}}");
        Screens.start(MainActivity.class);
        Wait.until("colour back", () -> !AppThemeManager.getInstance().isGrayTheme());
        MainActivity coloured = Screens.start(MainActivity.class);
        Wait.until("the app's own tabs", () -> MainScreen.tabTitles(coloured).contains("新闻"));
        assertEquals(0, greyPictures(coloured.getWindow().getDecorView()));
    }

    /** How many of the app's pictures under v draw through a (grey) colour filter. */
    static int greyPictures(View v) {
        int n = v instanceof JImageView && ((JImageView) v).getColorFilter() != null ? 1 : 0;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                n += greyPictures(((ViewGroup) v).getChildAt(i));
            }
        }
        return n;
    }

    /** The screen the app asked for next, started with the app's intent; its controller (to leave it). */
    static <T extends android.app.Activity> ActivityController<T> open(Class<T> cls) {
        Intent intent = Screens.nextIntent();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        Wait.idle();
        return controller;
    }

    /** The text colour of the home page's selected column tab (0 before the columns show). */
    static int selectedTabColor(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof CompositeFragment && f.getView() != null) {
                CompositeSlidingScaleTabLayout tabs = f.getView().findViewById(R.id.column_tab_layout);
                ViewPager pages = f.getView().findViewById(R.id.column_view_pager);
                if (tabs.getTabCount() > 0) {
                    return tabs.getTitle(pages.getCurrentItem()).getCurrentTextColor();
                }
            }
        }
        return 0;
    }
}
