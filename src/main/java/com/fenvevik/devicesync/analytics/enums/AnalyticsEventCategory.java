package com.fenvevik.devicesync.analytics.enums;

/**
 * Category of a meter analytics event, mapped from its action.
 */
public enum AnalyticsEventCategory {
    BLOOD_GLUCOSE,
    METER_INFO,
    BLUETOOTH,
    PARTNER_CONFIG,
    USER_ACTION,
    DATA_SYNC,
    INSULIN,
    APP_INFO_CATEGORY,
    DEVICE_INFO_CATEGORY
}
