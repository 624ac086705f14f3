/*
 * Holds the JSON body for an NHI details update; every field is nullable and Jackson maps each one
 * to the key in its annotation, skipping unknown incoming keys.
 */
package com.fenvevik.reveal.models.networking

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
class UpdateNHIDetailsRequest {
    @JsonProperty("globalUsersId")
    var globalUsersId: String? = null

    @JsonProperty("nhiId")
    var nhiId: String? = null

    @JsonProperty("legalFirstName")
    var legalFirstName: String? = null

    @JsonProperty("otherName")
    var otherName: String? = null

    @JsonProperty("birthLastName")
    var birthLastName: String? = null

    @JsonProperty("placeOfBirth")
    var placeOfBirth: String? = null

    /**
     * Kotlin names this property's accessors isPermanentNhi and setPermanentNhi, which Jackson
     * would read as "permanentNhi"; tagging both getter and setter keeps the key "isPermanentNhi"
     * in both directions, as is also done for isNhiFlowInitiated.
     */
    @get:JsonProperty("isPermanentNhi")
    @set:JsonProperty("isPermanentNhi")
    var isPermanentNhi: Boolean? = null

    @get:JsonProperty("isNhiFlowInitiated")
    @set:JsonProperty("isNhiFlowInitiated")
    var isNhiFlowInitiated: Boolean? = null

    @JsonProperty("startNHISuspensionTimer")
    var startNHISuspensionTimer: Boolean? = null

    @JsonProperty("status")
    var status: String? = null
}
