/*
 * Carries the JSON body for a profile update: contact, name and address fields plus a date of
 * birth, all plain strings. The constructor is private, so instances come only from builder()
 * followed by setters and then build(). Any field not set stays null in the request. Unlike
 * UpdateUserRequest, this class has no JsonInclude annotation of its own, so how nulls are written
 * depends on the mapper's settings.
 */
package com.fenvevik.reveal.models.networking;

import com.fasterxml.jackson.annotation.JsonProperty;

public final class UpdateUserProfileRequest {
    @JsonProperty("emailAddress")
    String mEmail;
    @JsonProperty("dateOfBirth")
    String mDateOfBirth;
    @JsonProperty("firstName")
    String mFirstName;
    @JsonProperty("lastName")
    String mLastName;
    @JsonProperty("middleName")
    String mMiddleName;
    @JsonProperty("suffix")
    String mSuffix;
    @JsonProperty("address1")
    String mAddress1;
    @JsonProperty("address2")
    String mAddress2;
    @JsonProperty("address3")
    String mAddress3;
    @JsonProperty("city")
    String mCity;
    @JsonProperty("state")
    String mState;
    @JsonProperty("zipCode")
    String mZipCode;
    @JsonProperty("primaryPhoneNumber")
    String mPrimaryPhoneNumber;

    public static UpdateUserProfileRequest.Builder builder() {
        return new UpdateUserProfileRequest.Builder();
    }

    /**
     * The parameter order puts suffix before middleName, and build passes mSuffix then mMiddleName
     * to match. Reordering either side without the other would swap those two values, because both
     * are strings and still compile.
     */
    private UpdateUserProfileRequest(String email, String dateOfBirth, String firstName, String lastName, String suffix, String middleName, String address1, String address2, String address3, String city, String state, String zipCode, String primaryPhoneNumber) {
        this.mEmail = email;
        this.mDateOfBirth = dateOfBirth;
        this.mFirstName = firstName;
        this.mLastName = lastName;
        this.mMiddleName = middleName;
        this.mSuffix = suffix;
        this.mAddress1 = address1;
        this.mAddress2 = address2;
        this.mAddress3 = address3;
        this.mCity = city;
        this.mState = state;
        this.mZipCode = zipCode;
        this.mPrimaryPhoneNumber = primaryPhoneNumber;
    }

    /**
     * Every field starts null, and each setter returns this so calls can be chained. Calling a
     * setter twice keeps the last value, and passing null clears a field.
     */
    public final static class Builder {
        private String mEmail = null;
        private String mDateOfBirth = null;
        private String mFirstName = null;
        private String mLastName = null;
        private String mMiddleName = null;
        private String mSuffix = null;
        private String mAddress1 = null;
        private String mAddress2 = null;
        private String mAddress3 = null;
        private String mCity = null;
        private String mState = null;
        private String mZipCode = null;
        private String mPrimaryPhoneNumber = null;

        /**
         * Each call creates a new request from the current builder values. Later setter calls do
         * not affect requests already built, so one builder can produce several requests.
         */
        public UpdateUserProfileRequest build() {
            return new UpdateUserProfileRequest(mEmail,mDateOfBirth,mFirstName,mLastName,mSuffix,mMiddleName,mAddress1,mAddress2,mAddress3,mCity,mState,mZipCode,mPrimaryPhoneNumber);
        }

        public Builder setAddress1(String address1) {
            mAddress1 = address1;
            return this;
        }

        public Builder setAddress2(String address2) {
            mAddress2 = address2;
            return this;
        }

        public Builder setAddress3(String address3) {
            mAddress3 = address3;
            return this;
        }

        public Builder setCity(String city) {
            mCity = city;
            return this;
        }

        /**
         * The date of birth is taken as a string with no format check. It is sent exactly as
         * given.
         */
        public Builder setDateOfBirth(String dateOfBirth) {
            mDateOfBirth = dateOfBirth;
            return this;
        }

        /**
         * The email is stored here as mEmail but is written under the emailAddress key.
         */
        public Builder setEmail(String email) {
            mEmail = email;
            return this;
        }

        public Builder setFirstName(String firstName) {
            mFirstName = firstName;
            return this;
        }

        public Builder setLastName(String lastName) {
            mLastName = lastName;
            return this;
        }

        public Builder setMiddleName(String middleName) {
            mMiddleName = middleName;
            return this;
        }

        public Builder setPrimaryPhoneNumber(String primaryPhoneNumber) {
            mPrimaryPhoneNumber = primaryPhoneNumber;
            return this;
        }

        public Builder setState(String state) {
            mState = state;
            return this;
        }

        public Builder setSuffix(String suffix) {
            mSuffix = suffix;
            return this;
        }

        public Builder setZipCode(String zipCode) {
            mZipCode = zipCode;
            return this;
        }
    }
}
