/*
 * Process-wide singleton countdown: once started with a duration in milliseconds, a background
 * Timer takes 1000 off the remaining time each second. Each new value goes to one optional
 * listener on the main thread, and StarrySky playback is paused on reaching zero. Public calls and
 * the timer task lock the same instance.
 */
package com.tj.tjbase.customview.audiofloat;

import android.os.Handler;
import android.os.Looper;

import com.lzx.starrysky.StarrySky;

import java.util.Timer;
import java.util.TimerTask;

public class CountDownStopHelper {

  private OnCountDownStopListener onCountDownStopListener;
  private Timer timer;
  private TimerTask timerTask;
  private int delayDuration; // 总时长
  private int delayLeft;     // 剩余时长
  private final Handler mainHandler = new Handler(Looper.getMainLooper());

  public void setOnCountDownStopListener(OnCountDownStopListener onCountDownStopListener) {
    this.onCountDownStopListener = onCountDownStopListener;
  }

  private CountDownStopHelper() {
  }

  public static CountDownStopHelper getInstance() {
    return Singleton.INSTANCE;
  }

  private static class Singleton {
    private static final CountDownStopHelper INSTANCE = new CountDownStopHelper();
  }

  public int getDelayDuration() {
    return delayDuration;
  }

  public int getDelayLeft() {
    return delayLeft;
  }

  /**
   * Zero cancels instead of starting; any other value restarts from scratch and replaces a running
   * countdown. Example: 3000 ticks at 0.8s, 1.8s and 2.8s, giving 2000, 1000, 0.
   */
  public synchronized void startCountDown(int time) {
    if (time == 0) {
      stopCountDown();
      return;
    }
    this.delayDuration = time;
    this.delayLeft = delayDuration;
    startTimer();
  }

  public synchronized void stopCountDown() {
    delayDuration = 0;
    delayLeft = 0;
    stopTimer();
  }

  /**
   * 每秒递减剩余时长并回调，倒计时结束时暂停播放
   */
  private void startTimer() {
    // The earlier timer is cancelled first, so two tasks never decrement the same counter.
    stopTimer();

    timer = new Timer();
    timerTask = new TimerTask() {
      @Override
      public void run() {
        synchronized (CountDownStopHelper.this) {
          // A task that was already waiting on the lock when a restart replaced it leaves here
          // without ticking.
          if (timerTask != this) {
              return;
          }
          delayLeft -= 1000;
          if (delayLeft <= 0) {
              delayLeft = 0;
          }

          if (onCountDownStopListener != null) {
             // The lambda passes delayLeft as it was when the tick was posted.
             final int left = delayLeft;
             mainHandler.post(() -> {
               OnCountDownStopListener listener = onCountDownStopListener;
               if (listener != null) {
                 listener.onCountDownStop(left);
               }
             });
          }

          if (delayLeft == 0) {
              mainHandler.post(() ->  StarrySky.with().pauseMusic());
              // The lock is reentrant, so this cancels the running task and zeroes both durations;
              // the pause was posted just before, so it runs on the main thread.
              stopCountDown();
          }
        }
      }
    };
    timer.schedule(timerTask, 800, 1000);
  }


  private void stopTimer() {
    if (timerTask != null) {
      timerTask.cancel();
      timerTask = null;
    }
    if (timer != null) {
      timer.cancel();
      timer = null;
    }
  }

  public interface OnCountDownStopListener {
    void onCountDownStop(int delayLeft);
  }
}
