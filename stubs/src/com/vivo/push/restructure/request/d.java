// Stand-in for vivo push (com.vivo.push.restructure.request.d): the request queue. There is no vivo push
// service here, so every request is answered at once with 101 (push not supported).
package com.vivo.push.restructure.request;

public final class d {

    private static final d INSTANCE = new d();

    public static d getInstance() {
        return INSTANCE;
    }

    public void enqueue(b<?> request) {
        request.callback.onResult(101);
    }
}
