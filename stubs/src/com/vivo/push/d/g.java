// Stand-in for vivo push (com.vivo.push.d.g): the parameters of a push action request.
package com.vivo.push.d;

final class g {

    /** The value the caller handed over (e's time), 0 if none. */
    final long value;
    /** When the request was made (util.y.currentTimeMillis()). */
    final long requestTime;
    /** Whether push was switched on. */
    final boolean enabled;

    g(long time, boolean enabled) {
        this(0, time, enabled);
    }

    g(long value, long time, boolean enabled) {
        this.value = value;
        this.requestTime = time;
        this.enabled = enabled;
    }
}
