/*
 * Runnable that, when run, checks the push state for its context. It either tells the listener the
 * status or queues a request with the enqueue singleton. The owner, context and listener are fixed
 * at construction.
 */
package com.vivo.push.d;

import android.content.Context;

import com.vivo.push.IPushActionListener;
import com.vivo.push.util.y;

final class c implements Runnable {
    final b owner;
    final Context context;
    final IPushActionListener listener;

    c(b owner, Context context, IPushActionListener listener) {
        this.owner = owner;
        this.context = context;
        this.listener = listener;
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
        // The timestamp is taken when run executes, not when the task is built. The request
        // combines a, g and a d built from this task, with 3000L passed as the last argument.
        com.vivo.push.restructure.request.d.getInstance().enqueue(new com.vivo.push.restructure.request.b<>(new a(new g(y.currentTimeMillis(), enabled)), new d(this), 3000L));
    }
}
