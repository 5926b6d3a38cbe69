package com.zc.hubei_news.testsupport;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.robolectric.shadows.ShadowToast;
import org.xutils.common.task.PriorityExecutor;
import org.xutils.http.HttpTask;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ThreadPoolExecutor;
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

    /**
     * Lets the app's xUtils requests still in flight finish, running the main looper for them (at
     * most 3 s), then cancels the ones left waiting for the main thread. A GET that finds its answer
     * in xUtils' cache hands it to the main thread and waits for the reply with no time limit; if the
     * reply never comes (the test ended and Robolectric dropped the message, or the request was
     * cancelled meanwhile) the request's thread waits for ever, and after five such threads no
     * request of the app runs any more. What other threads (Glide, OkHttp) hand the main looper
     * meanwhile runs too: left to the next test's start, it would touch this test's views with no
     * application. AppTest calls it after each test.
     */
    public static void drainRequests() {
        long end = System.currentTimeMillis() + 3000;
        List<Thread> waiting;
        while (true) {
            idle();
            waiting = waitingForMainThread();
            if (active("HTTP_EXECUTOR") + active("CACHE_EXECUTOR") <= waiting.size() && quiet(100)
                    || System.currentTimeMillis() > end) {
                break;
            }
            quiet(20);
        }
        for (Thread t : waiting) {
            t.interrupt(); // its HttpTask then ends as cancelled
        }
        while (active("HTTP_EXECUTOR") + active("CACHE_EXECUTOR") > 0 && System.currentTimeMillis() < end + 1000) {
            quiet(20);
        }
        idle(); // the cancelled requests' callbacks
    }

    /** Sleeps ms; true if nothing reached the main looper meanwhile. */
    private static boolean quiet(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        return shadowOf(Looper.getMainLooper()).isIdle();
    }

    /** The xUtils request threads waiting for the main thread's reply to a cached answer. */
    private static List<Thread> waitingForMainThread() {
        List<Thread> out = new ArrayList<>();
        for (Map.Entry<Thread, StackTraceElement[]> t : Thread.getAllStackTraces().entrySet()) {
            StackTraceElement[] stack = t.getValue();
            for (int i = 0; i + 1 < stack.length && i < 4; i++) {
                if (stack[i].getMethodName().equals("wait") && stack[i + 1].getClassName().equals(HttpTask.class.getName())) {
                    out.add(t.getKey());
                    break;
                }
            }
        }
        return out;
    }

    /** Requests running or queued in one of xUtils' request pools. */
    private static int active(String executor) {
        try {
            Field f = HttpTask.class.getDeclaredField(executor);
            f.setAccessible(true);
            ThreadPoolExecutor pool = ((PriorityExecutor) f.get(null)).getThreadPoolExecutor();
            return pool.getActiveCount() + pool.getQueue().size();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("xUtils' HttpTask has no " + executor, e);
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
