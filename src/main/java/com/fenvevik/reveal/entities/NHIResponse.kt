/*
 * Jackson model of an NHI lookup result that is also Parcelable, so it can travel in a Bundle or
 * Intent. Jackson fills every field, including the private ones. The Parcel constructor and
 * writeToParcel copy all ten fields in one fixed order, so private values survive a round trip
 * too.
 */
package com.fenvevik.reveal.entities

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
class NHIResponse() : Parcelable {
    @JsonProperty("birthFirstName")
    var birthFirstName: String? = ""

    @JsonProperty("birthDate")
    private var birthDate: String? = ""

    @JsonProperty("birthLastName")
    var birthLastName: String? = ""

    @JsonProperty("gender")
    private var gender: String? = ""

    @JsonProperty("nhiNumber")
    var nhiNumber: String? = ""

    @JsonProperty("match")
    var match: String? = ""

    @JsonProperty("middleName")
    var middleName: String? = ""

    @JsonProperty("isTemporaryNumber")
    var temporaryNumber: Boolean? = false

    @JsonProperty("patientGuid")
    private var patientGuid: String? = ""

    @JsonProperty("placeOfBirth")
    var placeOfBirth: String? = ""

    /**
     * Reads fields in exactly the order writeToParcel writes them, birthDate first and
     * placeOfBirth last; adding or moving a field in only one of the two methods shifts every
     * later read.
     */
    constructor(parcel: Parcel) : this() {
        birthDate = parcel.readString()
        birthFirstName = parcel.readString()
        birthLastName = parcel.readString()
        gender = parcel.readString()
        // writeValue and readValue keep a null flag as null; the as? cast also yields null if the
        // stored value is not a Boolean.
        temporaryNumber = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
        match = parcel.readString()
        middleName = parcel.readString()
        nhiNumber = parcel.readString()
        patientGuid = parcel.readString()
        placeOfBirth = parcel.readString()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(birthDate)
        parcel.writeString(birthFirstName)
        parcel.writeString(birthLastName)
        parcel.writeString(gender)
        parcel.writeValue(temporaryNumber)
        parcel.writeString(match)
        parcel.writeString(middleName)
        parcel.writeString(nhiNumber)
        parcel.writeString(patientGuid)
        parcel.writeString(placeOfBirth)
    }

    companion object {

        @JvmField
        val CREATOR: NhiResponseCreator = NhiResponseCreator()
    }

    class NhiResponseCreator : Parcelable.Creator<NHIResponse> {
        override fun createFromParcel(parcel: Parcel): NHIResponse {
            return NHIResponse(parcel)
        }

        override fun newArray(size: Int): Array<NHIResponse?> {
            return arrayOfNulls(size)
        }
    }
}
