/*
 * Static helpers that switch an Activity's window into and out of translucent mode. They call
 * Activity's non-public convertToTranslucent and convertFromTranslucent through reflection. Any
 * failure is swallowed, leaving the activity as it was.
 */
package com.zc.hubei_news.view.swipeback;

import android.app.Activity;
import android.app.ActivityOptions;

import java.lang.reflect.Method;

/**
 * Utility class
 */
public class Utils {

    private Utils() {}

    /**
     * make the given {@link Activity} full transparent.
     */
    public static void convertActivityToTranslucent(Activity activity) {
        // Everything from lookup to invocation sits in one try, so a missing class or method or a
        // throw from the call itself ends silently.
        try {
            Class translucentConversionListenerClazz;
            // The listener parameter type is not public, so it is found among Activity's declared
            // nested classes by its simple name; the last match is kept.
            Class<?>[] classes = Activity.class.getDeclaredClasses();
            Class translucentConversionListener = null;
            for (Class clazz: classes) {
                if (clazz.getSimpleName().contains("TranslucentConversionListener")) {
                    translucentConversionListenerClazz = clazz;
                    translucentConversionListener = translucentConversionListenerClazz;
                }
            }

            Method method;
            Object[] args;
            // The two-argument form that also takes ActivityOptions is tried first. If it is not
            // declared, the single-argument form is used, and args is sized to match the chosen
            // signature.
            try {
                method = Activity.class.getDeclaredMethod("convertToTranslucent",
                        translucentConversionListener, ActivityOptions.class);
                args = new Object[] {
                        null, null
                };
            } catch (NoSuchMethodException e) {
                method = Activity.class.getDeclaredMethod("convertToTranslucent",
                        translucentConversionListener);
                args = new Object[] {
                        null
                };
            }
            // Needed because the method is not public; without it invoke throws and the catch
            // swallows it.
            method.setAccessible(true);
            // The listener argument (and options, where taken) is passed as null, so no
            // conversion callback is requested.
            method.invoke(activity, args);

        } catch (Throwable ignore) {}
    }

    /**
     * Revert transparent {@link Activity} to original.
     */
    public static void convertActivityFromTranslucent(Activity activity) {
        // Same reflective route with no arguments; failures are ignored the same way.
        try {
            Method method = Activity.class.getDeclaredMethod("convertFromTranslucent");
            method.setAccessible(true);
            method.invoke(activity);
        } catch (Throwable ignore) {}
    }
}
