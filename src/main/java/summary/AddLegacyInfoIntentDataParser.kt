package summary

import android.app.Activity
import app.model.CareRole

/**
 * Reads the extras that LegacyInfoIntentBuilder wrote into the activity's intent. Missing strings
 * read as "", a missing year or month as 0 and a missing or unknown account type as a patient.
 */
class AddLegacyInfoIntentDataParser(private val activity: Activity) {

    fun parse(): AddLegacyInfoIntentData {
        val intent = activity.intent
        return AddLegacyInfoIntentData(
            CareRole.fromTypeName(intent.getStringExtra(LegacyInfoIntentBuilder.KEY_ACCOUNT)) ?: CareRole.Patient,
            intent.getStringExtra(LegacyInfoIntentBuilder.KEY_DATE_OF_BIRTH) ?: "",
            intent.getStringExtra(LegacyInfoIntentBuilder.KEY_EMAIL) ?: "",
            intent.getStringExtra(LegacyInfoIntentBuilder.KEY_DIABETES_TYPE) ?: "",
            intent.getStringExtra(LegacyInfoIntentBuilder.KEY_GENDER) ?: "",
            intent.getIntExtra(LegacyInfoIntentBuilder.KEY_DIAGNOSIS_YEAR, 0),
            intent.getIntExtra(LegacyInfoIntentBuilder.KEY_DIAGNOSIS_MONTH, 0)
        )
    }
}
