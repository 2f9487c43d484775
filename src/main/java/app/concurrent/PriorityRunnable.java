/*
 * Wraps a task so that it runs at the default thread priority.
 */
package app.concurrent;

import android.os.Process;

final class PriorityRunnable implements Runnable {

    private final Runnable runnable;

    public PriorityRunnable(Runnable r, int priority) {
        this.runnable = r;
    }

    @Override
    public final void run() {
        // Applies to the thread that calls run, before the task starts.
        Process.setThreadPriority(Process.THREAD_PRIORITY_DEFAULT);
        runnable.run();
    }
}
