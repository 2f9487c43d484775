package app.sync;

import P5.a_2;

import O2.b_2;

import U2.d_2;

import java.util.concurrent.Executor;

/**
 * Each get() builds a new BackgroundSyncTask from whatever the providers return at that moment.
 * Nothing is cached.
 */
public final class BackgroundSyncTaskFactory implements b_2 {
	private final a_2 executorProvider;
	private final a_2 storeProvider;
	private final a_2 schedulerProvider;
	private final a_2 guardProvider;

	public BackgroundSyncTaskFactory(a_2 executorProvider,
	                                 a_2 storeProvider, a_2 schedulerProvider,
	                                 a_2 guardProvider) {
		this.executorProvider = executorProvider;
		this.storeProvider = storeProvider;
		this.schedulerProvider = schedulerProvider;
		this.guardProvider = guardProvider;
	}

	public static BackgroundSyncTaskFactory create(a_2 executorProvider,
	                                               a_2 storeProvider, a_2 schedulerProvider,
	                                               a_2 guardProvider) {
		return new BackgroundSyncTaskFactory(executorProvider, storeProvider,
				schedulerProvider, guardProvider);
	}

	/**
	 * Lets callers that already hold the dependencies build a task without providers.
	 */
	public static BackgroundSyncTask newInstance(Executor executor, d_2 store, WorkScheduler scheduler, V2.a_2 guard) {
		return new BackgroundSyncTask(executor, store, scheduler, guard);
	}

	@Override
	public BackgroundSyncTask get() {
		// Each cast assumes its provider returns the matching type. A mismatch throws
		// ClassCastException here.
		return newInstance((Executor) executorProvider.get(),
				(d_2) storeProvider.get(),
				(WorkScheduler) schedulerProvider.get(),
				(V2.a_2) guardProvider.get());
	}
}
