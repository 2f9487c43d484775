/*
 * Implements AnalyticsConnector as a single process-wide instance over an AppMeasurementSdk.
 * User-property, conditional-property and event calls are forwarded to it only after zzc checks
 * accept the origin, names and parameters. Listener registrations sit in a concurrent map keyed by
 * app id, with one wrapper per id. Each handle returned by registration reads and removes that map
 * entry.
 */
package tordavio;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.measurement.zzee;
import com.google.android.gms.measurement.api.AppMeasurementSdk;
import com.google.firebase.DataCollectionDefaultChange;
import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.connector.AnalyticsConnector;
import com.google.firebase.analytics.connector.internal.zza;
import com.google.firebase.analytics.connector.internal.zzc;
import com.google.firebase.analytics.connector.internal.zze;
import com.google.firebase.analytics.connector.internal.zzg;
import com.google.firebase.events.Subscriber;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class TordaVioImpl implements AnalyticsConnector {
    private static volatile AnalyticsConnector instance;
    private final AppMeasurementSdk measurementService;
    /**
     * Shared by the connector and every handle it returns; entries are zze or zzg wrappers.
     */
    final Map listeners;

    private TordaVioImpl(AppMeasurementSdk measurementService) {
        Preconditions.checkNotNull(measurementService);
        this.measurementService = measurementService;
        listeners = new ConcurrentHashMap();
    }

    public static AnalyticsConnector getInstance(FirebaseApp firebaseApp, Context context, Subscriber subscriber) {
        Preconditions.checkNotNull(firebaseApp);
        Preconditions.checkNotNull(context);
        Preconditions.checkNotNull(subscriber);
        Preconditions.checkNotNull(context.getApplicationContext());
        // The outer check avoids locking once the instance exists. The inner check stops two
        // threads that both saw null from each building an instance. The volatile field publishes
        // the finished object.
        if (instance == null) {
            synchronized (TordaVioImpl.class) {
                if (instance == null) {
                    Bundle bundle = new Bundle(1);
                    if (firebaseApp.isDefaultApp()) {
                        subscriber.subscribe(DataCollectionDefaultChange.class, Runnable::run, event -> {
                            throw null;
                        });
                        // Only the default app passes its data-collection default on; other apps
                        // send an empty bundle.
                        bundle.putBoolean("dataCollectionDefaultEnabled", firebaseApp.isDataCollectionDefaultEnabled());
                    }
                    instance = new TordaVioImpl(zzee.zzg(context, null, null, null, bundle).zzd());
                }
            }
        }
        // Later calls return the first instance, even when given a different FirebaseApp or
        // context.
        return instance;
    }

    private final boolean isListenerRegistered(String origin) {
        // True only for a non-empty origin that has a non-null entry. An empty string returns
        // false before the map is read, and a null origin throws.
        return (origin.isEmpty() || !listeners.containsKey(origin) || listeners.get(origin) == null) ? false : true;
    }

    @Override
    public Map getUserProperties(boolean includeSystemUserProperties) {
        return measurementService.getUserProperties(null, null, includeSystemUserProperties);
    }

    @Override
    public List getConditionalUserProperties(String origin, String propertyName) {
        List properties = new ArrayList();
        // Each service Bundle is converted by zzc.zzb and kept in service order. An empty result
        // gives an empty list.
        for (Bundle bundle : (List<Bundle>) this.measurementService.getConditionalUserProperties(origin, propertyName)) {
            properties.add(zzc.zzb(bundle));
        }
        return properties;
    }

    @Override
    public void setUserProperty(String origin, String name, Object value) {
        if (zzc.zzl(origin) && zzc.zzm(origin, name)) {
            measurementService.setUserProperty(origin, name, value);
        }
    }

    @Override
    public void clearConditionalUserProperty(String origin, String name, Bundle params) {
        // A null name skips validation and goes straight to the service.
        if (name == null || zzc.zzj(name, params)) {
            measurementService.clearConditionalUserProperty(origin, name, params);
        }
    }

    @Override
    public void setConditionalUserProperty(AnalyticsConnector.ConditionalUserProperty property) {
        if (zzc.zzi(property)) {
            measurementService.setConditionalUserProperty(zzc.zza(property));
        }
    }

    @Override
    public AnalyticsConnector.AnalyticsConnectorHandle registerAnalyticsConnectorListener(String appId, AnalyticsConnector.AnalyticsConnectorListener listener) {
        Object wrapper;
        Preconditions.checkNotNull(listener);
        // A second registration for an id that already has a wrapper returns null and keeps the
        // first wrapper.
        if (zzc.zzl(appId) && !isListenerRegistered(appId)) {
            AppMeasurementSdk service = this.measurementService;
            // Only "fiam" and "clx" get wrappers. Any other accepted id returns null and stores
            // nothing.
            if ("fiam".equals(appId)) {
                wrapper = new zze(service, listener);
            } else if ("clx".equals(appId)) {
                wrapper = new zzg(service, listener);
            } else {
                wrapper = null;
            }
            if (wrapper != null) {
                listeners.put(appId, wrapper);
                // The returned handle works on the wrapper registered under appId while it stays
                // registered.
                return new AnalyticsConnector.AnalyticsConnectorHandle() {
                    @Override
                    public void unregister() {
                        listeners.remove(appId);
                    }

                    @Override
                    public void registerEventNames(Set<String> eventNames) {
                        // Registration is rechecked on every call, so after unregister these
                        // methods do nothing.
                        if (isListenerRegistered(appId)) {
                            ((zza) listeners.get(appId)).zzb(eventNames);
                        }
                    }

                    @Override
                    public void unregisterEventNames() {
                        if (isListenerRegistered(appId)) {
                            ((zza) listeners.get(appId)).zzc();
                        }
                    }
                };
            }
        }
        return null;
    }

    @Override
    public void logEvent(String origin, String name, Bundle params) {
        // A null params is replaced with an empty Bundle, so the checks and the service always get
        // one.
        if (params == null) {
            params = new Bundle();
        }
        // All three checks must pass. Otherwise the event is dropped silently, and zzc.zze runs on
        // params before the service call.
        if (zzc.zzl(origin) && zzc.zzj(name, params) && zzc.zzh(origin, name, params)) {
            zzc.zze(origin, name, params);
            measurementService.logEvent(origin, name, params);
        }
    }

    @Override
    public int getMaxUserProperties(String origin) {
        // Forwards the origin unchanged, with no zzc check.
        return this.measurementService.getMaxUserProperties(origin);
    }
}
