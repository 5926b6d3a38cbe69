package com.zc.hubei_news.modules;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.zc.hubei_news.R;
import com.zc.hubei_news.testsupport.Wait;
import com.zc.hubei_news.ui.basic.MainActivity;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

/**
 * The main screen's video tab, as a user reaches it: a tap on the bottom bar's "视频", then the
 * frames a device draws (a pager's smooth scroll advances as the window is drawn).
 */
public final class VideoTab {

    private VideoTab() {
    }

    /** Taps the bottom bar's video tab and lets the page scroll in; returns the video tab's view. */
    public static View open(MainActivity main) {
        // as a user does, once the tabs show their columns: a column page that the home or
        // district tab adds later releases every video (NewsListFragment.setUserVisibleHint)
        Wait.until("the tabs' columns", () -> {
            Wait.clock(33);
            return columnsShown(main.getWindow().getDecorView());
        });
        View pages = main.findViewById(R.id.base_viewpager);
        ViewGroup screen = (ViewGroup) pages.getParent();
        for (int i = 0; i < screen.getChildCount(); i++) {
            View bar = screen.getChildAt(i);
            if (bar != pages && bar.findViewById(R.id.tab_layout) instanceof TabLayout) {
                ((TabLayout) bar.findViewById(R.id.tab_layout)).getTabAt(MainActivity.TAB_VIDEO).view.performClick();
            }
        }
        frames(main);
        return view(main);
    }

    /** Whether every column pager under root has its pages (those of the pages too). */
    private static boolean columnsShown(View root) {
        if (root.getId() == R.id.column_view_pager && root instanceof ViewPager
                && (((ViewPager) root).getAdapter() == null || ((ViewPager) root).getChildCount() == 0)) {
            return false;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (!columnsShown(((ViewGroup) root).getChildAt(i))) {
                    return false;
                }
            }
        }
        return true;
    }

    /** The video tab's own view (the other tabs hold views with the same ids). */
    public static View view(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof VideoChannelFragment) {
                return f.getView();
            }
        }
        throw new AssertionError("no video tab");
    }

    /** About a second of frames: scrolls and animations move on as the window is drawn. */
    public static void frames(Activity activity) {
        Bitmap bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        for (int i = 0; i < 30; i++) {
            Wait.clock(33);
            activity.getWindow().getDecorView().draw(new Canvas(bitmap));
        }
        Wait.idle();
    }

    /** The device on Wi-Fi (Robolectric's default network is mobile data, where videos ask first). */
    public static void wifi() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    /** The view with this id on the screen now (pagers keep pages with the same ids beside it). */
    @SuppressWarnings("unchecked")
    public static <T extends View> T shown(View root, int id) {
        if (root.getId() == id && root.getVisibility() == View.VISIBLE && root.getGlobalVisibleRect(new Rect())) {
            return (T) root;
        }
        if (root instanceof ViewGroup && root.getVisibility() == View.VISIBLE) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = shown(((ViewGroup) root).getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
