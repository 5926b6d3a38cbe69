// Stand-in for vivo push (com.vivo.push.d.f): hands the answer to the request queued by runnable e to
// e's listener.
package com.vivo.push.d;

final class f implements com.vivo.push.restructure.request.b.Callback {

    private final e runnable;

    f(e runnable) {
        this.runnable = runnable;
    }

    @Override
    public void onResult(int code) {
        runnable.listener.onStateChanged(code);
    }
}
