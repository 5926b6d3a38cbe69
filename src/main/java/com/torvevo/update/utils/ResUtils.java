/*
 * Looks up resource ids by name in the app's own package, so layouts, styles and view ids can be
 * resolved at runtime without R references.
 */
package com.torvevo.update.utils;

import android.content.Context;

/**
 * 按名称查找资源id，找不到时为 0
 */
public class ResUtils {

    public static int getLayoutId(Context context, String name) {
        return getIdentifier(context, name, "layout");
    }

    public static int getStyleId(Context context, String name) {
        return getIdentifier(context, name, "style");
    }

    public static int getId(Context context, String name) {
        return getIdentifier(context, name, "id");
    }

    /**
     * Returns 0 when no resource of that name and type exists; check for 0 before inflating or
     * finding views.
     */
    private static int getIdentifier(Context context, String name, String type) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }
}
