/*
 * Fills the intent that opens the legacy-account screen through chained setters, then start() or
 * launch() opens that screen. build() does not read this intent: it parses the extras of the given
 * activity's own intent. Each setter returns the builder, so calls can be chained, and a null
 * argument is stored as a null extra, which the parser reads back as an empty string.
 */
package summary

import android.app.Activity
import app.content.DiabetesType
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

    fun setFirstName(firstName: String?) = put(AddLegacyInfoIntentData.KEY_FIRST_NAME, firstName)

    fun setLastName(lastName: String?) = put(AddLegacyInfoIntentData.KEY_LAST_NAME, lastName)

    fun setDateOfBirth(dateOfBirth: String?) = put(AddLegacyInfoIntentData.KEY_DATE_OF_BIRTH, dateOfBirth)

    /**
     * Gender is stored as its value and diabetes type as its key, so the screen reads back those
     * strings.
     */
    fun setGender(gender: Gender?) = put(AddLegacyInfoIntentData.KEY_GENDER, gender?.value)

    fun setDiabetesType(diabetesType: DiabetesType?) = put(AddLegacyInfoIntentData.KEY_DIABETES_TYPE, diabetesType?.key)

    fun setCountry(country: String?) = put(AddLegacyInfoIntentData.KEY_COUNTRY, country)

    fun setSessionToken(sessionToken: String?) = put(AddLegacyInfoIntentData.KEY_SESSION_TOKEN, sessionToken)

    /**
     * Every setter goes through here; putExtra replaces any earlier value under the same key, so
     * the last call wins.
     */
    private fun put(key: String, value: String?): LegacyInfoIntentBuilder {
        intent.putExtra(key, value)
        return this
    }
}
