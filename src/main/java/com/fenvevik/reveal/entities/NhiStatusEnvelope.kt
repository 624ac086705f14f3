/*
 * Jackson model of an NHI status reply: the outer envelope carries a private timestamp and path
 * and a nullable nested status body. The body mixes read-only identity strings, which stay empty
 * when their keys are absent, with mutable Boolean popup and flow flags that default to false.
 */
package com.fenvevik.reveal.entities

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
class NhiStatusEnvelope {
    @JsonProperty("timestamp")
    private val timestamp: String = ""

    @JsonProperty("path")
    private val path: String = ""

    @JsonProperty("response")
    var response: NhiStatus? = null

    @JsonIgnoreProperties(ignoreUnknown = true)
    class NhiStatus {
        @JsonProperty("status")
        val status: String = ""

        @JsonProperty("nhiId")
        val nhiId: String = ""

        @JsonProperty("globalUsersId")
        private val globalUsersId: String = ""

        @JsonProperty("showSuspensionWarningPopup")
        var showSuspensionWarningPopup = false

        @JsonProperty("showNotificationPopup")
        var showNotificationPopup = false

        /**
         * The JSON key isPermanentNhi maps to the permanentNhi property.
         */
        @JsonProperty("isPermanentNhi")
        var permanentNhi = false

        /**
         * Nullable, so an absent suspendDate stays null rather than 0.
         */
        @JsonProperty("suspendDate")
        var suspendDate: Long? = null

        @JsonProperty("patientAssociatedWithClinic")
        var patientAssociatedWithClinic = false

        @JsonProperty("showSuspendedPopup")
        var showSuspendedPopup = false

        @JsonProperty("showSkipPopup")
        var showSkipPopup = false

        @JsonProperty("nhiFlowTriggered")
        var nhiFlowTriggered = false

        @JsonProperty("showQualificationPopup")
        var showQualificationPopup = false

        @JsonProperty("legalFirstName")
        val legalFirstName: String = ""

        @JsonProperty("otherName")
        private val otherName: String = ""

        @JsonProperty("birthLastName")
        val birthLastName: String = ""

        @JsonProperty("placeOfBirth")
        val placeOfBirth: String = ""

        @JsonProperty("birthCountry")
        val birthCountry: String = ""

        /**
         * Starts as an empty list, so a reply without birthCity still gives callers a list to
         * iterate.
         */
        @JsonProperty("birthCity")
        val birthCity: List<BirthCity> = ArrayList()

        /**
         * One birth city entry, holding a city name and a department id, both empty when absent.
         */
        @JsonIgnoreProperties(ignoreUnknown = true)
        class BirthCity {
            @JsonProperty("cityName")
            val cityName: String = ""

            @JsonProperty("departmentId")
            val departmentId: String = ""
        }
    }
}
