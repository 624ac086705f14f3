/*
 * Reads stored preferences and turns them into the strings used for analytics dimensions and for
 * date formatting. Each property reads its preferences again on every access, so results follow
 * the latest saved values.
 */
package analytics

import app.model.CareRole
import preferences.BooleanPreference
import preferences.StringPreference

class UserSettings(
    private val selectedUserType: StringPreference,
    private val insulinMentorUserPreference: BooleanPreference,
    private val touchIdEnabled: BooleanPreference,
    private val keepMeLoggedIn: BooleanPreference,
    private val fitbitEnabled: BooleanPreference,
) {

    val dateFormatPattern: String?
        get() {
            val userTypeOrNull = selectedUserType.get()
            // Patients and guardians get different date patterns. Any other result of
            // fromTypeName, including for a null stored name, gives null, which callers must
            // handle.
            return when (CareRole.fromTypeName(userTypeOrNull)) {
                CareRole.Patient -> "yyyyMMdd"
                CareRole.Guardian -> "yyyy-MM-dd"
                else -> null
            }
        }

    val fitbitSummary: String
        get() {
            val summary = mutableListOf<String>()

            // Fitbit is the only source checked, so the result is either Fitbit or None.
            if (fitbitEnabled.get()) summary += "Fitbit"

            return if (summary.isEmpty())
                "None" else summary.joinToString(separator = ",")
        }

    val insulinMentorLabel: String
        get() = UserOptions.booleanToString(insulinMentorUserPreference.get())

    val userTypeLabel: String
        get() = selectedUserType.get()
            ?.let { CareRole.fromTypeName(it) }
            ?.let {
                // A role without a label falls back to NOT_SELECTED, and so does a null stored
                // name or a null role.
                UserOptions.patientTypeLabels.getOrDefault(
                    it, "NOT_SELECTED"
                )
            }
            ?: "NOT_SELECTED"

    fun getLoginMethod() = when {
        // Touch ID is checked first, so TouchID is reported when both flags are on.
        touchIdEnabled.get() -> "TouchID"
        keepMeLoggedIn.get() -> "AutoLogin-On"
        else -> "AutoLogin-OFF"
    }

}
