/*
 * Models the log-in reply that Jackson fills from JSON: an id plus a nested Result holding the
 * account's details and token. Both classes also implement Parcelable so the reply can be passed
 * between Android components. Each class writes its fields in a fixed order, and its Parcel
 * constructor reads them back in that same order. userLegacyInformation wraps the Result in a
 * UserProfileData, or returns null when the reply carried no result.
 */
package com.fenvevik.reveal.models.networking

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.fenvevik.reveal.utils.UserProfileData

/**
 * Log in api response data class.
 */
class LogInResponse() : Parcelable {

    /**
     * Response id.
     */
    @JsonProperty("id")
    var id: Long = 0

    /**
     * Object containing all the data relative to the user that's trying to log in.
     */
    @JsonProperty("result")
    var result: Result? = null

    /**
     * Reads in exactly the order writeToParcel wrote. A null result was written as a null marker,
     * so readParcelable returns null again. Result's own class loader is passed so the nested type
     * can be found when unparceling.
     */
    constructor(parcel: Parcel) : this() {
        id = parcel.readLong()
        result = parcel.readParcelable(Result::class.java.classLoader)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeParcelable(result, flags)
    }

    /**
     * Returns 0 because neither class holds file descriptors.
     */
    override fun describeContents(): Int = 0

    /**
     * Android looks up a static CREATOR on every Parcelable, and naming the companion CREATOR
     * supplies it.
     */
    companion object CREATOR : Parcelable.Creator<LogInResponse> {
        override fun createFromParcel(parcel: Parcel): LogInResponse = LogInResponse(parcel)

        override fun newArray(size: Int): Array<LogInResponse?> = arrayOfNulls(size)
    }

    /**
     * Result class containing user's informations.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    class Result() : Parcelable {

        /**
         * The JSON key and the property name differ, so this annotation is what binds them. A
         * reply without the key leaves the default false.
         */
        @JsonProperty("consentRequired")
        var isConsentRequired: Boolean = false

        @JsonProperty("email")
        var email: String? = null

        @JsonProperty("token")
        var token: String? = null

        @JsonProperty("country")
        var country: String? = null

        @JsonProperty("dateOfBirth")
        var dateOfBirth: String? = null

        @JsonProperty("loginname")
        var loginName: String? = null

        /**
         * The "isRevealUser" key is held as text, not as a Boolean, unlike isReflectUser below.
         */
        @JsonProperty("isRevealUser")
        var revealUserStatus: String? = null

        /**
         * Defaults to true, so a reply that omits this key leaves analytics on.
         */
        @JsonProperty("analyticsEnabled")
        var analyticsEnabled: Boolean = true

        @JsonProperty("isReflectUser")
        var isReflectUser: Boolean = false

        @JsonProperty("guid")
        var guid: String? = null

        @JsonProperty("diabetesDiagnosisYear")
        var diabetesDiagnosisYear: Int? = null

        @JsonProperty("diabetesDiagnosisMonth")
        var diabetesDiagnosisMonth: Int? = null

        @JsonProperty("gender")
        var gender: String? = null

        @JsonProperty("diabetesType")
        var diabetesType: String? = null

        @JsonProperty("languageIso")
        var languageIso: String? = null

        /**
         * Booleans come back from single bytes, and any nonzero byte means true. The field order
         * must match writeToParcel exactly, or every later field is misread.
         */
        constructor(parcel: Parcel) : this() {
            isConsentRequired = parcel.readByte() != 0.toByte()
            email = parcel.readString()
            token = parcel.readString()
            country = parcel.readString()
            dateOfBirth = parcel.readString()
            loginName = parcel.readString()
            revealUserStatus = parcel.readString()
            analyticsEnabled = parcel.readByte() != 0.toByte()
            isReflectUser = parcel.readByte() != 0.toByte()
            guid = parcel.readString()
            // A diagnosis year or month that was null before parceling comes back as 0, not null.
            // For example, a missing year reads back as 0.
            diabetesDiagnosisYear = parcel.readInt()
            diabetesDiagnosisMonth = parcel.readInt()
            gender = parcel.readString()
            diabetesType = parcel.readString()
            languageIso = parcel.readString()
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeByte(if (isConsentRequired) 1 else 0)
            parcel.writeString(email)
            parcel.writeString(token)
            parcel.writeString(country)
            parcel.writeString(dateOfBirth)
            parcel.writeString(loginName)
            parcel.writeString(revealUserStatus)
            parcel.writeByte(if (analyticsEnabled) 1 else 0)
            parcel.writeByte(if (isReflectUser) 1 else 0)
            parcel.writeString(guid)
            // Missing diagnosis dates are written as 0
            parcel.writeInt(diabetesDiagnosisYear ?: 0)
            parcel.writeInt(diabetesDiagnosisMonth ?: 0)
            parcel.writeString(gender)
            parcel.writeString(diabetesType)
            parcel.writeString(languageIso)
        }

        override fun describeContents(): Int = 0

        companion object CREATOR : Parcelable.Creator<Result> {
            override fun createFromParcel(parcel: Parcel): Result = Result(parcel)

            override fun newArray(size: Int): Array<Result?> = arrayOfNulls(size)
        }
    }

    /**
     * Creates and returns a structure with the account's information included in this response.
     * @return A pointer to [UserProfileData] if the legacy data is available, [null] otherwise.
     */
    fun userLegacyInformation() : UserProfileData? {

        // Returns null when result is null. Otherwise the whole Result is handed to
        // UserProfileData.
        return if (this.result != null){
            UserProfileData(this.result!!)
        } else
            null
    }

}
