/*
 * Unwraps the server's events reply, whose payload sits under a single "result" object, into
 * app-side lists and single values. Jackson fills the private Result holder, ignoring unknown keys
 * at both levels, and each public getter reads one of its lists. Food, bolus and health-attribute
 * readings are merged into one GlucoseEntry list, and glucose readings are converted into a
 * separate list. Single-valued items (opt-in, profile, diabetes type, target range) take the first
 * list element and return null when the list is absent or empty, while the configs, goals and
 * therapies getters pass a missing list through as null.
 */
package com.fenvevik.reveal.models.networking;

import app.content.InsulinType;

import androidx.annotation.NonNull;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fenvevik.reveal.entities.BolusSettings;
import com.fenvevik.reveal.entities.GlucoseEntry;

import java.util.ArrayList;
import java.util.List;

/**
 * Response object for events from server
 */

@JsonIgnoreProperties(ignoreUnknown = true)
public final class GetEventsResponse {
    /**
     * Holds the whole decoded payload; every getter below dereferences it, so the reply has to
     * carry a "result" object before any getter is called.
     */
    @JsonProperty("result")
    Result mResult;

    /**
     * Unlike the other list getters, this one does not return null: a missing
     * "bolusCalculatorSetting" array yields a new empty list.
     */
    @NonNull
    public List<BolusSettings> getHCPHcpConfigurations() {
        if(mResult.getHCPConfigurations() != null) {
            return mResult.getHCPConfigurations();
        } else {
            return new ArrayList<>();
        }
    }

    /**
     * Converts each glucose reading with its own toEvent and keeps the server's order; the cast is
     * needed because bgReadingsOf returns a raw List.
     */
    @NonNull
    public List<GlucoseEntry> getBloodGlucoseReadings() {
        List<GlucoseEntry> events = new ArrayList<>();
        for(BGReading reading : (List<BGReading>) Result.bgReadingsOf(mResult)) {
            events.add(reading.toEvent());
        }

        return events;
    }

    /**
     * Builds one list in a fixed order: all food readings, then bolus readings, then
     * health-attribute readings, with each group skipped when its array is absent. Bolus readings
     * are filtered after conversion, and health-attribute readings are filtered before it.
     */
    @NonNull
    public List<GlucoseEntry> getEvents() {
        List<GlucoseEntry> events = new ArrayList<>();
        if(Result.carbReadingsOf(mResult) != null) {
            for(CarbReading reading : (List<CarbReading>) Result.carbReadingsOf(mResult)) {
                events.add(reading.toEvent());
            }
        }

        if(Result.insulinReadingsOf(mResult) != null) {
            for(InsulinReading reading : (List<InsulinReading>) Result.insulinReadingsOf(mResult)) {
                GlucoseEntry entry = reading.toEvent();
                // InsulinReading.toEvent sets the activity type from injectedInsulinType and falls
                // back to NONE when that value is missing or is not one of the five known codes.
                // Such entries are dropped here, so a bolus with no recognised insulin type does
                // not reach the list.
                if(entry.getActivityType() != InsulinType.NONE.getCode()) {
                    events.add(entry);
                }
            }
        }
        if(Result.activityReadingsOf(mResult) != null) {
            for(ActivityReading reading : (List<ActivityReading>) Result.activityReadingsOf(mResult)) {
                // Only exercise, steps and A1C readings pass; any other health attribute is
                // skipped without being converted.
                if(eventShouldBeAdded(reading)) {
                    events.add(reading.toEvent());
                }
            }
        }

        return events;
    }

    /**
     * Only the first opt-in record is used, and the result is null when the array is missing or
     * empty, so callers must check it.
     */
    public UserOptIn getUserOptIn() {
        if(mResult.getUserOptIn() != null && !mResult.getUserOptIn().isEmpty()) {
            return mResult.getUserOptIn().get(0);
        } else {
            return null;
        }
    }

    public Profile getProfile() {
        if(mResult.getProfiles() != null && !mResult.getProfiles().isEmpty()) {
            return mResult.getProfiles().get(0);
        } else {
            return null;
        }
    }

