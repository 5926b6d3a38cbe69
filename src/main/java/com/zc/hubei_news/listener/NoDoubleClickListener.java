package com.zc.hubei_news.listener;

import android.view.View;

import java.util.Calendar;

public abstract class NoDoubleClickListener implements View.OnClickListener {

    /**
     * Static, so the 5000 ms window is shared by every instance: a click on one button blocks
     * clicks on all others.
     */
    private static long lastClickTime;
    public static final int MIN_CLICK_DELAY_TIME = 5000;

    @Override
    public void onClick(View v) {
        long currentTime = Calendar.getInstance().getTimeInMillis();
        if (currentTime - lastClickTime > MIN_CLICK_DELAY_TIME) {
            lastClickTime = currentTime;
            onNoDoubleClick(v);
        }
    }

    public abstract void onNoDoubleClick(View v);
}
