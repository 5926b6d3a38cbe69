// Stand-in for Umeng APM/EFS's com.efs.sdk.base.core.util.Log (the SDK's log helper); it writes
// to android.util.Log.
package com.efs.sdk.base.core.util;

public class Log {

    public static void i(String tag, String msg) {
        android.util.Log.i(tag, msg);
    }
}
