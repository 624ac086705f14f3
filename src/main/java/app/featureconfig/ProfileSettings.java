package app.featureconfig;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * This class is a POJO class to hold Profile Settings.
 *
 */
@SuppressWarnings("unused")
@JsonIgnoreProperties(ignoreUnknown = true)
public final class ProfileSettings {
    /**
     * Glucose measurement unit.
     */
    @JsonProperty("bg_measure_unit")
    GlucoseUnits bgMeasureUnit;

    /**
     * Target ranges.
     */
    @JsonProperty("target-ranges")
    LocalizedTargetRange targetRanges;

    /**
     * Gestational target ranges.
     */
    @JsonProperty("gestational-target-ranges")
    LocalizedTargetRange gestationalTargetRanges;

    /**
     * Features.
     */
    @JsonProperty("features")
    FeatureFlags features;

    /**
     * Consents.
     */
    @JsonProperty("consent")
    Consent consent;

    /**
     * Get Consents.
     *
     * @return Consent the consents.
     */
    public Consent getConsent() {
        return consent;
    }

    /**
     * Get FeatureFlags.
     *
     * @return FeatureFlags the features.
     */
    public FeatureFlags getFeatures() {
        return features;
    }

    /**
     * Get gestational target range.
     *
     * @return LocalizedTargetRange gestational target range.
     */
    public LocalizedTargetRange getGestationalTargetRanges() {
        return gestationalTargetRanges;
    }

    /**
     * Get target range.
     *
     * @return LocalizedTargetRange the target range.
     */
    public LocalizedTargetRange getTargetRanges() {
        return targetRanges;
    }

    /**
     * Get BG measurement unit.
     *
     * @return GlucoseUnits the glucose unit.
     */
    public GlucoseUnits getBgMeasureUnit() {
        return bgMeasureUnit;
    }
}
