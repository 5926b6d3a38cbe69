/*
 * Stand-in for StarrySky's com.lzx.starrysky.utils.TimerTaskManager: runs a task on the main thread
 * at a fixed interval (for progress updates) until stopped.
 */
package com.lzx.starrysky.utils;

import android.os.Handler;
import android.os.Looper;

public class TimerTaskManager {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private Runnable updateProgressTask;
    private long interval;
    private boolean running;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!running) {
                return;
            }
            if (updateProgressTask != null) {
                updateProgressTask.run();
            }
            handler.postDelayed(this, interval);
        }
    };

    public void setUpdateProgressTask(Runnable task) {
        this.updateProgressTask = task;
    }

    public void startToUpdateProgress(long interval) {
        this.interval = interval;
        stopToUpdateProgress();
        running = true;
        handler.post(tick);
    }

    public void stopToUpdateProgress() {
        running = false;
        handler.removeCallbacks(tick);
    }

    public void removeUpdateProgressTask() {
        stopToUpdateProgress();
        updateProgressTask = null;
    }
}
