// Stand-in for ARouter (com.alibaba:arouter-api 1.5.2): utils.TextUtils.
package com.alibaba.android.arouter.utils;

/**
 * String helpers of the router.
 */
public class TextUtils {

    public static boolean isEmpty(final CharSequence cs) {
        return cs == null || cs.length() == 0;
    }
}
