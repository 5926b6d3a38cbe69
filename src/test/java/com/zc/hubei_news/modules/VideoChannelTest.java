package com.zc.hubei_news.modules;

import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import com.google.android.material.tabs.TabLayout;
import com.zc.hubei_news.R;
import com.zc.hubei_news.testsupport.AppTest;
import com.zc.hubei_news.testsupport.Screens;
import com.zc.hubei_news.testsupport.Wait;
import com.zc.hubei_news.ui.basic.MainActivity;

import org.junit.Test;

public class VideoChannelTest extends AppTest {

    @Test
    public void videoTabShowsTheServersColumnsAndTheirLists() {
        MainActivity main = Screens.start(MainActivity.class);
        TabLayout bottomTabs = ((ViewGroup) main.findViewById(R.id.iv_bg).getParent()).findViewById(R.id.tab_layout);
        bottomTabs.getTabAt(MainActivity.TAB_VIDEO).view.performClick();
        Wait.until("the video tab's columns", () -> Screens.texts(main).contains("新闻视频"));
        System.out.println("SCREEN " + Screens.texts(main));
        assertTrue(Screens.texts(main).containsAll(java.util.Arrays.asList("直播", "短视频", "微课", "影视")));
        Screens.clickText(main, "新闻视频");
        Wait.until("the videos of the column", () -> Screens.texts(main).contains("视频：老街新貌"));
    }
}
