/*
 * Extends the GSYBaseVideoPlayer small-window touch handling to add double-tap detection. Every
 * event goes on to the superclass except the up event that completes a double tap, which is
 * consumed after the callback fires. Between events it keeps the down position and the time of the
 * previous tap.
 */
package com.tj.tjplayer.video.base;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

/**
 * 小窗口触摸：拖动小窗口，双击回调
 */
public class BaseSmallVideoTouch extends GSYBaseVideoPlayer.SmallVideoTouch {

    private final DoubleClickCallback doubleClickCallback;

    private long lastTapTime;

    private float downX;

    private float downY;

    public BaseSmallVideoTouch(GSYBaseVideoPlayer gsyBaseVideoPlayer, int marginLeft, int marginTop,
                               DoubleClickCallback doubleClickCallback) {
        super(gsyBaseVideoPlayer, marginLeft, marginTop);
        this.doubleClickCallback = doubleClickCallback;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getRawX();
                downY = event.getRawY();
                break;
            case MotionEvent.ACTION_UP:
                // A lift close to where the finger went down counts as a tap; two taps within the
                // double-tap timeout are a double click.
                int slop = ViewConfiguration.get(v.getContext()).getScaledTouchSlop();
                // Raw screen coordinates are used, so if the window moves under the finger during
                // a drag, that movement still counts against the slop.
                if (Math.abs(event.getRawX() - downX) <= slop && Math.abs(event.getRawY() - downY) <= slop) {
                    long now = event.getEventTime();
                    if (lastTapTime > 0 && now - lastTapTime <= ViewConfiguration.getDoubleTapTimeout()) {
                        // Reset to 0 so a third quick tap starts a new pair instead of firing the
                        // callback again.
                        lastTapTime = 0;
                        if (doubleClickCallback != null) {
                            doubleClickCallback.onDoubleClick();
                        }
                        // Returns without calling super.onTouch, so the superclass never sees this
                        // up event.
                        return true;
                    }
                    // First tap of a possible pair, or one too late to pair with the previous tap;
                    // it becomes the new first tap. A lift that moved farther than slop leaves
                    // this time unchanged.
                    lastTapTime = now;
                }
                break;
            default:
                break;
        }
        return super.onTouch(v, event);
    }

    /**
     * 双击回调
     */
    public interface DoubleClickCallback {
        void onDoubleClick();
    }
}
