// Stand-in for Umeng QuickTracking's com.quick.qt.analytics.autotrack.ClickTracker (auto-tracked
// clicks, normally injected by its build plugin). Clicks are only logged when logging is on;
// nothing is sent anywhere.
package com.quick.qt.analytics.autotrack;

import android.content.DialogInterface;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RadioGroup;

import com.google.android.material.tabs.TabLayout;
import com.quick.qt.commonsdk.QtConfigure;

public class ClickTracker {
    private static final String TAG = "ClickTracker";

    public static void trackViewOnClick(View view) {
        log("click " + name(view));
    }

    public static void trackDialog(DialogInterface dialog, int which) {
        log("dialog " + (dialog == null ? null : dialog.getClass().getName()) + " button " + which);
    }

    public static void trackListView(AdapterView<?> parent, View view, int position) {
        log("list item " + name(parent) + " #" + position);
    }

    public static void trackRadioGroup(RadioGroup group, int checkedId) {
        log("radio " + name(group) + " checked " + checkedId);
    }

    public static void trackTabLayoutSelected(Object listener, TabLayout.Tab tab) {
        log("tab " + (tab == null ? -1 : tab.getPosition()) + " " + (tab == null ? null : tab.getText()));
    }

    private static String name(View view) {
        if (view == null) {
            return "null";
        }
        return view.getClass().getSimpleName() + "#" + view.getId();
    }

    private static void log(String msg) {
        if (QtConfigure.isLogEnabled()) {
            Log.d(TAG, msg);
        }
    }
}
