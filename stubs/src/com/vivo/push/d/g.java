// Stand-in for vivo push (com.vivo.push.d.g): the parameters of a push action request.
package com.vivo.push.d;

final class g {

    /** The value the caller handed over (e's c), 0 if none. */
    final long a;
    /** When the request was made (util.y.a()). */
    final long b;
    /** Whether push was switched on. */
    final boolean c;

    g(long time, boolean enabled) {
        this(0, time, enabled);
    }

    g(long value, long time, boolean enabled) {
        this.a = value;
        this.b = time;
        this.c = enabled;
    }
}
