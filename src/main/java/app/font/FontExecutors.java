/*
 * Helpers that run font queries off the main thread. newFontExecutor builds a pool with at most
 * one worker, which raises its own priority when it starts. execute runs a callable there and
 * posts the result, even a null one, back through the main-thread handler. submitWithTimeout
 * blocks the caller for a bounded time and reports a timeout as InterruptedException.
 */
package app.font;

import android.os.Handler;

import app.util.pool.ResultCallback;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

abstract class FontExecutors {
    static ThreadPoolExecutor newFontExecutor(String threadName, int priority, int keepAliveMillis) {
        // Core size 0, a maximum of 1 and an unbounded deque give at most one worker, so queued
        // queries run one at a time in submission order.
        ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(0, 1, keepAliveMillis, TimeUnit.MILLISECONDS, new LinkedBlockingDeque(), new PriorityThreadFactory(threadName, priority));
        // ThreadPoolExecutor rejects core timeout when keepAliveMillis is zero, so callers must
        // pass a positive value.
        threadPoolExecutor.allowCoreThreadTimeOut(true);
        return threadPoolExecutor;
    }

    static void execute(Executor executor, Callable<FontLoader.FontResult> callable, ResultCallback resultCallback) {
        // The handler is fetched on the caller's thread before the task is queued.
        Handler mainThreadHandler = MainThreadHandler.get();

        executor.execute(new CallbackRunnable(mainThreadHandler, callable, resultCallback));
    }

    static <C> C submitWithTimeout(ExecutorService executorService, Callable<C> callable, int timeoutMillis) throws InterruptedException {
        try {
            // Wrapping ExecutionException and turning TimeoutException into InterruptedException
            // lets callers handle timeouts and interrupts in one catch.
            return (C) executorService.submit(callable).get(timeoutMillis, TimeUnit.MILLISECONDS);
        } catch (ExecutionException e) {
            throw new RuntimeException(e);
        } catch (TimeoutException unused) {
            throw new InterruptedException("timeout");
        }
    }

    private static class CallbackRunnable implements Runnable {
        private Callable<FontLoader.FontResult> callable;
        private ResultCallback replyCallback;
        private Handler handler;

        CallbackRunnable(Handler handler, Callable<FontLoader.FontResult> callable, ResultCallback resultCallback) {
            this.callable = callable;
            this.replyCallback = resultCallback;
            this.handler = handler;
        }

        @Override
        public void run() {
            FontLoader.FontResult result = null;
            try {
                // Any exception leaves result null, and the callback is still posted with null.
                // FontLoader maps that null to failure code -3.
                result = this.callable.call();
            } catch (Exception e) {
            }
            final ResultCallback callback = this.replyCallback;
            final FontLoader.FontResult finalResult = result;
            this.handler.post(new Runnable() {
                @Override
                public void run() {
                    callback.onResult(finalResult);
                }
            });
        }
    }

    private static class PriorityThreadFactory implements ThreadFactory {
        private int priority;
        private String threadName;

        PriorityThreadFactory(String threadName, int priority) {
            this.threadName = threadName;
            this.priority = priority;
        }

        @Override
        public Thread newThread(Runnable runnable) {
            return new PriorityThread(runnable, this.threadName, this.priority);
        }

        private static class PriorityThread extends Thread {
            private final int priority;

            PriorityThread(Runnable runnable, String name, int priority) {
                super(runnable, name);
                this.priority = priority;
            }

            @Override
            public void run() {
                // Set inside run because the single-argument setThreadPriority applies to the
                // calling thread, which is this new thread only once run starts.
                android.os.Process.setThreadPriority(this.priority);
                super.run();
            }

        }
    }
}
