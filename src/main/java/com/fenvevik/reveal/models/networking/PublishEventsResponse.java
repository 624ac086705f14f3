/*
 * Models the server's reply to a publish-events request. Jackson fills per-item results for the
 * same categories the request sends, plus a profile result and a sync timestamp, and ignores
 * unknown properties. The helper methods scan the result lists and collect the reading ids whose
 * result code is exactly "DUPLICATE". Glucose duplicates are reported apart from food, bolus and
 * health duplicates.
 */
package com.fenvevik.reveal.models.networking;

import androidx.annotation.NonNull;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

@JsonIgnoreProperties( ignoreUnknown = true )
public final class PublishEventsResponse {

    @JsonProperty("bgReadings")
    List<Result> mBloodGlucoseResults;

    @JsonProperty("bolusReadings")
    List<Result> mBolusResults;

    @JsonProperty("foodRecords")
    List<Result> mFoodResults;

    @JsonProperty("healthAttributes")
    List<Result> mHealthResults;

    @JsonProperty("profile")
    Result mProfile;

    /**
     * Primitive long, so it stays 0 if the reply has no "syncTime".
     */
    @JsonProperty("syncTime")
    long mSyncTimeStamp;

    @JsonIgnoreProperties( ignoreUnknown = true )
    public static final class Result {

        @JsonProperty("readingId")
        String mEventId;

        @JsonProperty("resultCode")
        String mResultCode;

        /**
         * Static wrapper that lets callers in this package test a result while isDuplicate stays
         * private.
         */
        static boolean isDuplicateResult( Result result ) {

            return result.isDuplicate();
        }

        private boolean isDuplicate() {

            // Calling equals on the constant makes a null result code count as not duplicate; the
            // match is case-sensitive.
            return "DUPLICATE".equals( mResultCode );
        }

        public String getEventId() {

            return mEventId;
        }

        public String getResultCode() {

            return mResultCode;
        }

    }

    /**
     * Returns a new list, empty when the glucose results are null, empty or have no duplicates.
     */
    @NonNull
    public List<String> getBloodGlucoseDuplicateIds() {

        List<String> duplicateIds = new ArrayList<>();

        if ( mBloodGlucoseResults != null && !mBloodGlucoseResults.isEmpty() ) {
            for ( Result bloodGlucoseResult : mBloodGlucoseResults ) {
                if ( Result.isDuplicateResult( bloodGlucoseResult ) ) {
                    duplicateIds.add( bloodGlucoseResult.getEventId() );
                }
            }
        }

        return duplicateIds;
    }

    /**
     * Food duplicates come first, then bolus, then health. For example, bolus results [a
     * DUPLICATE, b OK] and food results [c DUPLICATE] give [c, a].
     */
    @NonNull
    public List<String> getEventDuplicateIds() {

        List<String> duplicateIds = new ArrayList<>();

        // A null list adds nothing, so a reply that leaves out any category still returns
        // normally.
        if ( mFoodResults != null && !mFoodResults.isEmpty() ) {
            for ( Result foodResult : mFoodResults ) {
                if ( Result.isDuplicateResult( foodResult ) ) {
                    duplicateIds.add( foodResult.getEventId() );
                }
            }
        }

        if ( mBolusResults != null && !mBolusResults.isEmpty() ) {
            for ( Result bolusResult : mBolusResults ) {
                if ( Result.isDuplicateResult( bolusResult ) ) {
                    duplicateIds.add( bolusResult.getEventId() );
                }
            }
        }

        if ( mHealthResults != null && !mHealthResults.isEmpty() ) {
            for ( Result healthResult : mHealthResults ) {
                if ( Result.isDuplicateResult( healthResult ) ) {
                    duplicateIds.add( healthResult.getEventId() );
                }
            }
        }

        return duplicateIds;
    }

    /**
     * May be null when the reply has no "profile".
     */
    public Result getProfile() {
        return mProfile;
    }

    public long getSyncTimeStamp() {

        return mSyncTimeStamp;
    }
}
