// Stand-in for Umeng QuickTracking's com.quick.qt.analytics.autotrack.FragmentTracker (auto-tracked
// fragment pages, normally injected by its build plugin). It tells the page start/end of a shown
// fragment to QtTrackAgent, which only logs it.
package com.quick.qt.analytics.autotrack;

import android.os.Bundle;
import android.view.View;

import com.quick.qt.analytics.QtTrackAgent;

public class FragmentTracker {

    public static void onFragmentViewCreated(Object fragment, View view, Bundle savedInstanceState) {
    }

    public static void trackFragmentResume(Object fragment) {
        QtTrackAgent.onPageStart(fragment.getClass().getName());
    }

    public static void trackFragmentPause(Object fragment) {
        QtTrackAgent.onPageEnd(fragment.getClass().getName());
    }

    public static void trackFragmentSetUserVisibleHint(Object fragment, boolean isVisibleToUser) {
        if (isVisibleToUser) {
            trackFragmentResume(fragment);
        } else {
            trackFragmentPause(fragment);
        }
    }

    public static void trackOnHiddenChanged(Object fragment, boolean hidden) {
        trackFragmentSetUserVisibleHint(fragment, !hidden);
    }
}
