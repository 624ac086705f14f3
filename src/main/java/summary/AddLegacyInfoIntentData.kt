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
)
