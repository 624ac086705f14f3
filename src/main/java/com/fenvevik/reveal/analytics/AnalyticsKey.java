/*
 * Names each value key of an attribution event. EventBuilder stores values under getKey's string,
 * so two constants sharing a string would overwrite each other.
 */
package com.fenvevik.reveal.analytics;

/** The value keys of the AppsFlyer attribution events. */
public enum AnalyticsKey {
    ONETOUCH_STORE_VISITED("onetouch_store_visited"),
    ORDER_NAME("order_name"),
    BLUETOOTH_METER_TYPE("bluetooth_meter_type"),
    INSULIN_TYPE("insulin_type"),
    LANGUAGE_CODE("language_code"),
    CLINIC_CODE_VALUE("clinic_code_value"),
    CLINIC_CODE_FROM("clinic_code_from"),
    FOREGROUND("foreground"),
    BACKGROUND("background"),
    APP_STATUS_TIMESTAMP("app_status_timestamp"),
    NO_OF_BG_RECORDS_SYNC("no_of_bg_records_sync");

    /**
     * The string stored in the event map, not the enum constant itself.
     */
    private final String key;

    AnalyticsKey(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }
}
