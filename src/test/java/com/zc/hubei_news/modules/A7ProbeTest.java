package com.zc.hubei_news.modules;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zc.hubei_news.testsupport.AppTest;
import com.zc.hubei_news.testsupport.Screens;
import com.zc.hubei_news.testsupport.Wait;
import com.zc.hubei_news.ui.basic.MainActivity;

import org.junit.Test;

@org.robolectric.annotation.Config(qualifiers = "w360dp-h1280dp")
public class A7ProbeTest extends AppTest {
    static void dump(View v, String ind) {
        String id = "";
        try { id = v.getId() > 0 ? v.getResources().getResourceEntryName(v.getId()) : ""; } catch (Exception e) { }
        if (v.getVisibility() != View.VISIBLE) return;
        System.out.println(ind + v.getClass().getSimpleName() + " #" + id + " " + v.getWidth() + "x" + v.getHeight()
                + " @" + v.getLeft() + "," + v.getTop() + (v instanceof TextView ? " '" + ((TextView) v).getText() + "'" : ""));
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), ind + "  ");
        }
    }

    @Test
    public void probe() {
        com.zc.hubei_news.ui.special.NewTwentyFourHourHotActivity a = Screens.start(com.zc.hubei_news.ui.special.NewTwentyFourHourHotActivity.class);
        try {
            Wait.until("x", () -> Screens.texts(a).contains("县区新建文化广场正式开放"));
        } catch (Throwable t) { t.printStackTrace(); }
        dump(a.getWindow().getDecorView(), "");
        rows(a.getWindow().getDecorView());
    }

    static void rows(View v) {
        if (v instanceof androidx.recyclerview.widget.RecyclerView) {
            androidx.recyclerview.widget.RecyclerView rv = (androidx.recyclerview.widget.RecyclerView) v;
            androidx.recyclerview.widget.RecyclerView.Adapter a = rv.getAdapter();
            if (a != null) {
                System.out.println("RV " + a.getClass().getSimpleName() + " n=" + a.getItemCount());
                for (int i = 0; i < a.getItemCount(); i++) {
                    try {
                        int t = a.getItemViewType(i);
                        androidx.recyclerview.widget.RecyclerView.ViewHolder h = a.createViewHolder(rv, t);
                        a.bindViewHolder(h, i);
                        System.out.println("  row " + i + " type=" + t + " " + h.getClass().getSimpleName() + " " + Screens.texts(h.itemView));
                    } catch (Throwable e) {
                        System.out.println("  row " + i + " FAIL " + e);
                        e.printStackTrace(System.out);
                    }
                }
            }
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) rows(g.getChildAt(i));
        }
    }
}
