/*
 * Names each attribution event. getEventName gives the string that AppsFlyerService sends as the
 * event name.
 */
package com.fenvevik.reveal.analytics;

/** The attribution events sent to AppsFlyer, by their AppsFlyer event names. */
public enum AnalyticsEvent {
    ONETOUCH_STORE_VISIT("onetouch_store_visit"),
    ORDER_PURCHASE("order_purchase"),
    BLUETOOTH_METER("bluetooth_meter"),
    INSULIN_EVENT("insulin_event"),
    USER_REGISTRATION("user_registration"),
    CLINIC_CODE("clinic_code"),
    APP_STATUS("app_status"),
    BG_RECORDS("bg_records");

    /**
     * Callers send this string, not the constant's name, so renaming a constant keeps the sent
     * name.
     */
    private final String eventName;

    AnalyticsEvent(String eventName) {
        this.eventName = eventName;
    }

    public String getEventName() {
        return eventName;
    }
}
