/*
 * Derives the scroll speed from a duration in seconds at 60 frames per second; a duration of 0 or
 * less keeps the inherited speed.
 */
package com.tj.tjbase.customview.marqueview;

import android.content.Context;
import android.widget.TextView;

/**
 * 按给定时长（秒）滚完全部文字的 EasySpan
 */
public class CustomEasySpan extends EasySpan {

    private static final int FRAMES_PER_SECOND = 60;
    private int duration;

    public CustomEasySpan(Context context, TextView textView) {
        super(context, textView);
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    @Override
    protected float getSpeed(float maxOffset) {
        if (duration <= 0) {
            return speed;
        }
        // For example, a maxOffset of 1200 with a duration of 10 gives 1200 / 600 = 2. Any result
        // below 1 is raised to 1.
        return Math.max(maxOffset / (duration * FRAMES_PER_SECOND), 1f);
    }
}
