/*
 * Helpers for sizing views: dp to px, screen width, heights set from an aspect ratio after layout,
 * and theme color lookup.
 */
package com.tj.tjbase.utils;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.tj.tjbase.R;

/**
 * 尺寸换算、屏幕宽度、按比例设置控件高度、主题色
 */
public class ViewUtils {

    public static int dp2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Rounds to the nearest pixel by adding 0.5 before the int cast.
        return (int) (dpValue * scale + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * 布局完成后按宽度设置高度：高 = 宽 / rateW * rateY
     */
    public static void setViewRate(final View view, final int rateW, final int rateY) {
        // The width is known only after layout, so the height is set from a global layout listener
        // that runs once.
        final ViewTreeObserver vto = view.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            public void onGlobalLayout() {
                // The listener removes itself first so that the setLayoutParams call below cannot
                // trigger it again in a loop.
                view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                ViewGroup.LayoutParams params = view.getLayoutParams();
                params.width = view.getWidth();
                // The long cast keeps width*rateY from overflowing int. For example, width 1080 at
                // 16:9 gives 9720/16 = 607. rateW must not be 0.
                params.height = (int) (((long) params.width * rateY) / rateW);
                view.setLayoutParams(params);
            }
        });
    }

    /**
     * 当前主题的主题色（attr theme_color）
     */
    public static TypedValue getThemeColor(Context context) {
        TypedValue typedValue = new TypedValue();
        // Passing true for resolveRefs follows references through to the final color. If the
        // attribute is missing, the returned value stays unresolved.
        context.getTheme().resolveAttribute(R.attr.theme_color, typedValue, true);
        return typedValue;
    }
}
