/*
 * Flips a RelativeLayout upside down and back by rotating it 180 degrees about the middle of its
 * bottom edge. Each turn lasts 500 ms and holds its end state. Only the outward turn reports
 * progress, through the shared isRunningAnimation flag.
 */
package com.zc.hubei_news.utils;

import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.RelativeLayout;

public class AnimationUtil
{

    /**
     * Set to true when an outward rotation starts and to false when it ends. inAniamtion never
     * changes it.
     */
    public static boolean isRunningAnimation = false;

    /**
     * 向下
     * @param duration 动画开始前的延迟(毫秒)
     */
    public static void outAniamtion(RelativeLayout relativeLayout, long duration)
    {

        RotateAnimation rotateAnimation = new RotateAnimation(0, -180, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 1.0f);
        rotateAnimation.setDuration(500);
        // The parameter only delays the start. For example, passing 300 ends the turn 800 ms after
        // the call.
        rotateAnimation.setStartOffset(duration);
        rotateAnimation.setFillAfter(true);
        rotateAnimation.setAnimationListener(new MyAnimationListener());
        relativeLayout.startAnimation(rotateAnimation);
    }

    /**
     * 向上，复原
     */
    public static void inAniamtion(RelativeLayout relativeLayout)
    {
        RotateAnimation rotateAnimation = new RotateAnimation(-180, 0, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 1.0f);
        rotateAnimation.setDuration(500);
        rotateAnimation.setFillAfter(true);
        relativeLayout.startAnimation(rotateAnimation);
    }

    static class MyAnimationListener implements Animation.AnimationListener
    {
        @Override
        public void onAnimationEnd(Animation arg0) {
            isRunningAnimation = false;
        }

        @Override
        public void onAnimationRepeat(Animation arg0) {

        }

        @Override
        public void onAnimationStart(Animation arg0) {
            isRunningAnimation = true;
        }

    }
}
