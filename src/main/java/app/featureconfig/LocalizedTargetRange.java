/*
 * Holds one country's glucose target range as Jackson reads it from a JSON object with snake_case
 * keys. Unknown keys are ignored, and a key that is absent leaves its int field at 0. The eight
 * getters return the stored values unchanged, with no check between any low and its high.
 */
package app.featureconfig;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * This class is a POJO class to hold Target Range information.
 *
 */
@SuppressWarnings("unused")
@JsonIgnoreProperties(ignoreUnknown = true)
public final class LocalizedTargetRange {


    public int getAfterMealHigh() {
        return afterMealHigh;
    }

    public int getAfterMealLow() {
        return afterMealLow;
    }

    public int getBeforeMealHigh() {
        return beforeMealHigh;
    }

    public int getBeforeMealLow() {
        return beforeMealLow;
    }

    public int getMedicalMaxHigh() {
        return medicalMaxHigh;
    }

    public int getMedicalMinLow() {
        return medicalMinLow;
    }

    public int getOverallHigh() {
        return overallHigh;
    }

    public int getOverallLow() {
        return overallLow;
    }

    /**
     * After meal high.
     */
    @JsonProperty("after_meal_high")
    int afterMealHigh;

    /**
     * After meal low.
     */
    @JsonProperty("after_meal_low")
    int afterMealLow;

    /**
     * Before meal high.
     */
    @JsonProperty("before_meal_high")
    int beforeMealHigh;

    /**
     * Before meal low.
     */
    @JsonProperty("before_meal_low")
    int beforeMealLow;

    /**
     * Medical max high.
     */
    @JsonProperty("medical_max_high")
    int medicalMaxHigh;

    /**
     * Medical min low.
     */
    @JsonProperty("medical_min_low")
    int medicalMinLow;

    /**
     * Overall high.
     */
    @JsonProperty("overall_high")
    int overallHigh;

    /**
     * Overall low.
     */
    @JsonProperty("overall_low")
    int overallLow;

    /**
     * Overrides toString method.
     *
     * @return String the object string.
     */
    @Override
    public String toString() {
        // The labels use a RangeLocalized title and m-prefixed names instead of the field or JSON
        // key names, so log output does not match the JSON keys.
        return "RangeLocalized{"
                + "mOverAllLow=" + overallLow
                + ", mOverAllHigh=" + overallHigh
                + ", mBeforeMealLow=" + beforeMealLow
                + ", mBeforeMealHigh=" + beforeMealHigh
                + ", mAfterMealLow=" + afterMealLow
                + ", mAfterMealHigh=" + afterMealHigh
                + ", mMedicalMaxHigh=" + medicalMaxHigh
                + ", mMedicalMinLow=" + medicalMinLow
                + "}";
    }
}
