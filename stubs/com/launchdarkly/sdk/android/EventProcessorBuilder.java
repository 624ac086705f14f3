package com.launchdarkly.sdk.android;

/**
 * Stand-in for LaunchDarkly's analytics-event settings (not served); the stand-in client sends no
 * events. Only the members the app calls.
 */
public final class EventProcessorBuilder {
    boolean allAttributesPrivate;

    public EventProcessorBuilder allAttributesPrivate(boolean allAttributesPrivate) {
        this.allAttributesPrivate = allAttributesPrivate;
        return this;
    }
}
