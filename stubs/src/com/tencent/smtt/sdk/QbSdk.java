// Stand-in for Tencent X5's com.tencent.smtt.sdk.QbSdk (X5 core set-up and its file reader). The
// X5 core is never downloaded here; the web views run on android.webkit and no file reader opens.
package com.tencent.smtt.sdk;

import android.content.Context;

public class QbSdk {

    /** No X5 file reader is ever open, so there is nothing to close. */
    public static void closeFileReader(Context context) {
    }
}
