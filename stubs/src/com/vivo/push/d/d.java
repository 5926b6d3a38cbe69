// Stand-in for vivo push (com.vivo.push.d.d): hands the answer to the request queued by runnable c to
// c's listener.
package com.vivo.push.d;

final class d implements com.vivo.push.restructure.request.b.Callback {

    private final c a;

    d(c runnable) {
        this.a = runnable;
    }

    @Override
    public void onResult(int code) {
        a.b.onStateChanged(code);
    }
}
