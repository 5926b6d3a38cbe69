package com.zc.hubei_news.testsupport;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.zc.hubei_news.R;
import com.zc.hubei_news.ui.basic.MainActivity;

import java.util.ArrayList;
import java.util.List;

/** The main screen and its bottom tabs (titles from the server: 首页 视频 县市区 服务 我的). */
public final class MainScreen {

    private MainScreen() {
    }

    /** Starts MainActivity and waits until its bottom tabs carry the server's titles. */
    public static MainActivity start() {
        MainActivity main = Screens.start(MainActivity.class);
        Wait.until("the server's bottom tabs", () -> tabTitles(main).contains("首页"));
        return main;
    }

    /** Starts MainActivity, opens the home column with this title and taps the row with this text in its list. */
    public static MainActivity openRow(String column, String row) {
        MainActivity main = Screens.start(MainActivity.class);
        Wait.until("the home tabs", () -> Screens.texts(main).contains(column));
        Screens.clickText(main, column);
        Scroll.to(main, row);
        Screens.clickText(main, row);
        return main;
    }

    /** Taps the bottom tab with this title and lets its page show. */
    public static void tab(MainActivity main, String title) {
        TabLayout tabs = bottomTabs(main);
        int i = tabTitles(main).indexOf(title);
        if (i < 0) {
            throw new AssertionError("no bottom tab \"" + title + "\" in " + tabTitles(main));
        }
        Screens.tap(tabs.getTabAt(i).view);
    }

    /** The bottom tab bar: the TabLayout beside the pages (the pages hold tab bars of their own). */
    public static TabLayout bottomTabs(MainActivity main) {
        View pages = main.findViewById(R.id.base_viewpager);
        ViewGroup screen = (ViewGroup) pages.getParent();
        for (int i = 0; i < screen.getChildCount(); i++) {
            View bar = screen.getChildAt(i);
            if (bar != pages && bar.findViewById(R.id.tab_layout) instanceof TabLayout) {
                return bar.findViewById(R.id.tab_layout);
            }
        }
        throw new AssertionError("no bottom tab bar");
    }

    public static List<String> tabTitles(MainActivity main) {
        TabLayout tabs = bottomTabs(main);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            View custom = tabs.getTabAt(i).getCustomView();
            titles.add(custom == null ? String.valueOf(tabs.getTabAt(i).getText())
                    : ((TextView) custom.findViewById(R.id.main_tab_title)).getText().toString());
        }
        return titles;
    }
}
