package com.launchdarkly.sdk.android;

/**
 * Stand-in for LaunchDarkly's Android component factory (not served). Only the members the app
 * calls.
 */
public final class Components {
    private Components() {
    }

    public static EventProcessorBuilder sendEvents() {
        return new EventProcessorBuilder();
    }
}
