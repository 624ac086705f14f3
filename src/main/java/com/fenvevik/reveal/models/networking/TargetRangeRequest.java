/*
 * Builds the JSON body that saves a glucose range as targets. The active and mealTagTargets flags
 * are sent as the strings "true" or "false", not as JSON booleans.
 */
package com.fenvevik.reveal.models.networking;

import androidx.annotation.NonNull;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fenvevik.reveal.entities.GlucoseRange;

import java.util.Calendar;

public final class TargetRangeRequest {
   @JsonProperty("active")
   String mIsActive;
   @JsonProperty("lastUpdatedDate")
   long mLastUpdatedDate;
   @JsonProperty("lastUpdatedBy")
   String mLastUpdatedBy;
   @JsonProperty("mealTagTargets")
   String mMealTagTargets;
   @JsonProperty("postMealHigh")
   float mPostMealHigh;
   @JsonProperty("postMealLow")
   float mPostMealLow;
   @JsonProperty("preMealHigh")
   float mPreMealHigh;
   @JsonProperty("preMealLow")
   float mPreMealLow;

   public static TargetRangeRequest fromRange(@NonNull GlucoseRange range, boolean mealTags) {
      TargetRangeRequest trr = new TargetRangeRequest();

      trr.mIsActive = "true";
      trr.mMealTagTargets = mealTags ? "true" : "false";
      // Timestamped in epoch milliseconds at the moment the request is built.
      trr.mLastUpdatedDate = Calendar.getInstance().getTimeInMillis();
      // With meal tags off, both pre-meal and post-meal values use the single overall limits. For
      // example, a range of 70 to 180 sends 70 for both lows and 180 for both highs.
      trr.mPreMealLow = mealTags ? range.getRangeLowBeforeMeal() : range.getRangeLow();
      trr.mPostMealLow = mealTags ? range.getRangeLowAfterMeal() : range.getRangeLow();
      trr.mPreMealHigh = mealTags ? range.getRangeHighBeforeMeal() : range.getRangeHigh();
      trr.mPostMealHigh = mealTags ? range.getRangeHighAfterMeal() : range.getRangeHigh();
      trr.mLastUpdatedBy = "0";

      return trr;
   }
}
