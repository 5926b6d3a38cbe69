/*
 * Base click listener that throttles repeated taps. It forwards to the subclass's onNoDoubleClick
 * only when more than minClickDelayTime ms have passed since the last forwarded click, and it
 * reports every click to ClickTracker, forwarded or not.
 */
package com.tj.tjbase;

import android.view.View;

import com.quick.qt.analytics.autotrack.ClickTracker;

import java.util.Calendar;

/**
 * @Description 防止按钮重复点击的Listener
 */
public abstract class NoDoubleClickListener implements View.OnClickListener {

    public static final int MIN_CLICK_DELAY_TIME = 5 * 1000;
    private long lastClickTime = 0;
    private final int minClickDelayTime;

    /** 默认最小点击间隔 */
    public NoDoubleClickListener() {
        this(MIN_CLICK_DELAY_TIME);
    }

    /** 设置最小点击时间,单位ms*/
    public NoDoubleClickListener(int minClickDelayTime) {
        this.minClickDelayTime = minClickDelayTime;
    }

    public abstract void onNoDoubleClick(View v);

    @Override
    public void onClick(View v) {
        // A zero or negative gap turns throttling off.
        if (minClickDelayTime <= 0) {
            onNoDoubleClick(v);
            ClickTracker.trackViewOnClick(v);

        } else {
            long currentTime = Calendar.getInstance().getTimeInMillis();
            // Strict comparison: with the 5000 ms default, a click 3000 ms or exactly 5000 ms
            // after the last accepted one is dropped. The first click passes because lastClickTime
            // starts at 0.
            if (currentTime - lastClickTime > minClickDelayTime) {
                lastClickTime = currentTime;
                onNoDoubleClick(v);
            }
            ClickTracker.trackViewOnClick(v);
        }
    }

}
