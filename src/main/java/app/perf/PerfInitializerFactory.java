/*
 * Provider that builds a PerformanceMonitor from seven injected providers. Each get() call
 * resolves every provider and passes the values, in constructor order, to newInstance, which
 * constructs a new PerformanceMonitor. The transport-factory and remote-logger providers yield
 * Provider objects themselves, and these are passed on without being resolved.
 */
package app.perf;

import com.google.firebase.FirebaseApp;
import com.google.firebase.installations.FirebaseInstallationsApi;
import com.google.firebase.perf.config.ConfigResolver;
import com.google.firebase.perf.config.RemoteConfigManager;
import com.google.firebase.perf.session.SessionManager;

import javax.inject.Provider;

public final class PerfInitializerFactory implements Provider {
    private final Provider firebaseAppProvider;
    private final Provider transportFactoryProvider;
    private final Provider installationsProvider;
    private final Provider remoteLoggerProvider;
    private final Provider remoteConfigProvider;
    private final Provider configResolverProvider;
    private final Provider sessionManagerProvider;

    public PerfInitializerFactory(Provider firebaseAppProvider, Provider transportFactoryProvider, Provider installationsProvider, Provider remoteLoggerProvider, Provider remoteConfigProvider, Provider configResolverProvider, Provider sessionManagerProvider) {
        this.firebaseAppProvider = firebaseAppProvider;
        this.transportFactoryProvider = transportFactoryProvider;
        this.installationsProvider = installationsProvider;
        this.remoteLoggerProvider = remoteLoggerProvider;
        this.remoteConfigProvider = remoteConfigProvider;
        this.configResolverProvider = configResolverProvider;
        this.sessionManagerProvider = sessionManagerProvider;
    }

    /**
     * Static entry point that only forwards to the constructor. The argument order must match the
     * fields: all seven share the Provider type, so a swapped pair would still compile.
     */
    public static PerfInitializerFactory create(Provider firebaseAppProvider, Provider transportFactoryProvider, Provider installationsProvider, Provider remoteLoggerProvider, Provider remoteConfigProvider, Provider configResolverProvider, Provider sessionManagerProvider) {
        return new PerfInitializerFactory(firebaseAppProvider, transportFactoryProvider, installationsProvider, remoteLoggerProvider, remoteConfigProvider, configResolverProvider, sessionManagerProvider);
    }

    public static PerformanceMonitor newInstance(FirebaseApp firebaseApp, Provider transportFactory, FirebaseInstallationsApi installationsApi, Provider remoteLoggerTransportFactory, RemoteConfigManager remoteConfigManager, ConfigResolver configResolver, SessionManager sessionManager) {
        return new PerformanceMonitor(firebaseApp, transportFactory, installationsApi, remoteLoggerTransportFactory, remoteConfigManager, configResolver, sessionManager);
    }

    @Override
    public PerformanceMonitor get() {
        // Each cast throws ClassCastException if a provider returns a different type; nothing is
        // cached, so two get() calls give two distinct monitors.
        return newInstance((FirebaseApp) firebaseAppProvider.get(), (Provider) transportFactoryProvider.get(), (FirebaseInstallationsApi) installationsProvider.get(), (Provider) remoteLoggerProvider.get(), (RemoteConfigManager) remoteConfigProvider.get(), (ConfigResolver) configResolverProvider.get(), (SessionManager) sessionManagerProvider.get());
    }
}
