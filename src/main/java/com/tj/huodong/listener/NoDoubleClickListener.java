/*
 * Click listener base that passes a click to onNoDoubleClick only when more than
 * MIN_CLICK_DELAY_TIME ms have passed since the last passed click; every click is still reported
 * to ClickTracker.
 */
package com.tj.huodong.listener;

import android.view.View;

import com.quick.qt.analytics.autotrack.ClickTracker;

import java.util.Calendar;

public abstract class NoDoubleClickListener implements View.OnClickListener{
     /**
     * 两次点击按钮之间的点击间隔不能少于5000毫秒
     */
    public static final int MIN_CLICK_DELAY_TIME = 5000;
    private long lastClickTime;

    @Override
    public void onClick(View v) {
        long currentTime = Calendar.getInstance().getTimeInMillis();
        // lastClickTime starts at 0, so the first click passes; a click exactly 5000 ms later is
        // still dropped.
        if (currentTime - lastClickTime > MIN_CLICK_DELAY_TIME) {
            lastClickTime = currentTime;
            onNoDoubleClick(v);
        }
        ClickTracker.trackViewOnClick(v);
    }

    public abstract void onNoDoubleClick(View v);
}
