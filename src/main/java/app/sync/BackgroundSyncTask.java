/*
 * Reschedules work for each transport context that the event store reports as active. schedule()
 * hands the job to the executor, which runs it inside the guard's critical section, so the store
 * is read and the scheduler called under that guard.
 */
package app.sync;

import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkScheduler;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

import java.util.concurrent.Executor;

public class BackgroundSyncTask {

	private final Executor executor;
	private final EventStore store;
	private final WorkScheduler scheduler;
	private final SynchronizationGuard guard;

	BackgroundSyncTask(Executor executor, EventStore store, WorkScheduler scheduler, SynchronizationGuard guard) {
		this.executor = executor;
		this.store = store;
		this.scheduler = scheduler;
		this.guard = guard;
	}

	/**
	 * Returns null only because the critical-section callback must return a value; each context
	 * goes to the scheduler with the fixed value 1.
	 */
	private Object dispatchEvents() {
		for (TransportContext event : (Iterable<TransportContext>) store.loadActiveContexts()) {
			scheduler.schedule(event, 1);
		}
		return null;
	}

	private void runGuarded() {
		guard.runCriticalSection(() -> dispatchEvents());
	}

	public void schedule() {
		executor.execute(() -> {
			runGuarded();
		});
	}
}
