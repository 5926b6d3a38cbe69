package com.vivo.push.d;

import android.content.Context;

import com.vivo.push.IPushActionListener;
import com.vivo.push.util.y;

/**
 * Same flow as c, but the stored long c is handed to g first, ahead of y.a() and the enabled flag.
 * The result is wrapped in f instead of d.
 */
final class e implements Runnable {
    final b d;
    final Context a;
    final IPushActionListener b;
    final long c;

    e(b owner, Context context, IPushActionListener listener, long time) {
        this.d = owner;
        this.a = context;
        this.b = listener;
        this.c = time;
    }

    @Override
    public final void run() {
        // A non-zero state is reported to the listener; otherwise the request is queued
        int statusCode = com.vivo.push.d.b.access$23300(this.a);
        if (statusCode != 0) {
            this.b.onStateChanged(statusCode);
            return;
        }
        boolean enabled = com.vivo.push.d.b.access$23400(this.a);
        // 3000L travels with the queued request.
        com.vivo.push.restructure.request.d.a().a(new com.vivo.push.restructure.request.b<>(new a(new g(this.c, y.a(), enabled)), new f(this), 3000L));
    }
}
