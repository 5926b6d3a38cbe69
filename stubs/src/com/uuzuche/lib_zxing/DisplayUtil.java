// Stand-in for zxing-library (cn.yipianfengye.android:zxing-library 2.x, package com.uuzuche.lib_zxing): DisplayUtil.
package com.uuzuche.lib_zxing;

import android.content.Context;

public class DisplayUtil {

    /** Set by ZXingLibrary.initDisplayOpinion. */
    public static int screenWidthPx;
    public static int screenhightPx;
    public static float density;

    public static int dip2px(Context context, float dipValue) {
        return (int) (dipValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
