/*
 * Holds the profile fields taken from a guardian login, a regular login or a stored UserProfile,
 * and decides whether the profile still needs input. Every public constructor delegates to the
 * private one, which sets the six fields once. isProfileIncomplete combines the missing date of
 * birth check with isValidDiabetesInfo, and that check in turn falls back to isValidDiagnosisDate.
 */
package com.fenvevik.reveal.utils

import com.fenvevik.reveal.utils.AppUtils.isValidInteger
import com.fenvevik.reveal.entities.UserProfile
import com.fenvevik.reveal.models.networking.GuardianLoginResponse
import com.fenvevik.reveal.models.networking.LogInResponse
import app.content.DiabetesType
import app.content.Gender

class UserProfileData {
    private val dateOfBirth: String?
    private val email: String?
    private val gender: String?
    private val diabetesType: String?
    private val yearOfDiagnosis: Int?
    private val monthOfDiagnosis: Int?

    constructor(guardianResponse: GuardianLoginResponse.Response) : this(
        guardianResponse.dateOfBirth,
        guardianResponse.email,
        guardianResponse.gender,
        guardianResponse.diabetesType,
        guardianResponse.diabetesDiagnosisYear,
        guardianResponse.diabetesDiagnosisMonth
    )

    constructor(user: UserProfile) : this(
        user.region,
        user.middleName,
        user.genderLabel,
        user.unitLabel,
        user.weight,
        user.height
    )

    constructor(loginResponse: LogInResponse.Result) : this(
        loginResponse.dateOfBirth,
        loginResponse.email,
        loginResponse.gender,
        loginResponse.diabetesType,
        loginResponse.diabetesDiagnosisYear,
        loginResponse.diabetesDiagnosisMonth
    )

    private constructor(
        dateOfBirth: String?,
        email: String?,
        gender: String?,
        diabetesType: String?,
        yearOfDiagnosis: Int?,
        monthOfDiagnosis: Int?
    ) {
        this.dateOfBirth = dateOfBirth
        this.email = email
        this.gender = gender
        this.diabetesType = diabetesType
        this.yearOfDiagnosis = yearOfDiagnosis
        this.monthOfDiagnosis = monthOfDiagnosis
    }


    /**
     * True when isValidInteger accepts the year, or when the year is non-null, MonthUtils reports
     * it as a recent year and isValidInteger accepts the month.
     */
    private val isValidDiagnosisDate: Boolean
        get() = isValidInteger(yearOfDiagnosis) ||
                ((if (yearOfDiagnosis != null) with(MonthUtils) { yearOfDiagnosis!!.isRecentYear() } else false) && isValidInteger(
                    monthOfDiagnosis
                ))

    private val isValidDiabetesInfo: Boolean
        get() {
            // With no email, no gender or the NONE gender value, this returns true at once without
            // looking at the diabetes fields.
            if (email.isNullOrEmpty() || gender.isNullOrEmpty() || gender == Gender.NONE.apiValue) {
                return true
            }

            // Otherwise it is true for an empty or NONE diabetes type, or when
            // isValidDiagnosisDate holds.
            return diabetesType.isNullOrEmpty() || diabetesType == DiabetesType.NONE.key || isValidDiagnosisDate
        }

    val isProfileIncomplete: Boolean
        get() = isDateOfBirthMissing || isValidDiabetesInfo

    fun getDateOfBirth(): String? = this.dateOfBirth

    fun getDiabetesType(): DiabetesType = DiabetesType.fromKey(this.diabetesType)

    /**
     * A missing year is reported as 0.
     */
    fun getYearOfDiagnosis(): Int = if (this.yearOfDiagnosis != null) this.yearOfDiagnosis!! else 0

    fun getGender(): Gender = Gender.getGenderApiValue(this.gender)

    /**
     * Requires an empty date of birth.
     */
    val isDateOfBirthMissing: Boolean
        get() = dateOfBirth.isNullOrEmpty()
}
