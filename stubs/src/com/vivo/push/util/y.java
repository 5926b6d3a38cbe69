// Stand-in for vivo push's com.vivo.push.util.y (the SDK's clock helper, under its obfuscated
// name): a() is the current time in milliseconds, stamped on each push request.
package com.vivo.push.util;

public class y {

    public static long a() {
        return System.currentTimeMillis();
    }
}
