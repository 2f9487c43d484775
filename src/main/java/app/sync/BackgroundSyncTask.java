package app.sync;

import M2.p_2;

import U2.d_2;

import V2.a_2;

import java.util.concurrent.Executor;

public class BackgroundSyncTask {

	private final Executor executor;
	private final d_2 store;
	private final WorkScheduler scheduler;
	private final a_2 guard;

	BackgroundSyncTask(Executor executor, d_2 store, WorkScheduler scheduler, a_2 guard) {
		this.executor = executor;
		this.store = store;
		this.scheduler = scheduler;
		this.guard = guard;
	}

	/**
	 * Each stored event goes to the scheduler with 1 as the second argument. The null return only
	 * fills the callback's result.
	 */
	private Object dispatchEvents() {
		for (p_2 event : (Iterable<p_2>) store.F()) {
			scheduler.b(event, 1);
		}
		return null;
	}

	private void runGuarded() {
		guard.d(() -> dispatchEvents());
	}

	public void schedule() {
		// The work always runs on the executor, never on the caller's thread.
		executor.execute(() -> {
			runGuarded();
		});
	}
}
