package com.zc.hubei_news.testsupport;

import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Scrolls a screen as a user's swipe would, until a view showing a text is on screen (scroll views
 * and lists bring it in through View.requestRectangleOnScreen).
 */
public final class Scroll {

    private Scroll() {
    }

    /**
     * Brings the (laid out, maybe off screen) view showing exactly text on screen; of several, the
     * first one that scrolling brings in (a pager's other pages stay out).
     */
    public static void to(Activity activity, String text) {
        List<View> found = new ArrayList<>();
        find(activity.getWindow().getDecorView(), text, found);
        // a list lays out the rows it shows: swipe the lists on screen down until the row is there
        // (the list's page may still be on its way from the server: keep swiping until the timeout)
        long end = System.currentTimeMillis() + Wait.TIMEOUT_MS;
        while (found.isEmpty() && System.currentTimeMillis() < end) {
            List<View> lists = new ArrayList<>();
            lists(activity.getWindow().getDecorView(), lists);
            for (View list : lists) {
                list.scrollBy(0, list.getHeight() / 2);
            }
            Wait.idle();
            find(activity.getWindow().getDecorView(), text, found);
            if (found.isEmpty()) {
                try {
                    Thread.sleep(20);
                } catch (InterruptedException e) {
                    throw new AssertionError(e);
                }
            }
        }
        assertFalse("no \"" + text + "\" laid out in " + activity, found.isEmpty());
        for (View v : found) {
            v.requestRectangleOnScreen(new Rect(0, 0, v.getWidth(), v.getHeight()), true);
            Wait.idle();
            if (v.getGlobalVisibleRect(new Rect())) {
                return;
            }
        }
    }

    private static void lists(View v, List<View> out) {
        if (v.getVisibility() != View.VISIBLE || !v.getGlobalVisibleRect(new Rect())) {
            return;
        }
        if (v instanceof RecyclerView) {
            out.add(v);
            return;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                lists(g.getChildAt(i), out);
            }
        }
    }

    private static void find(View v, String text, List<View> out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView && text.equals(String.valueOf(((TextView) v).getText()).trim())) {
            out.add(v);
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                find(g.getChildAt(i), text, out);
            }
        }
    }
}