    public DiabetesType getDiabetesType() {
        if(mResult.getDiabetesType() != null  && !mResult.getDiabetesType().isEmpty()) {
            return mResult.getDiabetesType().get(0);
        } else {
            return null;
        }
    }

    /**
     * Returns null rather than an empty list when the "config" key is missing; getGoals and
     * getTherapies follow the same rule.
     */
    public List<ConfigResponse> getConfigs() {
        if(mResult.getConfigs() != null) {
            return mResult.getConfigs();
        } else {
            return null;
        }
    }

    public List<GoalsResponse> getGoals() {
        if(mResult.getGoals() != null) {
            return mResult.getGoals();
        } else {
            return null;
        }
    }

    public List<DiabetesTherapy> getTherapies() {
        if(mResult.getTherapies() != null) {
            return mResult.getTherapies();
        } else {
            return null;
        }
    }

    /**
     * Returns the first entry of "targetRanges", cast because targetRangesOf returns a raw List,
     * or null when the array is absent or empty.
     */
    public TargetRange getTargetRange() {
        if(Result.targetRangesOf(mResult) != null && !Result.targetRangesOf(mResult).isEmpty()) {
            return (TargetRange) Result.targetRangesOf(mResult).get(0);
        } else {
            return null;
        }
    }

    private boolean eventShouldBeAdded(ActivityReading reading) {
        return reading.isExercise() || reading.isSteps() || reading.isA1C();
    }

    /**
     * Mirrors the "result" JSON object with one list field per key; Jackson sets the fields
     * through their annotations.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    private static final class Result {
        @JsonProperty("healthAttributeReadings")
        List<ActivityReading> mActivityReadings;
        @JsonProperty("bgReadings")
        List<BGReading> mBGReadings;
        @JsonProperty("optIn")
        List<UserOptIn> mOptIn;
        @JsonProperty("foodReadings")
        List<CarbReading> mCarbReadings;
        @JsonProperty("bolusReadings")
        List<InsulinReading> mInsulinReadings;
        @JsonProperty("profiles")
        List<Profile> mProfiles;
        @JsonProperty("diabetesType")
        List<DiabetesType> mDiabetesType;
        @JsonProperty("config")
        List<ConfigResponse> mConfigs;
        @JsonProperty("goals")
        List<GoalsResponse> mGoals;
        @JsonProperty("bolusCalculatorSetting")
        List<BolusSettings> mHCPConfigurations;
        @JsonProperty("therapies")
        List<DiabetesTherapy> mTherapies;

        @JsonProperty("targetRanges")
        List<TargetRange> mTargetRanges;

        private List<TargetRange> getTargetRanges() {
            return mTargetRanges;
        }

        private List<ActivityReading> getActivityReadings() {
            return mActivityReadings;
        }

        private List<BGReading> getBGReadings() {
            return mBGReadings;
        }

        public List<GoalsResponse> getGoals() {
            return mGoals;
        }

        private List<CarbReading> getCarbReadings() {
            return mCarbReadings;
        }

        private List<InsulinReading> getInsulinReadings() {
            return mInsulinReadings;
        }

        public List<BolusSettings> getHCPConfigurations() {
            return mHCPConfigurations;
        }

        public List<Profile> getProfiles() {
            return mProfiles;
        }
        public List<DiabetesType> getDiabetesType() {
            return mDiabetesType;
        }

        public List<UserOptIn> getUserOptIn() { return mOptIn; }

        public List<ConfigResponse> getConfigs() {
            return mConfigs;
        }

        public List<DiabetesTherapy> getTherapies(){
            return mTherapies;
        }

        /**
         * These raw-typed static accessors let the outer class reach the private getters; callers
         * cast the returned List to its element type.
         */
        static List carbReadingsOf(Result result) {
            return result.getCarbReadings();
        }

        static List insulinReadingsOf(Result result) {
            return result.getInsulinReadings();
        }

        static List activityReadingsOf(Result result) {
            return result.getActivityReadings();
        }

        static List bgReadingsOf(Result result) {
            return result.getBGReadings();
        }

        static List targetRangesOf(Result result) {
            return result.getTargetRanges();
        }
    }
}
