package com.launchdarkly.sdk.android;

/**
 * Stand-in for LaunchDarkly's Android client configuration (not served): holds what the app sets.
 * Only the members the app calls.
 */
public final class LDConfig {
    final String mobileKey;
    final EventProcessorBuilder events;

    private LDConfig(Builder builder) {
        this.mobileKey = builder.mobileKey;
        this.events = builder.events;
    }

    public static final class Builder {
        /** Whether the client adds device and app attributes to the context. */
        public enum AutoEnvAttributes { Enabled, Disabled }

        private String mobileKey;
        private EventProcessorBuilder events;

        public Builder(AutoEnvAttributes autoEnvAttributes) {
        }

        public Builder mobileKey(String mobileKey) {
            this.mobileKey = mobileKey;
            return this;
        }

        public Builder events(EventProcessorBuilder events) {
            this.events = events;
            return this;
        }

        public LDConfig build() {
            return new LDConfig(this);
        }
    }
}
