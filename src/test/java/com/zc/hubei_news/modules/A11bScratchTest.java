package com.zc.hubei_news.modules;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.zc.hubei_news.R;
import com.zc.hubei_news.testsupport.AppTest;
import com.zc.hubei_news.testsupport.Screens;
import com.zc.hubei_news.testsupport.TestUser;
import com.zc.hubei_news.testsupport.Wait;
import com.zc.hubei_news.ui.basic.MainActivity;

import org.junit.Test;

public class A11bScratchTest extends AppTest {
    static void dump(View v, String ind) {
        String id = "";
        try { id = v.getId() > 0 ? v.getResources().getResourceEntryName(v.getId()) : ""; } catch (Exception e) { }
        if (v.getVisibility() != View.VISIBLE) return;
        System.out.println(ind + v.getClass().getSimpleName() + " #" + id + " " + v.getWidth() + "x" + v.getHeight()
                + (v instanceof TextView ? " '" + ((TextView) v).getText() + "'" : ""));
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), ind + "  ");
        }
    }

    @Test
    public void probe() {
        TestUser.login();
        MainActivity main = Screens.start(MainActivity.class);
        Screens.clickText(main, "我的");
        Wait.clock(1000);
        androidx.viewpager.widget.ViewPager vp = main.findViewById(R.id.base_viewpager);
        for (androidx.fragment.app.Fragment f : main.getSupportFragmentManager().getFragments()) if (f.getView()!=null) { android.graphics.Rect r = new android.graphics.Rect(); boolean vis = f.getView().getGlobalVisibleRect(r); System.out.println("FRAG " + f.getClass().getSimpleName() + " left=" + f.getView().getLeft() + " vis=" + vis + " " + r + " shown=" + f.getView().isShown()); }
        System.out.println("SCROLL " + vp.getScrollX() + " w=" + vp.getWidth());
        System.out.println("PAGER " + ((androidx.viewpager.widget.ViewPager) main.findViewById(R.id.base_viewpager)).getCurrentItem());
        Wait.idle();
        try { Wait.until("x", () -> false); } catch (Throwable t) { }
        System.out.println(Screens.texts(main));
         for (androidx.fragment.app.Fragment f : main.getSupportFragmentManager().getFragments()) if (f instanceof MineNewFragment) dump(f.getView(), "");
    }
}
