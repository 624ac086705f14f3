/*
 * Maps health-attribute readings (exercise, A1C, steps) between their JSON form and GlucoseEntry.
 * mapReading fills the JSON fields from an entry: it picks the attribute string from the entry's
 * TrendCategory and, for activity, adds an intensity extended attribute. toEvent reverses this,
 * turning the attribute string back into a category code and the first extended attribute back
 * into an ActivityLevel. For every attribute kind, the numeric value travels in the entry's
 * glucose field.
 */
package com.fenvevik.reveal.models.networking;

import app.content.TrendCategory;
import app.content.ActivityLevel;

import androidx.annotation.NonNull;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fenvevik.reveal.entities.GlucoseEntry;

import java.util.ArrayList;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ActivityReading extends BaseReading {
    private static final String ATTRIBUTE_ACTIVITY = "HEALTH_ATTRIBUTE_EXERCISE";
    private static final String ATTRIBUTE_A1C = "HEALTH_ATTRIBUTE_A1C";
    public static final String ATTRIBUTE_STEPS = "HEALTH_ATTRIBUTE_STEPS";

    private static final String ACTIVITY_MILD = "EXERCISE_INTENSITY_MILD";
    private static final String ACTIVITY_MEDIUM = "EXERCISE_INTENSITY_MEDIUM";
    private static final String ACTIVITY_HARD = "EXERCISE_INTENSITY_HARD";

    /**
     * Holds one of the ATTRIBUTE_ strings, set either by mapReading or by the JSON. getEventType
     * reads it directly, so toEvent needs it set.
     */
    @JsonProperty("healthAtributesLookup")
    String mAttributesLookup;

    @JsonProperty("healthAttributesValue")
    float mValue;

    @JsonProperty("extendedAttributes")
    Attribute mAttribute;

    /**
     * Kept out of the JSON; comparing against the constant means a null lookup gives false.
     */
    @JsonIgnore
    public Boolean isExercise() {
        return ATTRIBUTE_ACTIVITY.equals(mAttributesLookup);
    }

    @JsonIgnore
    public Boolean isA1C() {
        return ATTRIBUTE_A1C.equals(mAttributesLookup);
    }

    @JsonIgnore
    public Boolean isSteps() {
        return ATTRIBUTE_STEPS.equals(mAttributesLookup);
    }

    @NonNull
    @Override
    public GlucoseEntry toEvent() {
        GlucoseEntry event = getBasicEvent();

        event.setType(getEventType());
        event.setGlucose(mValue);
        // NONE is written when no recognised intensity is present, as for A1C or steps readings
        // built by mapReading.
        event.setActivityType(getActivityType().getValue());
        event.setDeviceSource(mSource);
        event.setDeviceName(mPartnerName);

        return event;
    }

    @Override
    public BaseReading mapReading(@NonNull GlucoseEntry event) {
        mapBasicReading(event);

        mValue = event.getGlucose();

        // Categories other than A1C, ACTIVITY and STEPS leave the lookup string as it was, which
        // is null on a fresh object.
        TrendCategory category = TrendCategory.fromCode(event.getType());
        switch (category) {
            case A1C:
                mAttributesLookup = ATTRIBUTE_A1C;
                break;
            case ACTIVITY:
                mAttributesLookup = ATTRIBUTE_ACTIVITY;

                ActivityLevel activityLevel = ActivityLevel.fromValue(event.getActivityType());
                // If the entry's activity type resolves to no level, no extended attribute is
                // created, and toEvent later reports NONE.
                if (activityLevel != null) {
                    mAttribute = new Attribute();
                    mAttribute.setExtendedAttributes(extendedAttributeForActivityType(activityLevel));
                }
                break;
            case STEPS:
                mAttributesLookup = ATTRIBUTE_STEPS;
                break;
            default:
                break;
        }

        return this;
    }

    private List<ExtendedAttribute> extendedAttributeForActivityType(ActivityLevel activityLevel) {
        List<ExtendedAttribute> attributes = new ArrayList<>();

        ExtendedAttribute attribute = new ExtendedAttribute();
        // Any other level keeps the default empty value, which getActivityType reads back as NONE.
        switch (activityLevel) {
            case MODERATE:
                attribute.setValue(ACTIVITY_MEDIUM);
                break;
            case INTENSE:
                attribute.setValue(ACTIVITY_HARD);
                break;
            case LIGHT:
                attribute.setValue(ACTIVITY_MILD);
                break;
        }

        attributes.add(attribute);

        return attributes;
    }

    @NonNull
    private ActivityLevel getActivityType() {
        // Only the first extended attribute is read. For example, a first value of
        // "EXERCISE_INTENSITY_MILD" gives LIGHT, mirroring extendedAttributeForActivityType.
        if (mAttribute != null && Attribute.extractExtendedAttributes(mAttribute) != null && !Attribute.extractExtendedAttributes(mAttribute).isEmpty()) {
            String value = ((ExtendedAttribute) Attribute.extractExtendedAttributes(mAttribute).get(0)).getValue();

            if (value != null) {
                switch (value) {
                    case ACTIVITY_MILD:
                        return ActivityLevel.LIGHT;
                    case ACTIVITY_HARD:
                        return ActivityLevel.INTENSE;
                    case ACTIVITY_MEDIUM:
                        return ActivityLevel.MODERATE;
                }
            }
        }

        return ActivityLevel.NONE;
    }

    private int getEventType() {
        // Defaults to the ACTIVITY code, so any lookup other than the A1C or steps strings,
        // including the exercise one, becomes an activity event.
        int result = TrendCategory.ACTIVITY.getCode();

        if (mAttributesLookup.equals(ATTRIBUTE_A1C)) {
            result = TrendCategory.A1C.getCode();
        } else if (mAttributesLookup.equals(ATTRIBUTE_STEPS)) {
            result = TrendCategory.STEPS.getCode();
        }

        return result;
    }
    @JsonIgnoreProperties(ignoreUnknown = true)
    private static final class ExtendedAttribute {
        /**
         * Every intensity attribute carries the same fixed name and type; only the value differs
         * between levels.
         */
        @JsonProperty("value")
        String mValue = "";
        @JsonProperty("name")
        String mName = "dataLogs_healthAttributes_excersizeIntensity";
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

        /**
         * Static accessor that returns the raw list, whose elements callers cast one by one.
         */
        static List extractExtendedAttributes(Attribute attribute) {
            return attribute.getExtendedAttributes();
        }
    }
}
