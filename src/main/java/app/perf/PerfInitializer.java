/*
 * Sets up performance monitoring when constructed. It hands the application context to the
 * ConfigResolver singleton, registers lifecycle callbacks and a cold-start listener with
 * AppStateMonitor, and starts gauge collection through SessionManager. App start tracing is set up
 * only when a StartupTime is supplied.
 */
package app.perf;

import android.content.Context;

import com.google.firebase.FirebaseApp;
import com.google.firebase.StartupTime;
import com.google.firebase.perf.FirebasePerformanceInitializer;
import com.google.firebase.perf.application.AppStateMonitor;
import com.google.firebase.perf.config.ConfigResolver;
import com.google.firebase.perf.metrics.AppStartTrace;
import com.google.firebase.perf.session.SessionManager;

import java.util.concurrent.Executor;

public class PerfInitializer {
    public PerfInitializer(FirebaseApp firebaseApp, StartupTime firebaseRemoteConfig, Executor executor) {
        Context context = firebaseApp.getApplicationContext();
        ConfigResolver config = ConfigResolver.getInstance();
        config.setApplicationContext(context);
        AppStateMonitor monitor = AppStateMonitor.getInstance();
        monitor.registerActivityLifecycleCallbacks(context);
        monitor.registerForAppColdStart(new FirebasePerformanceInitializer());
        // With a non-null firebaseRemoteConfig, AppStartTrace also watches activity lifecycles,
        // and its background-start check runs on the given executor rather than on this thread.
        if (firebaseRemoteConfig != null) {
            AppStartTrace trace = AppStartTrace.getInstance();
            trace.registerActivityLifecycleCallbacks(context);
            executor.execute(new AppStartTrace.StartFromBackgroundRunnable(trace));
        }
        SessionManager.getInstance().initializeGaugeCollection();
    }
}
