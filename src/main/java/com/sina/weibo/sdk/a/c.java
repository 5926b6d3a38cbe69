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
 * Work runs in doInBackground() on whatever thread runs future, and the result is posted to the main
 * thread through handler.
 */
public abstract class c<Params, Progress, Result> {
    final FutureTask<Result> future;
    Handler handler;
    Params[] params;
    /**
     * Holds one of the b constants and starts as PENDING.
     */
    volatile int status = b.PENDING;
    /**
     * Applied with Process.setThreadPriority to the worker thread before doInBackground() runs.
     */
    int threadPriority = 5;
    final d<Params, Result> worker;

    // int-based task status: PENDING, RUNNING, FINISHED
    public static final class b {
        public static final int PENDING = 1;
        public static final int RUNNING = 2;
        public static final int FINISHED = 3;
        private static final int[] VALUES = new int[]{PENDING, RUNNING, FINISHED};

        /**
         * Returns a copy so callers cannot change VALUES.
         */
        public static int[] values() {
            return VALUES.clone();
        }

        protected b() {
        }
    }

    static final class a<Data> {
        final c task;
        final Data[] data;

        a(c task, Data... data) {
            this.task = task;
            this.data = data;
        }
    }

    abstract static class d<Params, Result> implements Callable<Result> {
        Params[] params;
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

    protected abstract Result doInBackground();

    protected void onPostExecute(Result result) {
    }

    public c() {
        // Bound to the main looper, so onPostExecute always runs on the main thread.
        this.handler = new Handler(Looper.getMainLooper()) {
            @Override
            public final void handleMessage(Message message) {
                a taskResult = (a) message.obj;
                switch (message.what) {
                    case 1:
                        taskResult.task.onPostExecute(taskResult.data[0]);
                        // status becomes FINISHED only after onPostExecute returns.
                        taskResult.task.status = b.FINISHED;
                        message.obj = null;
                        return;
                    default:
                        return;
                }
            }
        };
        this.worker = new d<Params, Result>() {
            @Override
            public final Result call() {
                Process.setThreadPriority(c.this.threadPriority);
                return c.this.doInBackground();
            }
        };
        this.future = new FutureTask<Result>(this.worker) {
            @Override
            protected final void done() {
                // No message is posted once the task is already marked finished.
                if (c.this.status != b.FINISHED) {
                    try {
                        Result result = get();
                        c.this.handler.obtainMessage(1, new a<Object>(c.this, result)).sendToTarget();
                    } catch (InterruptedException e) {
                    } catch (ExecutionException e) {
                        // An execution failure delivers null to onPostExecute.
                        c.this.handler.obtainMessage(1, new a<Object>(c.this, new Object[1])).sendToTarget();
                    } catch (CancellationException e) {
                        // Cancellation delivers null to onPostExecute; interruption posts nothing,
                        // so onPostExecute never runs for it.
                        c.this.handler.obtainMessage(1, new a<Object>(c.this, new Object[1])).sendToTarget();
                    } catch (Throwable th) {
                    }
                }
            }
        };
    }
}
