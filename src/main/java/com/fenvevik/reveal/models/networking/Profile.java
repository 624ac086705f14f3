/*
 * Maps the server's profile record, which keeps audit ids and timestamps at the top level and the
 * person's details in a nested "user" object. The outer getters flatten that nesting so callers
 * need not touch User directly. Each getter tolerates a missing user: strings come back null,
 * booleans false, and the time offset, diagnosis month and diagnosis year 0. Top-level values such
 * as the id, birth date and timestamps are returned as stored. Unknown keys are ignored at both
 * levels, so extra server fields do not break parsing.
 */
package com.fenvevik.reveal.models.networking;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Profile object for API
 */

@JsonIgnoreProperties(ignoreUnknown = true)
public final class Profile {
    /**
     * Null when the reply has no "user" object; every User-backed getter below checks for that
     * first.
     */
    @JsonProperty("user")
    User mUser;
    /**
     * Filled from the record's "id" key and returned by getUserId.
     */
    @JsonProperty("id")
    String  mUserId;
    @JsonProperty("lastUpdatedBy")
    String mUpdatedByUserId;
    @JsonProperty("createdBy")
    String mCreatedByUserId;
    /**
     * Timestamps are stored as raw longs and are 0 when their key is absent, since primitive
     * fields default to 0.
     */
    @JsonProperty("createdDate")
    long mCreatedDate;
    @JsonProperty("lastUpdatedDate")
    long mLastUpdatedDate;
    @JsonProperty("publishedDate")
    long mPublishedDate;

    /**
     * Kept as the server's string; this class does no date parsing.
     */
    @JsonProperty("birthDate")
    String mBirthDate;

    public String getAddress1() {
        return mUser != null ? mUser.mAddress1 : null;
    }

    public String getAddress2() {
        return mUser != null ? mUser.mAddress2 : null;
    }

    public String getAddress3() {
        return mUser != null ? mUser.mAddress3 : null;
    }

    public String getBirthDate() {
        return mBirthDate;
    }

    public String getCity() {
        return mUser != null ? mUser.mCity : null;
    }

    public String getCountryText() {
        return mUser != null ? mUser.mCountryText : null;
    }

    public String getCreatedByUserId() {
        return mCreatedByUserId;
    }

    public long getCreatedDate() {
        return mCreatedDate;
    }

    /**
     * Both a missing user and a missing month give 0, so a caller cannot tell an unset month from
     * the value 0; getDiabetesDiagnosisYear works the same way.
     */
    public Integer getDiabetesDiagnosisMonth() {
        return (mUser != null && mUser.mDiabetesDiagnosisMonth != null) ? mUser.mDiabetesDiagnosisMonth : 0;
    }

    public Integer getDiabetesDiagnosisYear() {
        return (mUser != null && mUser.mDiabetesDiagnosisYear != null) ? mUser.mDiabetesDiagnosisYear : 0;
    }

    /**
     * False when there is no user, which matches the default of an unset boolean field.
     */
    public boolean getDisplayReviewSettingPopup() {
        return mUser != null && mUser.mDisplayReviewSettingPopup;
    }

    public String getEmailAddress() {
        return mUser != null ? mUser.mEmailAddress : null;
    }

    public String getFirstName() {
        return mUser != null ? mUser.mFirstName : null;
    }

    public String getGender() {
        return mUser != null ? mUser.mGender : null;
    }

    public boolean getGenderConfirmation() {
        return mUser != null  && mUser.mGenderConfirmed;
    }

    public String getLanguage() {
        return mUser != null ? mUser.mLanguage : null;
    }

    /**
     * Returns 0 when there is no user, and also when the key was absent, because the primitive
     * field defaults to 0.
     */
    public long getLastKnownTimeOffset() {
        return mUser != null ? mUser.mLastKnownTimeOffset : 0;
    }

    public String getLastName() {
        return mUser != null ? mUser.mLastName : null;
    }

    public long getLastUpdatedDate() {
        return mLastUpdatedDate;
    }

    public String getLocale() {
        return mUser != null ? mUser.mLocale : null;
    }

    public String getLoginId() {
        return mUser != null ? mUser.mLoginId : null;
    }

    public String getMiddleName() {
        return mUser != null ? mUser.mMiddleName : null;
    }

    public String getPrimaryPhoneNumber() {
        return mUser != null ? mUser.mPrimaryPhoneNumber : null;
    }

    public long getPublishedDate() {
        return mPublishedDate;
    }

    public String getState() {
        return mUser != null ? mUser.mState : null;
    }

    public String getSubRole() {
        return mUser != null ? mUser.mSubRole : null;
    }

    public String getSuffix() {
        return mUser != null ? mUser.mSuffix : null;
    }

    public String getUpdatedByUserId() {
        return mUpdatedByUserId;
    }

    /**
     * Exposes the nested object itself, which may be null, for callers that need it rather than
     * the flattened getters.
     */
    public User getUser() {
        return mUser;
    }

    public String getUserId() {
        return mUserId;
    }

    public String getZipCode() {
        return mUser != null ? mUser.mZipCode : null;
    }

    /**
     * Reads the user's "active" flag, not a profile-level one, and is false without a user.
     */
    public boolean isActive() {
        return mUser != null && mUser.mIsActive;
    }

    public boolean isFirstUseComplete() {
        return mUser != null && mUser.mIsFirstUseComplete;
    }

    /**
     * Holds the nested user block, whose package-private fields are read by the outer getters
     * above.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public final class User {
        @JsonProperty("firstUseComplete")
        boolean mIsFirstUseComplete;
        @JsonProperty("active")
        boolean mIsActive;
        @JsonProperty("emailAddress")
        String  mEmailAddress;
        @JsonProperty("city")
        String  mCity;
        @JsonProperty("address1")
        String  mAddress1;
        @JsonProperty("address2")
        String  mAddress2;
        @JsonProperty("address3")
        String  mAddress3;
        @JsonProperty("state")
        String  mState;
        @JsonProperty("middleName")
        String  mMiddleName;
        @JsonProperty("genderConfirmed")
        boolean mGenderConfirmed;
        @JsonProperty("primaryPhoneNumber")
        String  mPrimaryPhoneNumber;
        @JsonProperty("firstName")
        String  mFirstName;
        @JsonProperty("suffix")
        String  mSuffix;
        /**
         * Integer rather than int, so an absent value stays null and the outer getter can
         * substitute 0; the diagnosis month works the same way.
         */
        @JsonProperty("diabetesDiagnosisYear")
        Integer mDiabetesDiagnosisYear;
        @JsonProperty("locale")
        String  mLocale;
        @JsonProperty("countryText")
        String  mCountryText;
        @JsonProperty("displayReviewSettingPopup")
        boolean mDisplayReviewSettingPopup;
        @JsonProperty("gender")
        String  mGender;
        @JsonProperty("zipCode")
        String  mZipCode;
        @JsonProperty("diabetesDiagnosisMonth")
        Integer mDiabetesDiagnosisMonth;
        @JsonProperty("lastName")
        String  mLastName;
        @JsonProperty("loginId")
        String  mLoginId;
        @JsonProperty("subRole")
        String  mSubRole;
        @JsonProperty("lastKnownTimeOffset")
        long mLastKnownTimeOffset;
        @JsonProperty("language")
        String  mLanguage;

    }
}
