package summary

import android.app.Activity
import app.model.CareRole

/**
 * Reads the extras that LegacyInfoIntentBuilder writes into the activity's intent. Missing strings
 * read as "", a missing year or month as 0 and a missing or unknown account type as a patient.
 */
class AddLegacyInfoIntentDataParser(private val activity: Activity) {

    fun parse(): AddLegacyInfoIntentData {
        val intent = activity.intent
        return AddLegacyInfoIntentData(
            CareRole.fromTypeName(intent.getStringExtra(AddLegacyInfoIntentData.KEY_ACCOUNT)) ?: CareRole.Patient,
            intent.getStringExtra(AddLegacyInfoIntentData.KEY_DATE_OF_BIRTH) ?: "",
            intent.getStringExtra(AddLegacyInfoIntentData.KEY_EMAIL) ?: "",
            intent.getStringExtra(AddLegacyInfoIntentData.KEY_DIABETES_TYPE) ?: "",
            intent.getStringExtra(AddLegacyInfoIntentData.KEY_GENDER) ?: "",
            intent.getIntExtra(AddLegacyInfoIntentData.KEY_DIAGNOSIS_YEAR, 0),
            intent.getIntExtra(AddLegacyInfoIntentData.KEY_DIAGNOSIS_MONTH, 0)
        )
    }
}
