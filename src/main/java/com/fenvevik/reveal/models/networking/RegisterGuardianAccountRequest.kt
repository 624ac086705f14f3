/*
 * Request body that Jackson serializes when registering an account with a guardian. It carries the
 * user's profile, diagnosis details and credentials, plus a nested Guardian holding the guardian's
 * names. Each field's JSON key comes from its annotation rather than from its m-prefixed property
 * name.
 */
package com.fenvevik.reveal.models.networking

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Register guardian account api request data class.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class RegisterGuardianAccountRequest {

    @JsonProperty("dateOfBirth")
    var mDateOfBirth: String? = null

    @JsonProperty("diabetesDiagnosisMonth")
    var mDiabetesDiagnosisMonth: Int? = null

    @JsonProperty("diabetesDiagnosisYear")
    var mDiabetesDiagnosisYear: Int? = null

    @JsonProperty("diabetesType")
    var mDiabetesType: String? = null

    @JsonProperty("firstName")
    var mFirstName: String? = null

    @JsonProperty("gender")
    var mGender: String? = null

    @JsonProperty("globalUserId")
    var mGlobalUserId: String? = null

    @JsonProperty("guardian")
    var mGuardian: Guardian? = null

    @JsonProperty("lastName")
    var mLastName: String? = null

    @JsonProperty("middleName")
    var mMiddleName: String? = null

    /**
     * Unlike the nullable fields, password and email default to an empty string, so they are
     * always sent as strings and never as null.
     */
    @JsonProperty("password")
    var mPassword: String = ""

    @JsonProperty("email")
    var mEmail: String = ""

    /**
     * Guardian's name.
     */
    class Guardian {

        @JsonProperty("firstName")
        var firstName: String? = null

        @JsonProperty("lastName")
        var lastName: String? = null

    }
}
