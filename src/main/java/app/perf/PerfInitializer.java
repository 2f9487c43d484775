package app.perf;

import android.content.Context;

import com.google.firebase.o_2;
import com.google.firebase.perf.metrics.AppStartTrace;
import com.google.firebase.perf.session.SessionManager;

import java.util.concurrent.Executor;

public class PerfInitializer {
    /**
     * Builds the config, app-state monitor and gauge collection from the given app's Context.
     */
    public PerfInitializer(com.google.firebase.f_2 firebaseApp, o_2 firebaseRemoteConfig, Executor executor) {
        Context context = firebaseApp.k();
        com.google.firebase.perf.config.a_2 config = com.google.firebase.perf.config.a_2.g();
        config.O(context);
        com.google.firebase.perf.application.a_2 monitor = com.google.firebase.perf.application.a_2.b();
        monitor.i(context);
        monitor.j(new AppStateListener());
        // App start tracing is set up only when a remote config instance is passed; gauge
        // collection starts either way.
        if (firebaseRemoteConfig != null) {
            AppStartTrace trace = AppStartTrace.q();
            trace.B(context);
            // The trace's follow-up work runs on the given executor, not on the constructing
            // thread.
            executor.execute(new AppStartTrace.c_2(trace));
        }
        SessionManager.getInstance().initializeGaugeCollection();
    }
}
