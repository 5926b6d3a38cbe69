// Stand-in for the in-house custom-toast module (com.example.torvevo.customtoast): DisplayUtil.
package com.example.torvevo.customtoast;

import android.content.Context;

public class DisplayUtil {

    public static int dip2px(Context context, float dipValue) {
        return (int) (dipValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
