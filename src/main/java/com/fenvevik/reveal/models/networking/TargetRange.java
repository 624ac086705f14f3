/*
 * Holds target-range limits read from JSON, with separate pre-meal and post-meal high and low
 * values plus active, meal-tag and last-update details. Unknown keys are ignored, and any key that
 * is absent leaves its primitive field at 0 or false. Every field has a plain getter and setter,
 * so callers can both read the values and adjust them after parsing.
 */
package com.fenvevik.reveal.models.networking;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public final class TargetRange {
    @JsonProperty("active")
    boolean mIsActive;
    @JsonProperty("lastUpdatedBy")
    String mLastUpdatedBy;
    /**
     * A primitive long, so the JSON value must be numeric. An absent key leaves 0.
     */
    @JsonProperty("lastUpdatedDate")
    long mLastUpdatedDate;
    @JsonProperty("mealTagTargets")
    boolean mMealTagTargets;
    @JsonProperty("postMealHigh")
    float mPostMealHigh;
    @JsonProperty("postMealLow")
    float mPostMealLow;
    @JsonProperty("preMealHigh")
    float mPreMealHigh;
    @JsonProperty("preMealLow")
    float mPreMealLow;

    /**
     * These two carry no JsonProperty annotation and are written here only through setOverallHigh
     * and setOverallLow. Until those are called, both stay 0.
     */
    private float mOverallHigh;
    private float mOverallLow;

    public String getLastUpdatedBy() {
        return mLastUpdatedBy;
    }

    public long getLastUpdatedDate() {
        return mLastUpdatedDate;
    }

    public float getOverallHigh() {
        return mOverallHigh;
    }

    public float getOverallLow() {
        return mOverallLow;
    }

    public float getPostMealHigh() {
        return mPostMealHigh;
    }

    public float getPostMealLow() {
        return mPostMealLow;
    }

    public float getPreMealHigh() {
        return mPreMealHigh;
    }

    public float getPreMealLow() {
        return mPreMealLow;
    }

    public boolean isActive() {
        return mIsActive;
    }

    public boolean isMealTagTargets() {
        return mMealTagTargets;
    }

    public void setActive(boolean active) {
        mIsActive = active;
    }

    public void setLastUpdatedBy(String lastUpdatedBy) {
        mLastUpdatedBy = lastUpdatedBy;
    }

    public void setLastUpdatedDate(long lastUpdatedDate) {
        mLastUpdatedDate = lastUpdatedDate;
    }

    public void setMealTagTargets(boolean mealTagTargets) {
        mMealTagTargets = mealTagTargets;
    }

    public void setOverallHigh(float overallHigh) {
        mOverallHigh = overallHigh;
    }

    public void setOverallLow(float overallLow) {
        mOverallLow = overallLow;
    }

    public void setPostMealHigh(float postMealHigh) {
        mPostMealHigh = postMealHigh;
    }

    public void setPostMealLow(float postMealLow) {
        mPostMealLow = postMealLow;
    }

    public void setPreMealHigh(float preMealHigh) {
        mPreMealHigh = preMealHigh;
    }

    public void setPreMealLow(float preMealLow) {
        mPreMealLow = preMealLow;
    }
}
