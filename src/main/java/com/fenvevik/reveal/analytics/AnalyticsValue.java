package com.fenvevik.reveal.analytics;

/** Yes/no values of the AppsFlyer event keys (e.g. whether a clinic code came from a link). */
public enum AnalyticsValue {
    ACTION_TRUE("true"),
    ACTION_FALSE("false");

    private final String value;

    AnalyticsValue(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
