// Stand-in for vivo push (com.vivo.push.d.b, the SDK's push client under its obfuscated name): the checks
// the project's c and e runnables make before a push action. There is no vivo push service here, so the
// state check answers 101 (push not supported) and push is never switched on.
package com.vivo.push.d;

import android.content.Context;

final class b {

    static final int NOT_SUPPORTED = 101;

    /** State before a push action: 0 = it can go on, else why not. */
    static int checkPushState(Context context) {
        return NOT_SUPPORTED;
    }

    /** Whether push is switched on for the app. */
    static boolean isPushEnabled(Context context) {
        return false;
    }
}
