/*
 * Keeps one process-wide connector that forwards events and user properties to a MeasurementSdk
 * delegate, but only after a_2's checks pass for the origin and name. getInstance creates the
 * connector lazily under a class lock and builds the delegate once. When v() is true, it also
 * subscribes to b_2 events so that later payloads switch the delegate's data collection on or off.
 * registerListener refuses an origin that already has a listener and stores the listener, wrapped
 * together with the delegate, in a concurrent map keyed by origin. Calls that fail a check return
 * silently, or return null in the case of registerListener, instead of throwing.
 */
package app.analytics2;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.measurement.b1_2;
import com.google.firebase.f_2;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import events.Subscriber;
import measurement.MeasurementSdk;

public class AnalyticsConnectorImpl implements AnalyticsConnector {
    /**
     * volatile so that a thread reading a non-null instance outside the lock sees a fully built
     * connector; the double-checked locking in getInstance depends on this.
     */
    private static volatile AnalyticsConnector instance;
    private final MeasurementSdk delegate;
    /**
     * Keyed by origin; values are the d_2 or f_2 wrappers built in registerListener, and a key is
     * added only when a wrapper was built.
     */
    final Map<String, Object> listeners;

    private AnalyticsConnectorImpl(MeasurementSdk analyticsEventsDelegate) {
        Preconditions.checkNotNull(analyticsEventsDelegate);
        delegate = analyticsEventsDelegate;
        listeners = new ConcurrentHashMap<>();
    }

    @NonNull
    public static AnalyticsConnector getInstance(
            @NonNull f_2 firebaseApp,
            @NonNull Context context,
            @NonNull Subscriber subscriber) {
        Preconditions.checkNotNull(firebaseApp);
        Preconditions.checkNotNull(context);
        Preconditions.checkNotNull(subscriber);
        // The application context must be non-null as well, not just the context passed in.
        Preconditions.checkNotNull(context.getApplicationContext());
        // Double-checked: the outer test skips the lock once instance is set, and the inner test
        // stops a thread that waited on the lock from building a second connector.
        if (instance == null) {
            synchronized (AnalyticsConnectorImpl.class) {
                if (instance == null) {
                    Bundle bundle = new Bundle(1);
                    // Only when v() is true does the connector follow b_2 events and put u()'s
                    // result into the setup bundle under "dataCollectionDefaultEnabled"; otherwise
                    // the bundle goes to the delegate empty.
                    if (firebaseApp.v()) {
                        subscriber.subscribe(
                                com.google.firebase.b_2.class,
                                Runnable::run,
                                (event) -> {
                                    boolean enabled = ((com.google.firebase.b_2) event.getPayload()).a;
                                    // Taking the class lock means a handler running on another
                                    // thread waits until getInstance has assigned instance before
                                    // reading it.
                                    synchronized (AnalyticsConnectorImpl.class) {
                                        ((AnalyticsConnectorImpl)
                                                Preconditions.checkNotNull(instance))
                                                .delegate.setDataCollectionEnabled(enabled);
                                    }
                                });
                        bundle.putBoolean(
                                "dataCollectionDefaultEnabled", firebaseApp.u());
                    }
                    // The delegate is built once from context and the bundle prepared above; later
                    // getInstance calls ignore their arguments and return this same connector.
                    instance = new AnalyticsConnectorImpl(b1_2.f(context, null, null, null, bundle).y());
                }
            }
        }
        return instance;
    }

    /**
     * True only for a non-empty origin whose map entry exists and is non-null; an empty string
     * never counts as registered.
     */
    private final boolean hasListener(@NonNull String str) {
        return !str.isEmpty()
                && listeners.containsKey(str)
                && listeners.get(str) != null;
    }

    @Override
    public void logEvent(
            @androidx.annotation.NonNull String origin,
            @androidx.annotation.NonNull String name,
            @androidx.annotation.NonNull Bundle params) {

        // A null bundle is replaced, so the checks and the delegate always receive a Bundle.
        if (params == null) {
            params = new Bundle();
        }
        // Each a_2 check must pass in turn, or the event is dropped with no error: g on the
        // origin, c on the name and params, then e on all three.
        if (!com.google.firebase.analytics.connector.internal.a_2.g(origin)) {
            return;
        }
        if (!com.google.firebase.analytics.connector.internal.a_2
                .c(name, params)) {
            return;
        }
        if (!com.google.firebase.analytics.connector.internal.a_2
                .e(origin, name, params)) {
            return;
        }
        // b runs on the same arguments just before the event reaches the delegate.
        com.google.firebase.analytics.connector.internal.a_2
                .b(origin, name, params);
        delegate.logEvent(origin, name, params);
    }

    @Override
    public void setUserProperty(
            @androidx.annotation.NonNull String origin,
            @androidx.annotation.NonNull String name,
            @androidx.annotation.NonNull Object value) {

        // Uses the same origin gate as logEvent, then d on origin and name; if either fails, the
        // property is not set.
        if (!com.google.firebase.analytics.connector.internal.a_2.g(origin)) {
            return;
        }
        if (!com.google.firebase.analytics.connector.internal.a_2
                .d(origin, name)) {
            return;
        }
        delegate.setUserProperty(origin, name, value);
    }

    @Override
    @NonNull
    public AnalyticsConnector.ListenerRegistration registerListener(
            @androidx.annotation.NonNull String origin,
            @androidx.annotation.NonNull AnalyticsConnector.TriggerListener listener) {
        Preconditions.checkNotNull(listener);
        // Returns null in three cases: the origin fails g, the origin already has a listener, or
        // the origin is neither "fiam" nor "clx".
        if (!com.google.firebase.analytics.connector.internal.a_2.g(origin)) {
            return null;
        }
        if (hasListener(origin)) {
            return null;
        }

        // Only the "fiam" and "clx" origins can register a listener.
        MeasurementSdk local = delegate;
        Object listenerImpl = null;
        if ("fiam".equals(origin)) {
            listenerImpl = new com.google.firebase.analytics.connector.internal.d_2(local, listener);
        } else if ("clx".equals(origin)) {
            listenerImpl = new com.google.firebase.analytics.connector.internal.f_2(local, listener);
        }

        // The returned registration has no methods, and nothing in this class removes entries from
        // listeners.
        if (listenerImpl != null) {
            listeners.put(origin, listenerImpl);
            return new AnalyticsConnector.ListenerRegistration() {};
        }
        return null;
    }
}
