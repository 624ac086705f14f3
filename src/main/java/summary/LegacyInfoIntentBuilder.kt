package summary

import android.app.Activity
import app.content.DiabetesType2
import app.content.Gender
import com.fenvevik.reveal.activities.AddLegacyAccountDetailActivity

/**
 * Opens the legacy-account screen with what the profile already holds; build() reads it back
 * through AddLegacyInfoIntentDataParser. Gender and diabetes type travel as their keys.
 */
class LegacyInfoIntentBuilder(private val activity: Activity) :
    ActivityIntentBuilder<AddLegacyAccountDetailActivity, AddLegacyInfoIntentData>(
        activity, AddLegacyAccountDetailActivity::class.java
    ) {

    override fun build(): AddLegacyInfoIntentData = AddLegacyInfoIntentDataParser(activity).parse()

    fun setFirstName(firstName: String?) = put(KEY_FIRST_NAME, firstName)

    fun setLastName(lastName: String?) = put(KEY_LAST_NAME, lastName)

    fun setDateOfBirth(dateOfBirth: String?) = put(KEY_DATE_OF_BIRTH, dateOfBirth)

    fun setGender(gender: Gender?) = put(KEY_GENDER, gender?.value)

    fun setDiabetesType(diabetesType: DiabetesType2?) = put(KEY_DIABETES_TYPE, diabetesType?.key)

    fun setCountry(country: String?) = put(KEY_COUNTRY, country)

    fun setSessionToken(sessionToken: String?) = put(KEY_SESSION_TOKEN, sessionToken)

    private fun put(key: String, value: String?): LegacyInfoIntentBuilder {
        intent.putExtra(key, value)
        return this
    }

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
