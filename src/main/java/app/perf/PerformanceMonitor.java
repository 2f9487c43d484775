package app.perf;

import android.content.Context;

import com.google.firebase.FirebaseApp;
import com.google.firebase.installations.FirebaseInstallationsApi;
import com.google.firebase.perf.config.ConfigResolver;
import com.google.firebase.perf.config.RemoteConfigManager;
import com.google.firebase.perf.session.SessionManager;

import javax.inject.Provider;

/**
 * The performance monitor of one Firebase app, built by PerfInitializerFactory: it hands the app's
 * context to the config and session parts it is given and keeps the rest.
 */
public class PerformanceMonitor {
    private final FirebaseApp firebaseApp;
    private final Provider transportFactory;
    private final FirebaseInstallationsApi installationsApi;
    private final Provider remoteLoggerTransportFactory;
    private final RemoteConfigManager remoteConfigManager;

    PerformanceMonitor(FirebaseApp firebaseApp, Provider transportFactory, FirebaseInstallationsApi installationsApi, Provider remoteLoggerTransportFactory, RemoteConfigManager remoteConfigManager, ConfigResolver configResolver, SessionManager sessionManager) {
        this.firebaseApp = firebaseApp;
        this.transportFactory = transportFactory;
        this.installationsApi = installationsApi;
        this.remoteLoggerTransportFactory = remoteLoggerTransportFactory;
        this.remoteConfigManager = remoteConfigManager;
        Context context = firebaseApp.getApplicationContext();
        configResolver.setApplicationContext(context);
        sessionManager.setApplicationContext(context);
    }
}
