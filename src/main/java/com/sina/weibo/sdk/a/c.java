package com.sina.weibo.sdk.a;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Process;

import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

/**
 * Work runs in n() on whatever thread runs O, and the result is posted to the main thread through
 * y.
 */
public abstract class c<Params, Progress, Result> {
    final FutureTask<Result> O;
    Handler y;
    Params[] Q;
    /**
     * Holds one of the b constants and starts as V.
     */
    volatile int M = b.V;
    /**
     * Applied with Process.setThreadPriority to the worker thread before n() runs.
     */
    int P = 5;
    final d<Params, Result> N;

    // int-based task status: V pending, W running, X finished
    public static final class b {
        public static final int V = 1;
        public static final int W = 2;
        public static final int X = 3;
        private static final int[] Y = new int[]{V, W, X};

        /**
         * Returns a copy so callers cannot change Y.
         */
        public static int[] o() {
            return (int[]) Y.clone();
        }

        protected b() {
        }
    }

    static final class a<Data> {
        final c T;
        final Data[] U;

        a(c task, Data... data) {
            this.T = task;
            this.U = data;
        }
    }

    abstract static class d<Params, Result> implements Callable<Result> {
        Params[] Z;
        int priority = 10;

        private d() {
        }
    }

    abstract class c_2 extends FutureTask<Result> implements Comparable<Object> {
        int priority;

        public c_2(d<Params, Result> callable) {
            super(callable);
            // Priority is copied once, so later changes to the callable's priority do not affect
            // this task.
            this.priority = callable.priority;
        }
    }

    protected abstract Result n();

    protected void onPostExecute(Result result) {
    }

    public c() {
        // Bound to the main looper, so onPostExecute always runs on the main thread.
        this.y = new Handler(Looper.getMainLooper()) {
            @Override
            public final void handleMessage(Message message) {
                a taskResult = (a) message.obj;
                switch (message.what) {
                    case 1:
                        taskResult.T.onPostExecute(taskResult.U[0]);
                        // M becomes X only after onPostExecute returns.
                        taskResult.T.M = b.X;
                        message.obj = null;
                        return;
                    default:
                        return;
                }
            }
        };
        this.N = new d<Params, Result>() {
            @Override
            public final Result call() {
                Process.setThreadPriority(c.this.P);
                return c.this.n();
            }
        };
        this.O = new FutureTask<Result>(this.N) {
            @Override
            protected final void done() {
                // No message is posted once the task is already marked finished.
                if (c.this.M != b.X) {
                    try {
                        Result result = get();
                        c.this.y.obtainMessage(1, new a<Object>(c.this, result)).sendToTarget();
                    } catch (InterruptedException e) {
                    } catch (ExecutionException e) {
                        // An execution failure delivers null to onPostExecute.
                        c.this.y.obtainMessage(1, new a<Object>(c.this, new Object[1])).sendToTarget();
                    } catch (CancellationException e) {
                        // Cancellation delivers null to onPostExecute; interruption posts nothing,
                        // so onPostExecute never runs for it.
                        c.this.y.obtainMessage(1, new a<Object>(c.this, new Object[1])).sendToTarget();
                    } catch (Throwable th) {
                    }
                }
            }
        };
    }
}
