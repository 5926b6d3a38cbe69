// Stand-in for vivo push (com.vivo.push.restructure.request.b): a queued request: its body, who gets the
// answer, and how long it may take.
package com.vivo.push.restructure.request;

public final class b<T> {

    final T body;
    final Callback callback;
    final long timeoutMillis;

    public b(T body, Callback callback, long timeoutMillis) {
        this.body = body;
        this.callback = callback;
        this.timeoutMillis = timeoutMillis;
    }

    public interface Callback {

        /** 0 = done, other values = why not. */
        void onResult(int code);
    }
}
