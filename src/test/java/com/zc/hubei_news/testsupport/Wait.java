package com.zc.hubei_news.testsupport;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * Waiting for the app's asynchronous work: xUtils, OkHttp/Retrofit and Glide run on their own
 * threads and post their callbacks to the main looper, which Robolectric runs only when asked.
 */
public final class Wait {
    /** How long {@link #until} waits by default. */
    public static final long TIMEOUT_MS = 15000;

    private Wait() {
    }

    /** Runs the main looper's due tasks and sleeps a little, until cond holds; fails after the timeout. */
    public static void until(String what, BooleanSupplier cond) {
        until(what, TIMEOUT_MS, cond);
    }

    public static void until(String what, long timeoutMs, BooleanSupplier cond) {
        long end = System.currentTimeMillis() + timeoutMs;
        while (true) {
            idle();
            if (cond.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out after " + timeoutMs + " ms waiting for: " + what
                        + " (last toast: " + ShadowToast.getTextOfLatestToast() + ")");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Runs every task due now on the main looper. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Moves the app's clock on by ms, running the delayed tasks (timers, countdowns, postDelayed) that fall due. */
    public static void clock(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }
}
