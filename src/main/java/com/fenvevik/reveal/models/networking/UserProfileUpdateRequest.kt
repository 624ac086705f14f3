/*
 * Builds the JSON body for a user profile update. Callers get a Builder from builder(), chain
 * setters that only store values in the builder's private fields, then call build(), which passes
 * every stored value to the private constructor in one step. Because null properties are left out
 * when serialized, only fields set to a non-null value reach the JSON, so one request type serves
 * updates of any subset of the profile.
 */
package com.fenvevik.reveal.models.networking

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
class UserProfileUpdateRequest private constructor(
    @JsonProperty("email") var email: String?,
    @JsonProperty("password") var password: String?,
    @JsonProperty("dateOfBirth") var dateOfBirth: String?,
    @JsonProperty("firstName") var firstName: String?,
    @JsonProperty("lastName") var lastName: String?,
    @JsonProperty("suffix") var suffix: String?,
    @JsonProperty("middleName") var middleName: String?,
    @JsonProperty("address1") var address1: String?,
    @JsonProperty("address2") var address2: String?,
    @JsonProperty("address3") var address3: String?,
    @JsonProperty("city") var city: String?,
    @JsonProperty("state") var state: String?,
    @JsonProperty("zipCode") var zipCode: String?,
    @JsonProperty("primaryPhoneNumber") var primaryPhoneNumber: String?,
    @JsonProperty("diabetesDiagnosisYear") var diabetesDiagnosisYear: Int?,
    @JsonProperty("diabetesDiagnosisMonth") var diabetesDiagnosisMonth: Int?,
    @JsonProperty("reviewSettingPopupDisplayed") var reviewSettingPopupDisplayed: Boolean?,
    @JsonProperty("diabetesType") var diabetesType: String?
) {
    /**
     * Holds values until build(); each field starts null, so anything never set is omitted from
     * the request.
     */
    class Builder {
        private var email: String? = null
        private var password: String? = null
        private var dateOfBirth: String? = null
        private var firstName: String? = null
        private var lastName: String? = null
        private var suffix: String? = null
        private var middleName: String? = null
        private var address1: String? = null
        private var address2: String? = null
        private var address3: String? = null
        private var city: String? = null
        private var state: String? = null
        private var zipCode: String? = null
        private var primaryPhoneNumber: String? = null
        private var diabetesDiagnosisYear: Int? = null
        private var diabetesDiagnosisMonth: Int? = null
        private var reviewSettingPopupDisplayed: Boolean? = null
        private var diabetesType: String? = null

        /**
         * Like every setter here, stores its argument and returns the same builder for chaining;
         * passing null clears an earlier value so the key is dropped again.
         */
        fun setEmail(mEmail: String?): Builder {
            email = mEmail
            return this
        }

        fun setPassword(mPassword: String?): Builder {
            password = mPassword
            return this
        }

        fun setDateOfBirth(mDateOfBirth: String?): Builder {
            dateOfBirth = mDateOfBirth
            return this
        }

        fun setFirstName(mFirstName: String?): Builder {
            firstName = mFirstName
            return this
        }

        fun setLastName(mLastName: String?): Builder {
            lastName = mLastName
            return this
        }

        fun setSuffix(mSuffix: String?): Builder {
            suffix = mSuffix
            return this
        }

        fun setMiddleName(mMiddleName: String?): Builder {
            middleName = mMiddleName
            return this
        }

        fun setAddress1(mAddress1: String?): Builder {
            address1 = mAddress1
            return this
        }

        fun setAddress2(mAddress2: String?): Builder {
            address2 = mAddress2
            return this
        }

        fun setAddress3(mAddress3: String?): Builder {
            address3 = mAddress3
            return this
        }

        fun setCity(mCity: String?): Builder {
            city = mCity
            return this
        }

        fun setState(mState: String?): Builder {
            state = mState
            return this
        }

        fun setZipCode(mZipCode: String?): Builder {
            zipCode = mZipCode
            return this
        }

        fun setPrimaryPhoneNumber(mPrimaryPhoneNumber: String?): Builder {
            primaryPhoneNumber = mPrimaryPhoneNumber
            return this
        }

        /**
         * No range check is made, so any year or month number, including 0 or negatives, is sent
         * as given.
         */
        fun setDiabetesDiagnosisYear(diagnosisYear: Int?): Builder {
            diabetesDiagnosisYear = diagnosisYear
            return this
        }

        fun setDiabetesDiagnosisMonth(diagnosisMonth: Int?): Builder {
            diabetesDiagnosisMonth = diagnosisMonth
            return this
        }

        /**
         * Takes a non-null Boolean, so this setter cannot put the field back to null; once called,
         * the key is always sent, with false as well as true.
         */
        fun setReviewSettingPopupDisplayed(mReviewSettingPopupDisplayed: Boolean): Builder {
            reviewSettingPopupDisplayed = mReviewSettingPopupDisplayed
            return this
        }

        /**
         * Also takes a non-null value, so a caller cannot clear diabetesType through this setter
         * once it is set.
         */
        fun setDiabetesType(mDiabetesType: String): Builder {
            diabetesType = mDiabetesType
            return this
        }

        /**
         * Creates a new instance from the builder's current values on each call; the builder can
         * keep being changed and built again, and later setter calls do not alter requests already
         * built.
         */
        fun build(): UserProfileUpdateRequest {
            return UserProfileUpdateRequest(
                email = email,
                password = password,
                dateOfBirth = dateOfBirth,
                firstName = firstName,
                lastName = lastName,
                suffix = suffix,
                middleName = middleName,
                address1 = address1,
                address2 = address2,
                address3 = address3,
                city = city,
                state = state,
                zipCode = zipCode,
                primaryPhoneNumber = primaryPhoneNumber,
                diabetesDiagnosisYear = diabetesDiagnosisYear,
                diabetesDiagnosisMonth = diabetesDiagnosisMonth,
                reviewSettingPopupDisplayed = reviewSettingPopupDisplayed,
                diabetesType = diabetesType
            )
        }
    }

    companion object {
        @JvmStatic
        fun builder() = Builder()
    }
}
