/*
 * Diabetes type record with a confirmation flag, a last update time and an optional diagnosis
 * month and year. It is built either by Jackson through the empty constructor or directly through
 * the full one.
 */
package com.fenvevik.reveal.models.networking;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public final class DiabetesType {

    @JsonProperty("lastUpdatedDate")
    long mLastUpdatedDate;

    @JsonProperty("diabetesType")
    String mDiabetesType;

    @JsonProperty("diabetesTypeConfirmed")
    boolean mDiabetesTypeConfirmed;

    /**
     * Boxed, so a missing month or year stays null rather than becoming 0.
     */
    @JsonProperty("diabetesDiagnosisMonth")
    Integer mDiabetesDiagnosisMonth;

    @JsonProperty("diabetesDiagnosisYear")
    Integer mDiabetesDiagnosisYear;

    /**
     * Jackson uses this constructor to create instances before filling the fields.
     */
    public DiabetesType() {
    }

    public String getDiabetesType() {
        return mDiabetesType;
    }

    public boolean getDiabetesTypeConfirmed() {
        return mDiabetesTypeConfirmed;
    }

    /**
     * Only the type and confirmed flag have getters; the other values are set here so they are
     * serialized.
     */
    public DiabetesType(String diabetesType, boolean diabetesTypeConfirmed, long lastUpdatedDate, Integer diabetesDiagnosisMonth, Integer diabetesDiagnosisYear) {
        this.mDiabetesType = diabetesType;
        this.mDiabetesTypeConfirmed = diabetesTypeConfirmed;
        this.mLastUpdatedDate = lastUpdatedDate;
        this.mDiabetesDiagnosisMonth = diabetesDiagnosisMonth;
        this.mDiabetesDiagnosisYear = diabetesDiagnosisYear;
    }
}
