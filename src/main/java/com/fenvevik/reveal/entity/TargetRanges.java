/*
 * Holds a set of target ranges: the four pre-meal and post-meal bounds, the active and meal-tag
 * flags and the update metadata are mapped by Gson through the SerializedName keys, while the
 * overall high and low bounds are set only through setters. toJson builds the outgoing JSONObject
 * and decides there whether the meal-specific bounds or the overall pair are sent. The class is
 * also Serializable, so serialVersionUID must stay fixed for stored or passed instances to keep
 * reading back.
 */
package com.fenvevik.reveal.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class TargetRanges implements Serializable {

    private static final long serialVersionUID = 1L;

    @SerializedName("postMealHigh")
    private float mPostMealHigh;

    @SerializedName("postMealLow")
    private float mPostMealLow;

    @SerializedName("preMealHigh")
    private float mPreMealHigh;

    @SerializedName("preMealLow")
    private float mPreMealLow;

    @SerializedName("active")
    private boolean isActive;

    @SerializedName("lastUpdatedBy")
    private String mUpdatedBy;

    @SerializedName("mealTagTargets")
    private boolean hasMealTagTargets;

    @SerializedName("lastUpdatedDate")
    private long mUpdatedDate;

    /**
     * Unlike the fields above, the two overall bounds carry no SerializedName and have no getters;
     * they are read only by the branch test and else branch in toJson.
     */
    private float mOverallHigh;

    private float mOverallLow;

    /**
     * @return the active
     */
    public boolean isActive() {
        return isActive;
    }

    /**
     * @param active
     *            the active to set
     */
    public void setActive(final boolean active) {
        isActive = active;
    }

    /**
     * @param overallHigh
     *            the new overall high value.
     */
    public void setOverallHigh(final float overallHigh) {
        mOverallHigh = overallHigh;
    }

    /**
     * @param overallLow
     *            the new overall low value.
     */
    public void setOverallLow(final float overallLow) {
        mOverallLow = overallLow;
    }

    /**
     * @param mealTagTargets
     *            whether there are separate target ranges for meal tags.
     */
    public void setMealTagTargets(final boolean mealTagTargets) {
        hasMealTagTargets = mealTagTargets;
    }

    /**
     * @param updatedBy
     *            the userid who last updated the target range
     */
    public void setUpdatedBy(final String updatedBy) {
        mUpdatedBy = updatedBy;
    }

    /**
     * @param updatedDate
     *            when the targets were last updated
     */
    public void setUpdatedDate(final long updatedDate) {
        mUpdatedDate = updatedDate;
    }

    /**
     * @return the postMealHigh
     */
    public float getPostMealHigh() {
        return mPostMealHigh;
    }

    public void setPostMealHigh(float postMealHigh) {
        mPostMealHigh = postMealHigh;
    }

    public float getPostMealLow() {
        return mPostMealLow;
    }

    public void setPostMealLow(float postMealLow) {
        mPostMealLow = postMealLow;
    }

    /**
     * @return the preMealHigh
     */
    public float getPreMealHigh() {
        return mPreMealHigh;
    }

    public void setPreMealHigh(float preMealHigh) {
        mPreMealHigh = preMealHigh;
    }

    public float getPreMealLow() {
        return mPreMealLow;
    }

    public void setPreMealLow(float preMealLow) {
        mPreMealLow = preMealLow;
    }

    public JSONObject toJson() {
        JSONObject jsonTargetRanges = new JSONObject();
        try {
            // Float equality is exact, so a value like 180 versus 179.99 counts as changed.
            // Example: overall 70..180 with preMealLow 70 and postMealHigh 180 sends the four meal
            // values as stored; if overallHigh is 180 but postMealHigh is 160, the else branch
            // sends 180 for both highs and 70 for both lows.
            if (mOverallHigh == mPostMealHigh && mOverallLow == mPreMealLow) {
                jsonTargetRanges.put("postMealHigh", mPostMealHigh);
                jsonTargetRanges.put("postMealLow", mPostMealLow);
                jsonTargetRanges.put("preMealHigh", mPreMealHigh);
                jsonTargetRanges.put("preMealLow", mPreMealLow);
            } else {
                jsonTargetRanges.put("postMealHigh", mOverallHigh);
                jsonTargetRanges.put("postMealLow", mOverallLow);
                jsonTargetRanges.put("preMealHigh", mOverallHigh);
                jsonTargetRanges.put("preMealLow", mOverallLow);
            }

            // These keys match the SerializedName names, so the output uses the same field names
            // that Gson reads in.
            jsonTargetRanges.put("active", isActive);
            jsonTargetRanges.put("lastUpdatedBy", mUpdatedBy);
            jsonTargetRanges.put("mealTagTargets", hasMealTagTargets);
            jsonTargetRanges.put("lastUpdatedDate", mUpdatedDate);
        } catch (JSONException e) {
            // On a JSONException the trace is printed and the partly filled object is still
            // returned, so a caller can receive JSON that lacks the keys after the failing put.
            e.printStackTrace();
        }
        return jsonTargetRanges;
    }
}
