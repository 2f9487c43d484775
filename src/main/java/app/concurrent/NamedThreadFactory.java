/*
 * Makes threads from the default factory that all carry one given name. Each task runs inside a
 * PriorityRunnable, which resets the thread priority first.
 */
package app.concurrent;

import androidx.core.util.Preconditions;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class NamedThreadFactory implements ThreadFactory {

    private final ThreadFactory defaultFactory = Executors.defaultThreadFactory();
    private final String name;

    public NamedThreadFactory(String name) {
        // A null name is rejected when the factory is created, not later when threads are made.
        Preconditions.checkNotNull(name, "Name must not be null");
        this.name = name;
    }

    @Override
    public final Thread newThread(Runnable r) {
        final Runnable priorityRunnable = new PriorityRunnable(r, 0);
        final Thread thread = defaultFactory.newThread(priorityRunnable);
        // Every thread from one factory gets the same name.
        thread.setName(name);

        return thread;
    }
}
