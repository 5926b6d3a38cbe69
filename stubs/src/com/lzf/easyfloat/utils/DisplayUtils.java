// Stand-in for EasyFloat (com.github.princekin-f:EasyFloat 1.x/2.x): utils.DisplayUtils, a Kotlin object
// (hence INSTANCE).
package com.lzf.easyfloat.utils;

import android.content.Context;

public final class DisplayUtils {

    public static final DisplayUtils INSTANCE = new DisplayUtils();

    private DisplayUtils() {
    }

    public int dp2px(Context context, float value) {
        return (int) (value * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public int px2dp(Context context, float value) {
        return (int) (value / context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
