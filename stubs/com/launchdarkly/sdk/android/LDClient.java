package com.launchdarkly.sdk.android;

import android.app.Application;

import com.launchdarkly.sdk.EvaluationDetail;
import com.launchdarkly.sdk.EvaluationReason;
import com.launchdarkly.sdk.LDContext;
import com.launchdarkly.sdk.LDValue;
import com.launchdarkly.sdk.LDValueType;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for LaunchDarkly's Android client and the flag service it reaches (neither can be had
 * here). It holds the flag values, set by {@link #setFlag} as the service's console would, or read
 * at init from a local JSON file (one object, flag key to value) whose path the system property
 * {@code launchdarkly.flags} names. Each variation answers the held value when it has the asked
 * type, else the caller's default, as the real client does for a flag it lacks. Only the members
 * the app calls.
 */
public final class LDClient {
    /** The setting that names the local flag file. */
    public static final String FLAGS_FILE_PROPERTY = "launchdarkly.flags";
    private static final Map<String, LDValue> FLAGS = new ConcurrentHashMap<>();
    private LDContext context;

    private LDClient(LDContext context) {
        this.context = context;
    }

    public static LDClient init(Application application, LDConfig config, LDContext context,
        int startWaitSeconds) {
        String file = System.getProperty(FLAGS_FILE_PROPERTY);
        if (file != null) {
            try {
                LDValue flags = LDValue.parse(new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8));
                for (String key : flags.keys()) {
                    FLAGS.put(key, flags.get(key));
                }
            } catch (IOException e) {
                throw new UncheckedIOException("Cannot read the flag file " + file, e);
            }
        }
        return new LDClient(context);
    }

    /** Sets a flag's value for every client, or clears it when the value is null. */
    public static void setFlag(String flagKey, LDValue value) {
        if (value == null) {
            FLAGS.remove(flagKey);
        } else {
            FLAGS.put(flagKey, value);
        }
    }

    private static LDValue held(String flagKey, LDValueType type) {
        LDValue value = FLAGS.get(flagKey);
        return value != null && (type == null || value.getType() == type) ? value : null;
    }

    public void identify(LDContext context) {
        this.context = context;
    }

    public boolean boolVariation(String flagKey, boolean defaultValue) {
        LDValue value = held(flagKey, LDValueType.BOOLEAN);
        return value != null ? value.booleanValue() : defaultValue;
    }

    public int intVariation(String flagKey, int defaultValue) {
        LDValue value = held(flagKey, LDValueType.NUMBER);
        return value != null ? value.intValue() : defaultValue;
    }

    public String stringVariation(String flagKey, String defaultValue) {
        LDValue value = held(flagKey, LDValueType.STRING);
        return value != null ? value.stringValue() : defaultValue;
    }

    public LDValue jsonValueVariation(String flagKey, LDValue defaultValue) {
        LDValue value = held(flagKey, null);
        return value != null ? value : defaultValue;
    }

    public EvaluationDetail<LDValue> jsonValueVariationDetail(String flagKey, LDValue defaultValue) {
        LDValue value = held(flagKey, null);
        return value != null ? EvaluationDetail.fromValue(value, EvaluationDetail.NO_VARIATION, EvaluationReason.fallthrough())
            : EvaluationDetail.error(EvaluationReason.ErrorKind.FLAG_NOT_FOUND, defaultValue);
    }
}
