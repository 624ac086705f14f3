/*
 * Sets user dimensions on the analytics tracker from a passed-in or stored user profile, from
 * preference values read through a UserSettings built once at construction, and from meter,
 * clinic-request and saved-country data. setUserLegacyInformation and trackFitbit send profile
 * dimensions and then both run reportInitialState, which calls the other overrides in a fixed
 * order and also sends build type, role and country. Method names don't show the dimension sent;
 * clearAll, for example, sends DataSharingWith.
 */
package analytics

import analytics.UserProperty.*
import app.analytics.events.AnalyticsTracker
import app.clinicdata.DaoFactoryService
import logging.Logger
import preferences.BooleanPreference
import preferences.StringPreference
import com.fenvevik.reveal.services.CountryService
import com.fenvevik.reveal.utils.UserProfileData
import javax.inject.Inject

class UserAnalyticsReporter @Inject constructor(
    private val daoFactory: DaoFactoryService,
    private val analyticsService: AnalyticsTracker,
    private val selectedUserType: StringPreference,
    insulinMentorUserPreference: BooleanPreference,
    touchIdEnabled: BooleanPreference,
    keepMeLoggedIn: BooleanPreference,
    fitbitEnabled: BooleanPreference,
    private val countryService: CountryService
) : UserPropertyUpdater {

    /**
     * Built once from the five injected preferences; the getters below are computed properties and
     * call into it on each access instead of caching a value.
     */
    private val preferences: UserSettings = UserSettings(
        selectedUserType,
        insulinMentorUserPreference,
        touchIdEnabled,
        keepMeLoggedIn,
        fitbitEnabled
    )

    /**
     * This is the only nullable source; when it is null, setUserLegacyInformation sends no
     * AgeProperty.
     */
    internal val legacyId: String?
        get() = preferences.dateFormatPattern

    internal val officeId: String
        get() = preferences.fitbitSummary

    internal val meterId: String
        get() = preferences.insulinMentorLabel

    internal val userId: String
        get() = preferences.userTypeLabel

    internal val countryCode: String
        get() = preferences.getLoginMethod()

    override fun setUserLegacyInformation(userLegacyInformation: UserProfileData) {
        analyticsService.setUserDimensions(
            DiabetesTypeProperty.fromDiabetesType(userLegacyInformation.getDiabetesType()),
            GenderProperty.fromGender(userLegacyInformation.getGender()),
            DiagnosisYearProperty.fromYear(userLegacyInformation.getYearOfDiagnosis())
        )

        // AgeProperty needs this value as its second argument, so it is skipped without one; a
        // null date of birth is passed as an empty string.
        legacyId?.let {
            val dob = userLegacyInformation.getDateOfBirth()
            analyticsService.setUserDimensions(AgeProperty.fromDateOfBirth(dob ?: "", it))
        }
        reportInitialState()
    }

    override fun refreshAll() {
        analyticsService.setUserDimensions(NoOfMeters(daoFactory.meterDao().count))
    }

    override fun clearAll() {
        analyticsService.setUserDimensions(DataSharingWith(officeId))
    }

    override fun trackLogin() {
        analyticsService.setUserDimensions(LoginPreferenceProperty.fromValue(countryCode))
    }

    override fun trackLogout() {
        // True when at least one stored clinic request has status REQUEST_JOIN_CODE, and false
        // when there are no requests; the flag goes through UserOptions.booleanToString.
        val isFirstConnectionTrue = daoFactory.clinicRequestDao().all.any { it.patientLinkStatusCode == REQUEST_JOIN_CODE }
        analyticsService.setUserDimensions(ClinicConnection(UserOptions.booleanToString(isFirstConnectionTrue)))
    }

    override fun trackDataSharing() {
        analyticsService.setUserDimensions(InsulinMentorUser(meterId))
    }

    override fun trackInsulinMentor() {
        // Sends the same InsulinMentorUser dimension as trackDataSharing and setInsulinMentorUser.
        analyticsService.setUserDimensions(InsulinMentorUser(meterId))
    }

    /**
     * When loadOtherUserDimension is true, trackFitbit follows, so the whole reportInitialState
     * sequence runs too.
     */
    override fun setUserPropertyRegistration(value: String, loadOtherUserDimension: Boolean) {
        analyticsService.setUserDimensions(RegistrationYearProperty.instance)

        if (loadOtherUserDimension) trackFitbit()
    }

    override fun setInsulinMentorUser(loadOtherUserDimension: Boolean) {
        analyticsService.setUserDimensions(InsulinMentorUser(meterId))
        if (loadOtherUserDimension) trackFitbit()
    }

    override fun trackFitbit() {

        // With no stored profile the four profile dimensions are skipped, but reportInitialState
        // still runs.
        daoFactory.userProfileDao().profile?.let {
            Logger.log(it.toString())
            analyticsService.setUserDimensions(
                DiabetesTypeProperty.fromDiabetesType(it.unit),
                GenderProperty.fromGender(it.gender),
                AgeProperty.fromDateOfBirth(it.region),
                DiagnosisYearProperty.fromYear(it.weight)
            )
        }
        reportInitialState()
    }

    /**
     * The other overrides are called for the dimension each one sends, so changing any of them
     * changes this sequence too.
     */
    private fun reportInitialState() {
        sendUserTypeEvent()
        analyticsService.setUserDimensions(Role(userId))
        trackLogin()
        clearAll()
        trackDataSharing()
        refreshAll()
        trackLogout()

        val savedCountry = countryService.savedCountry
        // Country is sent only when one is saved.
        if (savedCountry != null) {
            val countryProperty = CountryProperty.fromCountry(savedCountry.code)
            analyticsService.setUserDimensions(countryProperty)
        }
    }

    fun sendUserTypeEvent() {
        analyticsService.setUserDimensions(BuildTypeProperty.forProductionBuild())
    }

    companion object {
        /**
         * Patient link status code that trackLogout looks for.
         */
        private const val REQUEST_JOIN_CODE = 2
    }
}
