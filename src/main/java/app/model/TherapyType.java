/*
 * Therapy categories, each carrying the string written to JSON and an int resourceId. Jackson
 * writes getValue and reads through fromValue.
 */
package app.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

public enum TherapyType {

    THERAPY_TYPE_GLUCOSE_LEVEL_WITH_BG_METER(
            "THERAPY_TYPE_GLUCOSE_LEVEL_WITH_BG_METER", 2132018293),
    THERAPY_TYPE_DIET_EXERCISE(
            "THERAPY_TYPE_DIET_EXERCISE", 2132018294),
    THERAPY_TYPE_ORAL_MEDICATION(
            "THERAPY_TYPE_ORAL_MEDICATION", 2132018301),
    THERAPY_TYPE_NON_INSULIN_INJECTION(
            "THERAPY_TYPE_NON_INSULIN_INJECTION", 2132018295),
    THERAPY_TYPE_LONG_ACTING_INSULIN(
            "THERAPY_TYPE_LONG_ACTING_INSULIN", 2132018297),
    THERAPY_TYPE_MIX_INSULIN("THERAPY_TYPE_MIX_INSULIN", 2132018299),
    THERAPY_TYPE_RAPID_ACTING_INSULIN(
            "THERAPY_TYPE_RAPID_ACTING_INSULIN", 2132018303),
    /**
     * Its wire value differs from the constant name, so fromValue("selfAdjustingInsulin") finds it
     * while valueOf("selfAdjustingInsulin") would throw.
     */
    THERAPY_TYPE_SELF_ADJUSTING_INSULIN(
            "selfAdjustingInsulin", 2132018296),
    THERAPY_TYPE_INSULIN_PUMP("THERAPY_TYPE_INSULIN_PUMP", 2132018302),
    THERAPY_TYPE_DIABETES_SPECIALIST(
        "THERAPY_TYPE_DIABETES_SPECIALIST", 2132018304),
    THERAPY_TYPE_BARIATRIC_SURGERY(
        "THERAPY_TYPE_BARIATRIC_SURGERY", 2132018305),
    THERAPY_TYPE_NONE("THERAPY_TYPE_NONE", 2132018300);

    private final String value;
    private final int resourceId;

    TherapyType(String value, int resourceId) {
        this.value  = value;
        this.resourceId = resourceId;
    }

    @JsonCreator
    public static TherapyType fromValue(String value) {

        /*
         * We do not use the method valueOf in Enum because we can not always rely
         * on the enum constant name to be the same as this string value
         */
        for (TherapyType type : values()) {
            // The match is exact and case-sensitive, and null equals no value, so null input falls
            // through the loop.
            if (type.getValue().equals(value)) {
                return type;
            }
        }

        // An unknown or null string gives null instead of an exception, so callers must handle a
        // null result.
        return null;
    }

    @JsonValue
    public String getValue() {
        return value;
    }

    public int getResourceId() {
        return resourceId;
    }
}
