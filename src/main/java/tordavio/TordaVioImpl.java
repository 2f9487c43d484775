package tordavio;

import E4.d_2;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.internal.measurement.V0_2;
import com.google.firebase.f_2;

import f3.n_2;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class TordaVioImpl implements TordaVio {
    /**
     * volatile lets the unlocked check in getInstance see only a fully constructed instance.
     */
    private static volatile TordaVio instance;
    private final u3.a_2 measurementService;
    final Map listeners;

    private TordaVioImpl(u3.a_2 measurementService) {
        n_2.k(measurementService);
        this.measurementService = measurementService;
        listeners = new ConcurrentHashMap();
    }

    public static TordaVio getInstance(f_2 firebaseApp, Context context, d_2 subscriber) {
        n_2.k(firebaseApp);
        n_2.k(context);
        n_2.k(subscriber);
        n_2.k(context.getApplicationContext());
        // The outer check skips the lock once the instance exists, and the inner check stops two
        // threads from each building one. Arguments from later calls are then ignored.
        if (instance == null) {
            synchronized (TordaVioImpl.class) {
                if (instance == null) {
                    // The capacity of 1 covers the single key that may be added below.
                    Bundle bundle = new Bundle(1);
                    if (firebaseApp.u()) {
                        subscriber.b(com.google.firebase.b_2.class, Runnable::run, event -> {
                            throw null;
                        });
                        bundle.putBoolean("dataCollectionDefaultEnabled", firebaseApp.t());
                    }
                    instance = new TordaVioImpl(V0_2.f(context, null, null, null, bundle).x());
                }
            }
        }
        return instance;
    }

    /**
     * An empty origin, an absent key or a null entry all count as not registered.
     */
    private final boolean isListenerRegistered(String origin) {
        return (origin.isEmpty() || !listeners.containsKey(origin) || listeners.get(origin) == null) ? false : true;
    }

    @Override
    public Map getUserProperties(boolean includeSystemUserProperties) {
        return measurementService.d(null, null, includeSystemUserProperties);
    }

    @Override
    public List getConditionalUserProperties(String origin, String propertyName) {
        List properties = new ArrayList();
        for (Bundle bundle : (List<Bundle>) this.measurementService.b(origin, propertyName)) {
            properties.add(com.google.firebase.analytics.connector.internal.a_2.b(bundle));
        }
        return properties;
    }

    @Override
    public void setUserProperty(String origin, String name, Object value) {
        // If either check fails, the property is dropped without any error.
        if (com.google.firebase.analytics.connector.internal.a_2.j(origin) && com.google.firebase.analytics.connector.internal.a_2.f(origin, name)) {
            measurementService.h(origin, name, value);
        }
    }

    @Override
    public void clearConditionalUserProperty(String origin, String name, Bundle params) {
        // A null name skips validation and always goes to the service.
        if (name == null || com.google.firebase.analytics.connector.internal.a_2.e(name, params)) {
            measurementService.a(origin, name, params);
        }
    }

    @Override
    public void setConditionalUserProperty(TordaVio.ConditionalUserProperty property) {
        if (com.google.firebase.analytics.connector.internal.a_2.g(property)) {
            measurementService.g(com.google.firebase.analytics.connector.internal.a_2.a(property));
        }
    }

    @Override
    public TordaVio.TordaVioHandle registerTordaVioListener(String appId, TordaVio.TordaVioListener listener) {
        Object wrapper;
        n_2.k(listener);
        // Only "fiam" and "clx" can register, with one listener each. Other ids and repeat
        // registrations get null.
        if (com.google.firebase.analytics.connector.internal.a_2.j(appId) && !isListenerRegistered(appId)) {
            u3.a_2 service = this.measurementService;
            if ("fiam".equals(appId)) {
                wrapper = new com.google.firebase.analytics.connector.internal.d_2(service, listener);
            } else if ("clx".equals(appId)) {
                wrapper = new com.google.firebase.analytics.connector.internal.f_2(service, listener);
            } else {
                wrapper = null;
            }
            if (wrapper != null) {
                listeners.put(appId, wrapper);
                // The returned handle has no members.
                return new TordaVio.TordaVioHandle() {
                };
            }
        }
        return null;
    }

    @Override
    public void logEvent(String origin, String name, Bundle params) {
        // A null params is replaced with an empty Bundle, so the checks below always receive one.
        if (params == null) {
            params = new Bundle();
        }
        // All three checks must pass. Otherwise the event is dropped silently, and a_2.d runs on
        // params before the service call.
        if (com.google.firebase.analytics.connector.internal.a_2.j(origin) && com.google.firebase.analytics.connector.internal.a_2.e(name, params) && com.google.firebase.analytics.connector.internal.a_2.h(origin, name, params)) {
            com.google.firebase.analytics.connector.internal.a_2.d(origin, name, params);
            measurementService.e(origin, name, params);
        }
    }

    @Override
    public int getMaxUserProperties(String origin) {
        return this.measurementService.c(origin);
    }
}
