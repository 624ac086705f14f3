/*
 * Checks a birth date against the minimum age from LocalizationService and reports the outcome as
 * a string resource id, with 0 meaning no error. The two basic checks share isUnderAge.
 * getBirthDateErrorForUserType picks one check by role name and then swaps the generic
 * invalid-date id for the patient-specific one.
 */
package com.fenvevik.reveal.services

import com.fenvevik.reveal.R
import app.model.CareRole
import javax.inject.Inject
import org.joda.time.LocalDate
import org.joda.time.Period

class BirthDateResolver @Inject constructor(private val mLocalizationService: LocalizationService) {

    /**
     * A null date gives the blank-date id. A date making the person younger than the minimum age
     * gives the invalid-birth-date id. Otherwise the result is 0.
     */
    fun getBirthDateError(birthDate: LocalDate?) : Int {
        if (birthDate == null) {
            return R.string.model_error_blank_date
        }

        return if (isUnderAge(birthDate)) R.string.model_error_invalid_birth_date else 0
    }

    /**
     * This is the inverse of getBirthDateError for non-null dates: the invalid-birth-date id when
     * the person is at or over the minimum age, and 0 when under it.
     */
    fun getAdultDateError(birthDate: LocalDate?) : Int {
        if (birthDate == null) {
            return R.string.model_error_blank_date
        }

        return if (!isUnderAge(birthDate)) R.string.model_error_invalid_birth_date else 0
    }

    fun getBirthDateErrorForUserType(userType: String, mBirthDate: LocalDate): Int {

        // Only the Guardian role name is routed to the adult check; every other string goes to the
        // birth-date check.
        if(userType == CareRole.Guardian.typeName){
            val error = getAdultDateError(mBirthDate)

            return if(error == R.string.model_error_invalid_birth_date) {
                R.string.model_error_invalid_birth_date_patient
            } else {
                error
            }
        }
        else {
            val error = getBirthDateError(mBirthDate)

            return if(error == R.string.model_error_invalid_birth_date) {
                R.string.model_error_invalid_birth_date_patient
            } else {
                error
            }
        }
    }

    /**
     * Only whole years of the period count. For example, someone born 17 years and 11 months ago,
     * with a minimum of 18, gives years 17 < 18, so the result is true.
     */
    fun isUnderAge(birthDate: LocalDate?): Boolean {
        val currentDate = LocalDate.now()
        val period = Period(birthDate, currentDate)

        return period.years < mLocalizationService.getMinimumAge()
    }
}
