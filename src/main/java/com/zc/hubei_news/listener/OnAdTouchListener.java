/*
 * Turns raw touches on a view into one callback, onGestureListener. It fires for an upward fling
 * or a confirmed single tap, depending on which gestures SplashHelper.GestureType accepts for the
 * gestureType given at construction. Every touch is fed to a GestureDetector and consumed, and the
 * inner listener throttles each gesture to at most once per second.
 */
package com.zc.hubei_news.listener;

import android.content.Context;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.zc.hubei_news.hepler.SplashHelper;

import java.util.Calendar;

/**
 * 广告页面触摸监听
 */
public abstract class OnAdTouchListener implements View.OnTouchListener {

    private final GestureDetector gestureDetector;

    public OnAdTouchListener(Context context, final int gestureType) {
        // gestureType is captured here, so the accepted gestures stay fixed for the life of the
        // listener.
        gestureDetector = new GestureDetector(context, new OnAdGestureListener() {
            @Override
            protected void onScrollUp() {
                Log.e("OnAdTouchListener", "onScrollUp: " + gestureType);
                if (SplashHelper.GestureType.isScrollUpGesture(gestureType)) {
                    onGestureListener();
                }
            }

            @Override
            protected void onClick() {
                Log.e("OnAdTouchListener", "onClick: " + gestureType);
                if (SplashHelper.GestureType.isClickGesture(gestureType)) {
                    onGestureListener();
                }
            }
        });
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        gestureDetector.onTouchEvent(event);
        // Returning true marks every event as consumed, so the view's own touch handling does not
        // receive them.
        return true;
    }

    protected abstract void onGestureListener();

    private static abstract class OnAdGestureListener extends GestureDetector.SimpleOnGestureListener {
        /**
         * Both timestamps are static, so the one-second throttle is shared by every
         * OnAdTouchListener instance rather than kept per view.
         */
        public static final int MIN_CLICK_DELAY_TIME = 1000;
        public static final int MIN_SCROLL_UP_DELAY_TIME = 1000;
        //上一次点击时间
        private static long lastClickTime;
        //上一次上滑时间
        private static long lastScrollUpTime;

        @Override
        public boolean onDown(MotionEvent e) {
            // Claiming the down event lets the detector go on to report the fling or tap that
            // follows.
            return true;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            float dx = e2.getX() - e1.getX();
            float dy = e2.getY() - e1.getY();
            // The move must be mainly vertical, longer than 100 px and faster than 200 px/s; for
            // example, dx 30 with dy -250 qualifies, while dy -80 does not.
            if (Math.abs(dy) > Math.abs(dx) && Math.abs(dy) > 100 && Math.abs(velocityY) > 200) {
                // Screen y grows downward, so a negative dy is an upward swipe.
                if (dy < 0) {
                    Log.e("OnAdTouchListener", "onFling: ");
                    long currentTime = Calendar.getInstance().getTimeInMillis();
                    if (currentTime - lastScrollUpTime > MIN_SCROLL_UP_DELAY_TIME) {
                        // 上滑
                        lastScrollUpTime = currentTime;
                        onScrollUp();
                    }
                    // An upward fling is reported as handled even when the throttle drops it;
                    // other flings return false.
                    return true;
                }
            }
            return false;
        }

        /**
         * This fires only after the detector has ruled out a double tap, so a tap reaches onClick
         * with a short delay.
         */
        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            Log.e("OnAdTouchListener", "onSingleTapConfirmed: ");
            long currentTime = Calendar.getInstance().getTimeInMillis();
            // A tap within 1000 ms of the last accepted one is dropped; for example, a tap 600 ms
            // later is ignored.
            if (currentTime - lastClickTime > MIN_CLICK_DELAY_TIME) {
                // 单击
                lastClickTime = currentTime;
                onClick();
            }
            return true;
        }

        protected abstract void onScrollUp();

        protected abstract void onClick();
    }
}
