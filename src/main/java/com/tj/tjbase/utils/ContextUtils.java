/*
 * Finds the Activity behind any Context by peeling off wrappers. It uses that Activity to tell
 * whether UI work on the context would land on a finishing or dead screen.
 */
package com.tj.tjbase.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

/**
 * Context 工具
 */
public class ContextUtils {

    /**
     * 从 Context（含 ContextWrapper 包装）中取出 Activity，取不到时为 null
     */
    public static Activity parseActivity(Context context) {
        // Each pass unwraps one layer, so a theme wrapper around an Activity still resolves. A
        // chain that ends in a context which is neither an Activity nor a wrapper yields null.
        while (context != null) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            if (context instanceof ContextWrapper) {
                context = ((ContextWrapper) context).getBaseContext();
            } else {
                return null;
            }
        }
        return null;
    }

    /**
     * Context 所属的 Activity 是否已结束或销毁；非 Activity 的 Context 视为未销毁
     */
    public static boolean isContextDestroyed(Context context) {
        if (context == null) {
            return true;
        }
        Activity activity = parseActivity(context);
        if (activity == null) {
            return false;
        }
        // isFinishing covers the time between finish() and destruction; isDestroyed covers the
        // time after onDestroy.
        return activity.isFinishing() || activity.isDestroyed();
    }
}
