/*
 * Identifies meter models by a one-character type code and by a JSON string, and Jackson reads and
 * writes the enum through fromJsonKey and toJsonValue. fromCharType falls back to UNKNOWN, while
 * fromJsonKey returns null for an unmatched key. The is...Meter checks group models into families
 * by comparing the JSON key.
 */
package com.fenvevik.devicesync.enumeration;

import androidx.annotation.NonNull;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

public enum OneTouchDeviceType {
    VERIO_FLEX('Z', "OneTouchVerioFlex"),
    VERIO_REFLECT('K', "OneTouchVerioReflect"),
    SELECT_PLUS_FLEX('G', "OneTouchSelectPlusFlex"),
    ULTRA_PLUS_FLEX('F', "OneTouchUltraPlusFlex"),
    ULTRA_PLUS_REFLECT('P', "OneTouchUltraPlusReflect"),
    VERIO_VUE('Y', "OneTouchVerioVue"),
    SELECT_PLUS2('B', "OneTouchSelectPlus2"),
    UNKNOWN;

    private char mType;
    private String mJsonKey;

    OneTouchDeviceType(char type, String jsonKey) {
        mType = type;
        mJsonKey = jsonKey;
    }

    /**
     * UNKNOWN uses this constructor, which leaves mType as the zero char and mJsonKey null. The
     * family checks below dereference mJsonKey, so they need a known model and throw
     * NullPointerException on UNKNOWN.
     */
    OneTouchDeviceType() {
    }

    @NonNull
    public static OneTouchDeviceType fromCharType(char type) {
        for (OneTouchDeviceType oneTouchDeviceType: values()) {
            if (type == oneTouchDeviceType.mType) {
                return oneTouchDeviceType;
            }
        }
        return UNKNOWN;
    }

    @JsonCreator
    public static OneTouchDeviceType fromJsonKey(String jsonKey) {
        for (OneTouchDeviceType oneTouchDeviceType : values()) {
            // UNKNOWN has no JSON key
            if (oneTouchDeviceType.mJsonKey != null && oneTouchDeviceType.mJsonKey.equals(jsonKey)) {
                return oneTouchDeviceType;
            }
        }
        // Returns null rather than UNKNOWN, so a caller given an unrecognised key receives null.
        return null;
    }

    public boolean isFlexMeter() {
        return mJsonKey.equals("OneTouchVerioFlex") ||
                mJsonKey.equals("OneTouchSelectPlusFlex") ||
                mJsonKey.equals("OneTouchUltraPlusFlex");
    }

    public boolean isReflectMeter() {
        return mJsonKey.equals("OneTouchVerioReflect") ||
                mJsonKey.equals("OneTouchUltraPlusReflect");
    }

    public boolean isSelectPlus2Meter() {
        return mJsonKey.equals("OneTouchSelectPlus2");
    }

    public boolean isVueMeter() {
        return mJsonKey.equals("OneTouchVerioVue");
    }

    @JsonValue
    public String toJsonValue() {
        return mJsonKey;
    }
}
