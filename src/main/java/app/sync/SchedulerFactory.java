/*
 * Dependency-injection factory that produces Uploader instances from nine providers. create wraps
 * the providers. get() pulls one value from each, casts it, and passes them all to newInstance,
 * which calls the Uploader constructor in the same argument order. Several names differ from the
 * types they carry, for example schema is a BackendRegistry and uploader a WorkScheduler. The
 * casts in get() are therefore the reliable guide to which provider feeds which argument.
 */
package app.sync;

import javax.inject.Provider;

import com.google.android.datatransport.runtime.backends.BackendRegistry;
import com.google.android.datatransport.runtime.dagger.internal.Factory;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkScheduler;
import com.google.android.datatransport.runtime.scheduling.persistence.ClientHealthMetricsStore;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.android.datatransport.runtime.time.Clock;

import android.content.Context;

import java.util.concurrent.Executor;

/**
 * Each get() builds a new Uploader. Nothing is cached between calls.
 */
public final class SchedulerFactory implements Factory {
	private final Provider contextProvider;
	/**
	 * Supplies the BackendRegistry argument.
	 */
	private final Provider schemaProvider;
	private final Provider eventStoreProvider;
	/**
	 * Supplies the WorkScheduler argument.
	 */
	private final Provider uploaderProvider;
	private final Provider executorProvider;
	private final Provider guardProvider;
	/**
	 * Both clock providers yield Clock; this one feeds the clock argument and the next one feeds
	 * uptimeClock.
	 */
	private final Provider clockProvider;
	private final Provider uptimeClockProvider;
	/**
	 * Supplies the ClientHealthMetricsStore argument.
	 */
	private final Provider eventStoreConfigProvider;

	/**
	 * Only stores the providers; none of them is called until get().
	 */
	public SchedulerFactory(Provider contextProvider,
	                        Provider schemaProvider, Provider eventStoreProvider,
	                        Provider uploaderProvider, Provider executorProvider,
	                        Provider guardProvider, Provider clockProvider,
	                        Provider uptimeClockProvider,
	                        Provider eventStoreConfigProvider) {
		this.contextProvider = contextProvider;
		this.schemaProvider = schemaProvider;
		this.eventStoreProvider = eventStoreProvider;
		this.uploaderProvider = uploaderProvider;
		this.executorProvider = executorProvider;
		this.guardProvider = guardProvider;
		this.clockProvider = clockProvider;
		this.uptimeClockProvider = uptimeClockProvider;
		this.eventStoreConfigProvider = eventStoreConfigProvider;
	}

	public static SchedulerFactory create(Provider contextProvider,
	                                      Provider schemaProvider, Provider eventStoreProvider,
	                                      Provider uploaderProvider, Provider executorProvider,
	                                      Provider guardProvider, Provider clockProvider,
	                                      Provider uptimeClockProvider,
	                                      Provider eventStoreConfigProvider) {
		return new SchedulerFactory(contextProvider, schemaProvider,
				eventStoreProvider, uploaderProvider, executorProvider,
				guardProvider, clockProvider, uptimeClockProvider,
				eventStoreConfigProvider);
	}

	/**
	 * The argument order must match the Uploader constructor. clock and uptimeClock have the
	 * same type, so swapping them still compiles.
	 */
	public static Uploader newInstance(Context context, BackendRegistry schema, EventStore eventStore,
	                                        WorkScheduler uploader, Executor executor,
	                                        SynchronizationGuard guard, Clock clock,
	                                        Clock uptimeClock, ClientHealthMetricsStore eventStoreConfig) {
		return new Uploader(context, schema, eventStore, uploader, executor,
				guard, clock, uptimeClock, eventStoreConfig);
	}

	@Override
	public Uploader get() {
		// Each call asks every provider again, so the providers decide whether instances are
		// shared. Because the Provider types are raw, wrong wiring surfaces here as a
		// ClassCastException, except for a swap of the two Clock providers, which passes without
		// error.
		return newInstance((Context) contextProvider.get(),
				(BackendRegistry) schemaProvider.get(),
				(EventStore) eventStoreProvider.get(),
				(WorkScheduler) uploaderProvider.get(),
				(Executor) executorProvider.get(),
				(SynchronizationGuard) guardProvider.get(),
				(Clock) clockProvider.get(),
				(Clock) uptimeClockProvider.get(),
				(ClientHealthMetricsStore) eventStoreConfigProvider.get());
	}
}
