/*
 * Turns raw user values into the fixed strings sent as analytics user dimensions. Years and ages
 * go through two range-checking function values, booleans become text, and enum or environment
 * keys go through lookup maps. The UserProperty factories read these maps with their own fallback
 * values.
 */
package analytics

import app.content.DiabetesType
import app.content.Gender
import app.model.CareRole
import java.util.Calendar

object UserOptions {

    val yearFormatter: (Int) -> String = ::formatYear
    val ageGroupFormatter: (Int) -> String = ::formatAgeGroup

    private fun formatYear(value: Int): String {
        val year = value
        // Accepts years from 1900 through the current calendar year inclusive, so 1899 or any
        // future year gives NOT_SELECTED.
        return if (year in 1900..Calendar.getInstance().get(Calendar.YEAR)) {
            year.toString()
        } else {
            "NOT_SELECTED"
        }
    }

    private fun formatAgeGroup(value: Int): String {
        val age = value
        // Ages 66 and over and all negative ages fall through to Unknown. AgeProperty passes -1 to
        // mark a missing birth date. For example, 40 gives 35-44.
        return if (age in 0..17) {
            "MINOR"
        } else if (age in 18..34) {
            "18-34"
        } else if (age in 35..44) {
            "35-44"
        } else if (age in 45..54) {
            "45-54"
        } else if (age in 55..65) {
            "55-65"
        } else {
            "Unknown"
        }
    }

    fun booleanToString(value: Boolean) = if (value) "true" else "false"

    val diabetesTypeLabels = mapOf(
        DiabetesType.NONE to "NOT_SELECTED",
        DiabetesType.TYPE_1 to "DIABETES_TYPE_1",
        DiabetesType.TYPE_2 to "DIABETES_TYPE_2",
        DiabetesType.GESTATIONAL to "DIABETES_GESTATIONAL",
    )

    val patientTypeLabels = mapOf(
        CareRole.Guardian to "GUARDIAN",
        CareRole.Patient to "PATIENT"
    )

    val genderLabels = mapOf(
        Gender.NONE to "NOT_SELECTED",
        Gender.MALE to "Male",
        Gender.FEMALE to "Female",
        Gender.OTHER to "Other"
    )

    val appEnvironmentLabels = mapOf(
            "development" to "DEV",
            "adhoctest" to "TEST",
            "prestage" to "PRESTAGE",
            "stage" to "STAGE",
            "stagehf" to "STAGEHF",
            "prod" to "PRODUCTION"

    )

}
