package app.perf;

import android.content.Context;

import com.google.firebase.FirebaseApp;
import com.google.firebase.installations.FirebaseInstallationsApi;
import com.google.firebase.perf.config.ConfigResolver;
import com.google.firebase.perf.config.RemoteConfigManager;
import com.google.firebase.perf.session.SessionManager;

import javax.inject.Provider;

/**
 * Stand-in for firebase-perf's FirebasePerformance, whose constructor is not public (its factory
 * needs Dagger and still calls that constructor): the performance monitor of one Firebase app,
 * built by PerfInitializerFactory. It hands the app's context to the config and session parts it is
 * given.
 */
public class PerformanceMonitor {

    PerformanceMonitor(FirebaseApp firebaseApp, Provider transportFactory, FirebaseInstallationsApi installationsApi, Provider remoteLoggerTransportFactory, RemoteConfigManager remoteConfigManager, ConfigResolver configResolver, SessionManager sessionManager) {
        Context context = firebaseApp.getApplicationContext();
        configResolver.setApplicationContext(context);
        sessionManager.setApplicationContext(context);
    }
}
