/*
 * Carries the personal, clinic and optional guardian details of a dependent as a Parcelable so
 * they can be handed between Android components. Every field is a non-null private var read
 * through getters, and only the guardian email, names, password and opt-in flag have setters, so
 * the rest are fixed once constructed. writeToParcel and the parcel constructor must keep the same
 * field order, and the two booleans travel as boxed values rather than bytes.
 */
package com.fenvevik.reveal.models

import android.os.Parcel
import android.os.Parcelable

class HcpDependentDataRequestModel(
    private var dateOfBirth: String = "",
    private var firstName: String = "",
    private var lastName: String = "",
    private var email: String = "",
    private var clinicCode: String = "",
    private var gender: String = "",
    private var diabetesType: String = "",
    private var isGuardianAssociated: Boolean = false,
    private var guardianEmail: String = "",
    private var guardianPassword: String = "",
    private var optIn: Boolean = false,
    private var guardianFirstName: String = "",
    private var guardianLastName: String = "",
    private var globalUserId: String = ""
) : Parcelable {

    /**
     * Rebuilds instances through the parcel constructor; newArray returns a null-filled array of
     * the requested size.
     */
    class HcpDependentDataRequestModelCreator : Parcelable.Creator<HcpDependentDataRequestModel> {
        override fun createFromParcel(s: Parcel): HcpDependentDataRequestModel {
            return HcpDependentDataRequestModel(s)
        }

        override fun newArray(size: Int): Array<HcpDependentDataRequestModel?> {
            return arrayOfNulls(size)
        }
    }

    fun getClinicCode(): String {
        return clinicCode
    }

    fun getDateOfBirth(): String {
        return dateOfBirth
    }

    fun getDiabetesType(): String {
        return diabetesType
    }

    fun getEmail(): String {
        return email
    }

    override fun describeContents(): Int {
        return 0
    }

    fun getFirstName(): String {
        return firstName
    }

    fun getGender(): String {
        return gender
    }

    fun getGlobalUserId(): String {
        return globalUserId
    }

    fun getGuardianEmail(): String {
        return guardianEmail
    }

    fun getGuardianFirstName(): String {
        return guardianFirstName
    }

    fun getGuardianLastName(): String {
        return guardianLastName
    }

    fun getGuardianPassword(): String {
        return guardianPassword
    }

    fun getLastName(): String {
        return lastName
    }

    fun isOptIn(): Boolean {
        return optIn
    }

    fun isGuardianAssociated(): Boolean {
        return isGuardianAssociated
    }

    fun setGuardianEmail(emailId: String) {
        guardianEmail = emailId
    }

    fun setGuardianFirstName(guardianFirstName: String) {
        this.guardianFirstName = guardianFirstName
    }

    fun setGuardianLastName(guardianLastName: String) {
        this.guardianLastName = guardianLastName
    }

    fun setGuardianPassword(password: String) {
        guardianPassword = password
    }

    fun setOptIn(optIn: Boolean) {
        this.optIn = optIn
    }

    /**
     * Field order here is the contract with the parcel constructor: adding, removing or reordering
     * a field means changing both in step, or later strings land in the wrong properties.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(dateOfBirth)
        parcel.writeString(firstName)
        parcel.writeString(lastName)
        parcel.writeString(email)
        parcel.writeString(clinicCode)
        parcel.writeString(gender)
        parcel.writeString(diabetesType)
        // writeValue stores a type tag before the value, so it has to be read back with readValue,
        // not readByte or readInt.
        parcel.writeValue(isGuardianAssociated)
        parcel.writeString(guardianEmail)
        parcel.writeString(guardianPassword)
        parcel.writeValue(optIn)
        parcel.writeString(guardianFirstName)
        parcel.writeString(guardianLastName)
        parcel.writeString(globalUserId)
    }

    companion object {
        @JvmField
        val CREATOR = HcpDependentDataRequestModelCreator()
    }

    /**
     * Starts from the empty-string defaults, then replaces each field in the order writeToParcel
     * wrote it.
     */
    constructor(parcel: Parcel) : this() {
        dateOfBirth = parcel.readString().toString()
        firstName = parcel.readString().toString()
        lastName = parcel.readString().toString()
        email = parcel.readString().toString()
        clinicCode = parcel.readString().toString()
        gender = parcel.readString().toString()
        diabetesType = parcel.readString().toString()
        // A missing or non-Boolean value fails the safe cast and is not equal to true, so the flag
        // falls back to false; optIn below is read the same way.
        isGuardianAssociated = (parcel.readValue(Boolean::class.java.classLoader) as? Boolean) == true
        guardianEmail = parcel.readString().toString()
        guardianPassword = parcel.readString().toString()
        optIn = (parcel.readValue(Boolean::class.java.classLoader) as? Boolean) == true
        guardianFirstName = parcel.readString().toString()
        guardianLastName = parcel.readString().toString()
        globalUserId = parcel.readString().toString()
    }
}
