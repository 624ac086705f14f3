/*
 * Builds event value maps and hands them to the AppsFlyer SDK with the injected context. Every
 * tracking method, whatever its name, ends in trackCustomEvent, and every builder factory returns
 * a fresh EventBuilder, so the aliases differ only in name. Values are collected under
 * AnalyticsKey strings and sent under the AnalyticsEvent name.
 */
package com.fenvevik.reveal.analytics;

import android.content.Context;

import com.appsflyer.AppsFlyerLib;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

/**
 * Sends the app's attribution events (store visits, purchases, paired meters) to AppsFlyer.
 */
public class AppsFlyerService {

    private final Context context;

    @Inject
    public AppsFlyerService(Context context) {
        this.context = context;
    }

    /** Collects an event's values by key. */
    public static class EventBuilder {
        /**
         * A HashMap, so a second value under the same key replaces the first and insertion order
         * is not kept.
         */
        private final Map<String, Object> values = new HashMap<>();

        public EventBuilder appendAction(AnalyticsKey key, String value) {
            values.put(key.getKey(), value);
            return this;
        }

        // The forms the screens build events in.
        public EventBuilder with(AnalyticsKey key, String value) {
            return appendAction(key, value);
        }

        public EventBuilder put(AnalyticsKey key, String value) {
            return appendAction(key, value);
        }

        /**
         * Stored as a boxed Long rather than a String, as for a timestamp or a record count.
         */
        public EventBuilder put(AnalyticsKey key, long value) {
            values.put(key.getKey(), value);
            return this;
        }

        public EventBuilder add(AnalyticsKey key, String value) {
            return appendAction(key, value);
        }

        public Map<String, Object> build() {
            // Returns the live map, not a copy, so appending after build changes the map already
            // returned.
            return values;
        }
    }

    public EventBuilder eventBuilder() {
        return new EventBuilder();
    }

    public EventBuilder newEvent() {
        return eventBuilder();
    }

    public EventBuilder newParams() {
        return eventBuilder();
    }

    public EventBuilder newBuilder() {
        return eventBuilder();
    }

    public EventBuilder paramsBuilder() {
        return eventBuilder();
    }

    public void trackEvent(AnalyticsEvent event, Map<String, Object> values) {
        trackCustomEvent(event.getEventName(), values);
    }

    public void trackEvent(AnalyticsEvent event, AnalyticsKey key, String value) {
        // A one-value event: for example, key ORDER_NAME with some name becomes a one-entry map
        // sent as order_purchase when the event is ORDER_PURCHASE.
        trackEvent(event, eventBuilder().appendAction(key, value).build());
    }

    public void logEvent(AnalyticsEvent event, AnalyticsKey key, String value) {
        trackEvent(event, key, value);
    }

    public void logEvent(AnalyticsEvent event, Map<String, Object> values) {
        trackEvent(event, values);
    }

    public void logEventWithParams(AnalyticsEvent event, Map<String, Object> values) {
        trackEvent(event, values);
    }

    public void setParam(AnalyticsEvent event, AnalyticsKey key, String value) {
        trackEvent(event, key, value);
    }

    /** An event the store page names itself, with the values it sent. */
    public void trackCustomEvent(String name, Map<String, Object> values) {
        // Goes through the AppsFlyerLib singleton, so this class keeps no SDK state of its own.
        AppsFlyerLib.getInstance().logEvent(context, name, values);
    }
}
