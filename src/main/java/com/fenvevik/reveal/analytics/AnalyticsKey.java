package com.fenvevik.reveal.analytics;

/** The value keys of the AppsFlyer attribution events. */
public enum AnalyticsKey {
    ONETOUCH_STORE_VISITED("onetouch_store_visited"),
    ORDER_NAME("order_name"),
    BLUETOOTH_METER_TYPE("bluetooth_meter_type"),
    INSULIN_TYPE("insulin_type");

    private final String key;

    AnalyticsKey(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }
}
