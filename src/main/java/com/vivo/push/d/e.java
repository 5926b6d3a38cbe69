package com.vivo.push.d;

import android.content.Context;

import com.vivo.push.IPushActionListener;
import com.vivo.push.util.y;

/**
 * Same flow as c, but the stored time is handed to g first, ahead of y.currentTimeMillis() and the enabled flag.
 * The result is wrapped in f instead of d.
 */
final class e implements Runnable {
    final b owner;
    final Context context;
    final IPushActionListener listener;
    final long time;

    e(b owner, Context context, IPushActionListener listener, long time) {
        this.owner = owner;
        this.context = context;
        this.listener = listener;
        this.time = time;
    }

    @Override
    public final void run() {
        // A non-zero state is reported to the listener; otherwise the request is queued
        int statusCode = com.vivo.push.d.b.checkPushState(this.context);
        if (statusCode != 0) {
            this.listener.onStateChanged(statusCode);
            return;
        }
        boolean enabled = com.vivo.push.d.b.isPushEnabled(this.context);
        // 3000L travels with the queued request.
        com.vivo.push.restructure.request.d.getInstance().enqueue(new com.vivo.push.restructure.request.b<>(new a(new g(this.time, y.currentTimeMillis(), enabled)), new f(this), 3000L));
    }
}
