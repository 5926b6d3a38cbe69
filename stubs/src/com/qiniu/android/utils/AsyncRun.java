// Stand-in for the Qiniu SDK's com.qiniu.android.utils.AsyncRun (runs code on the main thread).
package com.qiniu.android.utils;

import android.os.Handler;
import android.os.Looper;

public class AsyncRun {

    public static void runInMain(Runnable r) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            new Handler(Looper.getMainLooper()).post(r);
        }
    }
}
