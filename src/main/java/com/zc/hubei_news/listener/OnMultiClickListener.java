/*
 * Counts clicks that fall within TOTAL_CLICK_TIMES_EXPIRED milliseconds of the first click of a
 * run. Each count goes to onMultiClick(View, int), and onMultiClick(View) is called when the count
 * reaches TOTAL_CLICK_TIMES. Every click is also passed to ClickTracker.
 */
package com.zc.hubei_news.listener;

import android.view.View;

import com.quick.qt.analytics.autotrack.ClickTracker;

public abstract class OnMultiClickListener implements View.OnClickListener {

    /**
     * 点击间隔时长阈值，单位：毫秒
     */
    private final long TOTAL_CLICK_TIMES_EXPIRED;

    /**
     * 触发回调所需的连续点击次数
     */
    private final int TOTAL_CLICK_TIMES;

    private int clickTimes;

    /**
     * Starts at 0, so the first click normally falls outside the window and opens a new run.
     */
    private long firstClickTime;


    protected OnMultiClickListener(int mTotalClickTimes, long clickExpired) {
        this.TOTAL_CLICK_TIMES = mTotalClickTimes;
        this.TOTAL_CLICK_TIMES_EXPIRED = clickExpired;
    }


    @Override
    public void onClick(View v) {
        final long currentTime = System.currentTimeMillis();

        // The window is measured from the run's first click, not from the previous click.
        if (currentTime - firstClickTime > TOTAL_CLICK_TIMES_EXPIRED) {
            // 距首次点击的时间差超过阈值，则将时间戳重置为当前时间，重新结算点击次数
            firstClickTime = currentTime;
            clickTimes = 1;
            onMultiClick(v, clickTimes);
        } else {
            clickTimes++;
            // With 3 clicks and 500 ms, clicks at 0, 200 and 400 ms report counts 1 and 2, then 1
            // plus onMultiClick(View); the 400 ms click also opens the next run.
            if (clickTimes == TOTAL_CLICK_TIMES) {
                // 达到连续点击次数，触发回调
                clickTimes = 1;
                firstClickTime = currentTime;
                onMultiClick(v, 1);
                onMultiClick(v);
            } else {
                // 连续点击次数未达到[TOTAL_CLICK_TIMES]次时，回调重复点击次数
                onMultiClick(v, clickTimes);
            }
        }

        //上报埋点数据
        ClickTracker.trackViewOnClick(v);
    }

    protected abstract void onMultiClick(final View view);

    protected void onMultiClick(final View view, final int clickTimes) {

    }
}
