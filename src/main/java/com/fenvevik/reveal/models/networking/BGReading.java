/*
 * Converts a blood glucose reading between its JSON form and GlucoseEntry. mapReading copies the
 * value into a BGValue, turns the entry's meal tag code into a MEAL_TAG string, and stores the
 * formatted quantity as a lifestyle-tag extended attribute. toEvent reverses these steps, reading
 * back the value, the meal tag and the tag text. setUserSettingModel has to be called before
 * mapReading, because the stored preference is what formatQuantity receives.
 */
package com.fenvevik.reveal.models.networking;

import app.content.TrendCategory;
import app.model.Measurement.MealTag;

import androidx.annotation.NonNull;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fenvevik.reveal.entities.GlucoseEntry;
import com.fenvevik.reveal.entities.MeterDevice;

import java.util.ArrayList;
import java.util.List;

/**
 * JSON model of a blood glucose reading.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public final class BGReading extends BaseReading {
    private static final String GLUCOSE_LIFESTYLE_TAG = "dataLogs_glucose_lifestyletags";
    @JsonProperty("deviceType")
    String mDeviceType;

    @JsonProperty("bgValue")
    BGValue mBGValue;

    @JsonProperty("mealTag")
    String mMealTag;

    @JsonProperty("deviceSerialNumber")
    String mDeviceSerialNumber;

    @JsonProperty("extendedAttributes")
    Attribute mAttribute;

    /**
     * Passed to formatQuantity in mapReading; it stays null if setUserSettingModel was never
     * called.
     */
    private String mEventTagPriority;

    public void setDeviceInfo(@NonNull MeterDevice device) {
        mDeviceSerialNumber = device.getSerialNumber();
        mDeviceType = device.getType();
    }

    @JsonIgnore
    public void setUserSettingModel(String eventTagPreference) {
        mEventTagPriority = eventTagPreference;
    }

    private String getEvenTag() {
        // Returns the value of the first extended attribute carrying the lifestyle-tag name, or an
        // empty string when there is none. Attributes built by mapReading always match, because
        // that name is their default.
        if (mAttribute != null && Attribute.extractExtendedAttributes(mAttribute) != null && !Attribute.extractExtendedAttributes(mAttribute).isEmpty()) {
            for (ExtendedAttribute extendedAttribute: (List<ExtendedAttribute>) Attribute.extractExtendedAttributes(mAttribute)) {
                if (extendedAttribute.mName.equals(GLUCOSE_LIFESTYLE_TAG)) {
                    return extendedAttribute.getValue();
                }
            }
        }

        return "";
    }

    @NonNull
    private MealTag getMealTag() {
        if (mMealTag != null) {
            // The default label sits before the BEFORE and AFTER cases, yet those strings still
            // match their own cases. "MEAL_TAG_NOTAG" and unknown strings give NOT_SET, and
            // "MEAL_TAG_FASTING" is read as BEFORE.
            switch (mMealTag) {
                case "MEAL_TAG_NOTAG":
                default:
                    return MealTag.NOT_SET;
                case "MEAL_TAG_PRE_MEAL":
                case "MEAL_TAG_FASTING":
                    return MealTag.BEFORE;
                case "MEAL_TAG_POST_MEAL":
                    return MealTag.AFTER;
            }
        }

        return MealTag.NOT_SET;
    }

    private float getValue() {
        if (mBGValue != null) {
            return mBGValue.getValue();
        }

        // A reading without a bgValue object yields 0.
        return 0.0f;
    }

    @NonNull
    @Override
    public GlucoseEntry toEvent() {
        GlucoseEntry glucoseEntry = getBasicEvent();

        glucoseEntry.setType(TrendCategory.GLUCOSE.getCode());
        glucoseEntry.setGlucose(getValue());
        // The meal tag's code goes into the activity type field, the same slot ActivityReading
        // uses for intensity.
        glucoseEntry.setActivityType(getMealTag().getCode());
        glucoseEntry.setDeviceSource(mSource);
        glucoseEntry.setDeviceName(mPartnerName);
        glucoseEntry.setQuantityText(getEvenTag());

        return glucoseEntry;
    }

    @Override
    public BaseReading mapReading(@NonNull GlucoseEntry entry) {
        mapBasicReading(entry);
        mBGValue = new BGValue();
        mBGValue.setValue(entry.getGlucose());

        MealTag mealTag = MealTag.fromCode(entry.getActivityType());

        // BEFORE is always written back as "MEAL_TAG_PRE_MEAL", so a fasting reading returns as
        // pre-meal after a round trip through toEvent and mapReading.
        switch (mealTag) {
            case BEFORE:
                mMealTag = "MEAL_TAG_PRE_MEAL";
                break;
            case AFTER:
                mMealTag = "MEAL_TAG_POST_MEAL";
                break;
            default:
                mMealTag = "MEAL_TAG_NOTAG";
                break;
        }

        ExtendedAttribute extendedAttribute = new ExtendedAttribute();
        // setValue turns a null formatted quantity into an empty string, so the attribute value is
        // never null.
        extendedAttribute.setValue(entry.formatQuantity(mEventTagPriority));
        List<ExtendedAttribute> extendedAttributes = new ArrayList<>();
        extendedAttributes.add(extendedAttribute);
        mAttribute = new Attribute();
        mAttribute.setExtendedAttributes(extendedAttributes);

        return this;
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    private static final class BGValue {
        @JsonProperty("value")
        float mValue;
        /**
         * Units default to mg/dL and mapReading never changes them, so every mapped value is
         * labelled in that unit.
         */
        @JsonProperty("units")
        String mUnits = "mg/dL";

        public float getValue() {
            return mValue;
        }

        public void setValue(float value) {
            mValue = value;
        }
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    private static final class ExtendedAttribute {
        @JsonProperty("value")
        String mValue = "";
        /**
         * The default name is the lifestyle-tag name that getEvenTag searches for.
         */
        @JsonProperty("name")
        String mName = "dataLogs_glucose_lifestyletags";
        @JsonProperty("type")
        String mType = "string";

        public String getValue() {
            return mValue;
        }

        public void setValue(String value) {
            mValue = value == null ? "" : value;
        }
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    private static final class Attribute {
        @JsonProperty("attributeValue")
        List<ExtendedAttribute> mExtendedAttributes;

        private List<ExtendedAttribute> getExtendedAttributes() {
            return mExtendedAttributes;
        }

        public void setExtendedAttributes(List<ExtendedAttribute> value) {
            mExtendedAttributes = value;
        }

        static List extractExtendedAttributes(Attribute attribute) {
            return attribute.getExtendedAttributes();
        }
    }
}
