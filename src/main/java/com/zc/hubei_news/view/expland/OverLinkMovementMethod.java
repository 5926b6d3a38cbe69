/*
 * Blocks drag gestures on link text while the shared canScroll flag is false, so a TextView using
 * the single instance from getInstance still handles taps on links but ignores moves. The flag is
 * static, so setting it affects every view using this method.
 */
package com.zc.hubei_news.view.expland;

import android.text.NoCopySpan;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.method.MovementMethod;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * Link movement method that swallows move events unless scrolling is allowed.
 */
public class OverLinkMovementMethod extends LinkMovementMethod {

    private static OverLinkMovementMethod sInstance;

    private static Object FROM_BELOW = new NoCopySpan.Concrete();

    public static boolean canScroll = false;

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        // Only ACTION_MOVE is consumed. Down and up events still reach the superclass, so link
        // clicks keep working, and returning true marks the move as handled.
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            if (!canScroll) {
                return true;
            }
        }
        return super.onTouchEvent(widget, buffer, event);
    }

    public static MovementMethod getInstance() {
        if (sInstance == null) {
            sInstance = new OverLinkMovementMethod();
        }
        return sInstance;
    }

}
