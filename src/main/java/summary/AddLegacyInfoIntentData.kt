package summary

import app.model.CareRole

/**
 * What the legacy-account screen is opened with: the profile fields the account already holds.
 * An empty string, or a year or month of 0, means the field is missing and the form collects it.
 */
data class AddLegacyInfoIntentData(
    val account: CareRole,
    val dateOfBirth: String,
    val email: String,
    val diabetesType: String,
    val gender: String,
    val diabetesDiagnosisYear: Int,
    val diabetesDiagnosisMonth: Int
) {
    companion object {
        const val KEY_ACCOUNT = "legacy_account_type"
        const val KEY_FIRST_NAME = "legacy_first_name"
        const val KEY_LAST_NAME = "legacy_last_name"
        const val KEY_DATE_OF_BIRTH = "legacy_date_of_birth"
        const val KEY_EMAIL = "legacy_email"
        const val KEY_GENDER = "legacy_gender"
        const val KEY_DIABETES_TYPE = "legacy_diabetes_type"
        const val KEY_COUNTRY = "legacy_country"
        const val KEY_SESSION_TOKEN = "legacy_session_token"
        const val KEY_DIAGNOSIS_YEAR = "legacy_diagnosis_year"
        const val KEY_DIAGNOSIS_MONTH = "legacy_diagnosis_month"
    }
}
