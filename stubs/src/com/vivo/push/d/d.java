// Stand-in for vivo push (com.vivo.push.d.d): hands the answer to the request queued by runnable c to
// c's listener.
package com.vivo.push.d;

final class d implements com.vivo.push.restructure.request.b.Callback {

    private final c runnable;

    d(c runnable) {
        this.runnable = runnable;
    }

    @Override
    public void onResult(int code) {
        runnable.listener.onStateChanged(code);
    }
}
