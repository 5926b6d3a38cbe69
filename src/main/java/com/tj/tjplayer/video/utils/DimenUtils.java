/*
 * Converts dp to pixels by display density, rounding half up: 10dp at density 2.75 gives
 * (int)(27.5+0.5) = 28px.
 */
package com.tj.tjplayer.video.utils;

import android.content.Context;

/**
 * 尺寸转换
 */
public class DimenUtils {

    public static int dp2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
