package com.fenvevik.devicesync.analytics.enums;

/**
 * How much meter analytics is tracked; stored by name in the analytics preferences.
 */
public enum AnalyticsTrackingFlag {
    LOW_BANDWIDTH,
    LOW_BANDWIDTH_BLOOD_GLUCOSE,
    HIGH_BANDWIDTH,
    HIGH_BANDWIDTH_BLOOD_GLUCOSE,
    DEBUG
}
