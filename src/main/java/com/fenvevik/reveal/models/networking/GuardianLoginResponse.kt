/*
 * Models a login reply made of a status code, an error text and an optional nested profile block,
 * ignoring unknown keys at both levels. userLegacyInformation turns the nested block into a
 * UserProfileData and leaves all checks of status and error to the caller.
 */
package com.fenvevik.reveal.models.networking

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.fenvevik.reveal.utils.UserProfileData

@JsonIgnoreProperties(ignoreUnknown = true)
class GuardianLoginResponse {

    @JsonProperty("response")
    var response: Response? = null

    @JsonProperty("status")
    var status: Int = 0

    @JsonProperty("error")
    var error: String? = null

    /**
     * Builds a profile only when the response block is present and returns null otherwise. It
     * never looks at status or error, so a reply that carries both an error and a response still
     * yields a profile.
     */
    fun userLegacyInformation(): UserProfileData? {
        response?.let {
            return UserProfileData(it)
        }
        return null
    }
    /**
     * Holds the profile fields as the server sends them. Strings and the Int? diagnosis fields
     * stay null when absent, while every Boolean flag defaults to false, so a missing flag reads
     * the same as an explicit false.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    class Response {
        @JsonProperty("clinicCode")
        var clinicCode: String? = null

        @JsonProperty("dateOfBirth")
        var dateOfBirth: String? = null

        @JsonProperty("gender")
        var gender: String? = null

        @JsonProperty("lastName")
        var lastName: String? = null

        @JsonProperty("firstName")
        var firstName: String? = null

        @JsonProperty("email")
        var email: String? = null

        @JsonProperty("countryCode")
        var countryCode: String? = null

        @JsonProperty("diabetesDiagnosisYear")
        var diabetesDiagnosisYear: Int? = null

        @JsonProperty("diabetesDiagnosisMonth")
        var diabetesDiagnosisMonth: Int? = null

        @JsonProperty("diabetesType")
        var diabetesType: String? = null

        @JsonProperty("token")
        var token: String? = null

        @JsonProperty("guid")
        var guid: String? = null

        @JsonProperty("analyticsEnabled")
        var analyticsEnabled: Boolean = false

        @JsonProperty("reflectUser")
        var reflectUser: Boolean = false

        @JsonProperty("consentRequired")
        var consentRequired: Boolean = false

        @JsonProperty("loginId")
        var loginId: String? = null

        @JsonProperty("countryLocale")
        var countryLocale: String? = null

        @JsonProperty("languageIso")
        var languageIso: String? = null

        @JsonProperty("isGuardianAssociated")
        var isGuardianAssociated: Boolean = false
    }
}
