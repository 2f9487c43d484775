package app.sync;

import N2.e_2;

import P5.a_2;

import O2.b_2;

import U2.c_2;
import U2.d_2;

import android.content.Context;

import java.util.concurrent.Executor;

/**
 * Each get() builds a new SyncScheduler. Nothing is cached between calls.
 */
public final class SchedulerFactory implements b_2 {
	private final a_2 contextProvider;
	private final a_2 schemaProvider;
	private final a_2 eventStoreProvider;
	private final a_2 uploaderProvider;
	private final a_2 executorProvider;
	private final a_2 guardProvider;
	private final a_2 clockProvider;
	private final a_2 uptimeClockProvider;
	private final a_2 eventStoreConfigProvider;

	/**
	 * The providers are only stored here. None is called until get().
	 */
	public SchedulerFactory(a_2 contextProvider,
	                        a_2 schemaProvider, a_2 eventStoreProvider,
	                        a_2 uploaderProvider, a_2 executorProvider,
	                        a_2 guardProvider, a_2 clockProvider,
	                        a_2 uptimeClockProvider,
	                        a_2 eventStoreConfigProvider) {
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

	public static SchedulerFactory create(a_2 contextProvider,
	                                      a_2 schemaProvider, a_2 eventStoreProvider,
	                                      a_2 uploaderProvider, a_2 executorProvider,
	                                      a_2 guardProvider, a_2 clockProvider,
	                                      a_2 uptimeClockProvider,
	                                      a_2 eventStoreConfigProvider) {
		return new SchedulerFactory(contextProvider, schemaProvider,
				eventStoreProvider, uploaderProvider, executorProvider,
				guardProvider, clockProvider, uptimeClockProvider,
				eventStoreConfigProvider);
	}

	/**
	 * The argument order must match the SyncScheduler constructor. clock and uptimeClock have the
	 * same type, so swapping them still compiles.
	 */
	public static SyncScheduler newInstance(Context context, e_2 schema, d_2 eventStore,
	                                        WorkScheduler uploader, Executor executor,
	                                        V2.a_2 guard, W2.a_2 clock,
	                                        W2.a_2 uptimeClock, c_2 eventStoreConfig) {
		return new SyncScheduler(context, schema, eventStore, uploader, executor,
				guard, clock, uptimeClock, eventStoreConfig);
	}

	@Override
	public SyncScheduler get() {
		// The providers are read in constructor order. A provider that returns another type makes
		// its cast throw ClassCastException.
		return newInstance((Context) contextProvider.get(),
				(e_2) schemaProvider.get(),
				(d_2) eventStoreProvider.get(),
				(WorkScheduler) uploaderProvider.get(),
				(Executor) executorProvider.get(),
				(V2.a_2) guardProvider.get(),
				(W2.a_2) clockProvider.get(),
				(W2.a_2) uptimeClockProvider.get(),
				(c_2) eventStoreConfigProvider.get());
	}
}
