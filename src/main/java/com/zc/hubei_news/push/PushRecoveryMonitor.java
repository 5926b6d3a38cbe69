/*
 * Registers one connectivity callback for internet-capable networks. Each time a network becomes
 * available or reports the validated capability, it schedules the recovery task on the main thread
 * one second later, and repeated events within that second collapse into one run.
 */
package com.zc.hubei_news.push;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

/** Runs the recovery task when an internet-capable network becomes available. */
public final class PushRecoveryMonitor {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean registered;

    public synchronized void start(Application application, Runnable recover) {
        // registered is set only after registration succeeds, so a null ConnectivityManager or a
        // SecurityException lets a later start() try again. After success, later calls are
        // ignored, including their recover argument.
        if (registered) return;
        ConnectivityManager manager = (ConnectivityManager)
                application.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) return;
        try {
            manager.registerNetworkCallback(
                    new NetworkRequest.Builder()
                            .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                            .build(),
                    new ConnectivityManager.NetworkCallback() {
                private void schedule() {
                    // Example: onAvailable at 0 ms and a validated change at 400 ms remove the
                    // first post, leaving a single run at 1400 ms.
                    handler.removeCallbacks(recover);
                    handler.postDelayed(recover, 1_000L);
                }

                @Override
                public void onAvailable(Network network) {
                    schedule();
                }

                @Override
                public void onCapabilitiesChanged(Network network, NetworkCapabilities capabilities) {
                    if (capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)) {
                        schedule();
                    }
                }
            });
            registered = true;
        } catch (SecurityException e) {
            Log.w("PushRecoveryMonitor", "无法监听网络恢复", e);
        }
    }
}
