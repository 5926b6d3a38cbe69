// Stand-in for AndroidAutoSize's me.jessyan.autosize.AutoSize (screen adaptation by rewriting the
// display density). The stand-in never scales a screen on its own; cancelAdapt puts an activity's
// density back to the system's, as the library does.
package me.jessyan.autosize;

import android.app.Activity;
import android.content.res.Resources;
import android.util.DisplayMetrics;

public class AutoSize {

    public static void cancelAdapt(Activity activity) {
        DisplayMetrics system = Resources.getSystem().getDisplayMetrics();
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        metrics.density = system.density;
        metrics.densityDpi = system.densityDpi;
        metrics.scaledDensity = system.scaledDensity;
    }
}
