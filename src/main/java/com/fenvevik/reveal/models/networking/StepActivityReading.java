/*
 * Maps a GlucoseEntry into a step-count health attribute. The superclass fills the basic fields
 * first, then the lookup key is set to the steps attribute.
 */
package com.fenvevik.reveal.models.networking;

import androidx.annotation.NonNull;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fenvevik.reveal.entities.GlucoseEntry;

public class StepActivityReading extends ActivityReading {

    @JsonProperty("healthAttributesValue")
    int mValue;

    @Override
    public BaseReading mapReading(@NonNull GlucoseEntry event) {
        mapBasicReading(event);

        // The glucose value becomes the step count, and the cast to int truncates toward zero:
        // 1234.9 becomes 1234.
        mValue =  (int) event.getGlucose();
        mAttributesLookup = "HEALTH_ATTRIBUTE_STEPS";
        return this;
    }
}
