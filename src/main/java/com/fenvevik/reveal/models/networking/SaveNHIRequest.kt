package com.fenvevik.reveal.models.networking

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Save NHI api request data class.
 * @see SaveNHIResponse
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class SaveNHIRequest {
    /**
     * Status for the user's NHI.
     */
    @JsonProperty("status")
    var status: String? = null

    /**
     * Place of birth for user.
     */
    @JsonProperty("placeOfBirth")
    var placeOfBirth: String? = null

    /**
     * Other name for user.
     */
    @JsonProperty("otherName")
    var otherName: String? = null

    /**
     * Legal first name for user.
     */
    @JsonProperty("legalFirstName")
    var legalFirstName: String? = null

    /**
     * Last name for user.
     */
    @JsonProperty("birthLastName")
    var birthLastName: String? = null

    /**
     * User's NHI.
     */
    @JsonProperty("nhiId")
    var nhiId: String? = null

    /**
     * User's global id.
     */
    @JsonProperty("globalUsersId")
    var globalUsersId: String? = null

    /**
     * Whether the user's NHI is permanent.
     */
    @get:JsonProperty("isPermanentNhi")
    @set:JsonProperty("isPermanentNhi")
    var isPermanentNhi: Boolean? = null

    /**
     * Whether the NHI flow was initiated.
     */
    @get:JsonProperty("isNhiFlowInitiated")
    @set:JsonProperty("isNhiFlowInitiated")
    var isNhiFlowInitiated: Boolean? = null

    /**
     * Whether the NHI suspension timer is skipped.
     */
    @JsonProperty("skipNHISuspensionTimer")
    var skipNHISuspensionTimer: Boolean? = null

}
