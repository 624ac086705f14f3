package com.launchdarkly.sdk.android;

import android.app.Application;

import com.launchdarkly.sdk.EvaluationDetail;
import com.launchdarkly.sdk.EvaluationReason;
import com.launchdarkly.sdk.LDContext;
import com.launchdarkly.sdk.LDValue;

/**
 * Stand-in for LaunchDarkly's Android client (not served): no flag service is reached, so every
 * variation answers the caller's default, as the real client does before any flags arrive.
 * Only the members the app calls.
 */
public final class LDClient {
    private LDContext context;

    private LDClient(LDContext context) {
        this.context = context;
    }

    public static LDClient init(Application application, LDConfig config, LDContext context,
        int startWaitSeconds) {
        return new LDClient(context);
    }

    public void identify(LDContext context) {
        this.context = context;
    }

    public boolean boolVariation(String flagKey, boolean defaultValue) {
        return defaultValue;
    }

    public int intVariation(String flagKey, int defaultValue) {
        return defaultValue;
    }

    public String stringVariation(String flagKey, String defaultValue) {
        return defaultValue;
    }

    public LDValue jsonValueVariation(String flagKey, LDValue defaultValue) {
        return defaultValue;
    }

    public EvaluationDetail<LDValue> jsonValueVariationDetail(String flagKey, LDValue defaultValue) {
        return EvaluationDetail.fromValue(defaultValue, EvaluationDetail.NO_VARIATION,
            EvaluationReason.off());
    }
}
