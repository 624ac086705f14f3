/*
 * Carbohydrate reading: adds a carbohydrates value to the shared reading fields and tags the
 * resulting GlucoseEntry with the CARBS trend code. The amount is stored in the entry's glucose
 * field.
 */
package com.fenvevik.reveal.models.networking;

import androidx.annotation.NonNull;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fenvevik.reveal.entities.GlucoseEntry;

import app.content.TrendCategory;

@JsonIgnoreProperties(ignoreUnknown = true)
public final class CarbReading extends BaseReading {

    @JsonProperty("carbohydrates")
    Reading mReading;

    /**
     * Falls back to 0 when the JSON had no carbohydrates object.
     */
    private float getValue() {
        float value = 0;
        if (mReading != null) {
            value = mReading.getValue();
        }
        return value;
    }

    @Override
    public BaseReading mapReading(@NonNull GlucoseEntry event) {
        // Uses grams as the unit.
        return mapReading(event, "g");
    }

    @Override
    @NonNull
    public GlucoseEntry toEvent() {
        final GlucoseEntry event = getBasicEvent();
        event.setType(TrendCategory.CARBS.getCode());
        event.setGlucose(getValue());
        event.setDeviceSource(mSource);
        event.setDeviceName(mPartnerName);
        return event;
    }

    public BaseReading mapReading(@NonNull GlucoseEntry event, String unit) {
        mapBasicReading(event);
        mReading = new Reading();
        // The cast drops any fraction, so an entry holding 12.7 is sent as 12.
        mReading.setValue((int) event.getGlucose());
        mReading.setUnits(unit);
        return this;
    }
}
