/*
 * Dependency-injection factory for BackgroundSyncTask. create wraps four providers, get() pulls
 * one value from each and builds a new task on every call, and newInstance builds one directly
 * from ready instances.
 */
package app.sync;

import javax.inject.Provider;

import com.google.android.datatransport.runtime.dagger.internal.Factory;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkScheduler;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

import java.util.concurrent.Executor;

public final class BackgroundSyncTaskFactory implements Factory {
	/**
	 * The providers are raw, so their types are checked only by the casts in get().
	 */
	private final Provider executorProvider;
	private final Provider storeProvider;
	private final Provider schedulerProvider;
	private final Provider guardProvider;

	public BackgroundSyncTaskFactory(Provider executorProvider,
	                                 Provider storeProvider, Provider schedulerProvider,
	                                 Provider guardProvider) {
		this.executorProvider = executorProvider;
		this.storeProvider = storeProvider;
		this.schedulerProvider = schedulerProvider;
		this.guardProvider = guardProvider;
	}

	public static BackgroundSyncTaskFactory create(Provider executorProvider,
	                                               Provider storeProvider, Provider schedulerProvider,
	                                               Provider guardProvider) {
		return new BackgroundSyncTaskFactory(executorProvider, storeProvider,
				schedulerProvider, guardProvider);
	}

	public static BackgroundSyncTask newInstance(Executor executor, EventStore store, WorkScheduler scheduler, SynchronizationGuard guard) {
		// Arguments go to the constructor in the same order; all four have distinct types, so a
		// mix-up fails to compile.
		return new BackgroundSyncTask(executor, store, scheduler, guard);
	}

	@Override
	public BackgroundSyncTask get() {
		// A provider wired to the wrong slot throws a ClassCastException here at runtime, not at
		// compile time.
		return newInstance((Executor) executorProvider.get(),
				(EventStore) storeProvider.get(),
				(WorkScheduler) schedulerProvider.get(),
				(SynchronizationGuard) guardProvider.get());
	}
}
