// Stand-in for vivo push's com.vivo.push.util.y (the SDK's clock helper, under its obfuscated
// name): currentTimeMillis() is the current time in milliseconds, stamped on each push request.
package com.vivo.push.util;

public class y {

    public static long currentTimeMillis() {
        return System.currentTimeMillis();
    }
}
