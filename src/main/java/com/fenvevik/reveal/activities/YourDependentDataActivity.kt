/*
 * Runs the dependent registration screen. onCreate injects dependencies, builds the
 * DependentViewModel, renders DependentView in Compose and passes the view model the request model
 * from the intent extra. Two LiveData observers drive the rest: progress events show or hide the
 * loading dialog, and a guardian login response fills the shared patientProfile, submits it, sets
 * consent, onboarding and role state, logs analytics and then navigates. Navigation leads either
 * to the NHI care-team sharing screen or to a success dialog that cannot be cancelled, which opens
 * pairing and finishes this activity.
 */
package com.fenvevik.reveal.activities

import com.fenvevik.reveal.analytics.AnalyticsEvent
import com.fenvevik.reveal.analytics.AnalyticsKey
import com.fenvevik.reveal.analytics.AnalyticsValue
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.ui.Modifier
import androidx.lifecycle.ViewModelProvider
import com.fenvevik.reveal.activities.BaseActivity
import com.fenvevik.reveal.R
import com.fenvevik.reveal.activities.nhi.NHIShareDataWithCareTeamActivity
import com.fenvevik.reveal.entities.UserProfile
import com.fenvevik.reveal.models.HcpDependentDataRequestModel
import com.fenvevik.reveal.models.networking.GuardianLoginResponse
import com.fenvevik.reveal.services.ConsentService
import com.fenvevik.reveal.services.LocalizationService
import com.fenvevik.reveal.utils.DateTimeUtils
import com.fenvevik.reveal.utils.AppUtils2
import com.fenvevik.reveal.utils.DialogUtils
import app.content.DiabetesType
import app.content.Gender
import app.content.ScreenType
import logging.Logging
import app.model.CareRole
import preferences.BooleanPreference
import preferences.StringPreference
import java.text.SimpleDateFormat
import java.util.Locale
import javax.inject.Inject
import theme.OTRTheme
import analytics.UserPropertyUpdater
import viewmodel.DependentViewModel
import viewmodel.DependentViewModel.DependentUiEvent
import viewmodel.ViewModelFactory

class YourDependentDataActivity : BaseActivity() {

    private lateinit var yourDependentViewModel: DependentViewModel
    /**
     * This one profile instance is filled in place by handleGuardianResponse each time a login
     * response arrives.
     */
    private val patientProfile: UserProfile = UserProfile()

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    @Inject
    lateinit var consentService: ConsentService

    @Inject
    lateinit var isOnBoardingPreference: BooleanPreference

    @Inject
    lateinit var hasShownWelcomePreference: BooleanPreference

    @Inject
    lateinit var countryLanguageCodePreference: StringPreference

    @Inject
    lateinit var userDimensionService: UserPropertyUpdater

    @Inject
    lateinit var localizationService: LocalizationService

    /**
     * Returns true only when all four checks hold: a non-empty clinic code, user country "FR", an
     * initialized session manager and an enabled NHI flow. A null response gives a null clinic
     * code, so the result is false.
     */
    private fun isNhiSignupRequired(guardianLoginResponse: GuardianLoginResponse.Response?): Boolean {
        return guardianLoginResponse?.clinicCode.isNullOrEmpty().not()
                && localizationService.userCountry == "FR"
                && userSessionManager.isInitialized()
                && localizationService.isNhiFlowEnabled()

    }

    private fun readIntentModel() {
        // API 33 and above use the typed getParcelableExtra overload, and older versions use the
        // untyped one. The key must match the one that createIntent writes.
        val yourDependentModel = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
            intent.getParcelableExtra("YOUR_DEPENDENT_DATA_MODEL",
                HcpDependentDataRequestModel::class.java)
        else intent.getParcelableExtra<HcpDependentDataRequestModel>("YOUR_DEPENDENT_DATA_MODEL")

        // The model is null when the extra is absent, and it is assigned as is.
        yourDependentViewModel.dependentRequestModel = yourDependentModel
    }

    private fun observeCommands() {
        yourDependentViewModel.progressState.observe(this) { state ->
            handleCommand(state)
        }
    }

    /**
     * Any other event, including null, is only logged.
     */
    private fun handleCommand(command: DependentUiEvent?) {
        when (command) {
            DependentUiEvent.SHOW_PROGRESS_DIALOG -> showLoadingDialog()
            DependentUiEvent.DISMISS_PROGRESS_DIALOG -> dismissLoginDialog()
            else -> Logging.Logger.log("No command found: %s", command)
        }
    }


    private fun observeGuardianResponse() {
        yourDependentViewModel.loginResponseLiveData.observe(this) {
            handleGuardianResponse(it)
        }
    }

    private fun handleGuardianResponse(response: GuardianLoginResponse?) {
        // A null response is ignored, so no registration, analytics or navigation happens.
        response?.let {

            patientProfile.setEmail(response.response?.guid)
            patientProfile.setFirstName(response.response?.firstName)
            patientProfile.gender = Gender.fromValue(response.response?.gender)
            patientProfile.unit = DiabetesType.fromKey(response.response?.diabetesType)
            patientProfile.setNotificationsEnabled(true)
            patientProfile.setTermsAccepted(true)
            patientProfile.setLastName(response.response?.lastName)
            patientProfile.setMiddleName(response.response?.email)
            // The date of birth is parsed by DateTimeUtils and written back as "yyyy-MM-dd
            // HH:mm:ss" in the device's default locale before it is stored on the profile.
            patientProfile.region =
                SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(
                    DateTimeUtils.parseDate(
                        response.response?.dateOfBirth
                    ).toDate()
                )

            // The profile is submitted first, then the consent, onboarding and welcome flags are
            // set, all in this same pass before navigation.
            yourDependentViewModel.submitCredentials(this, patientProfile)
            consentService.setConsentGiven(true)
            isOnBoardingPreference.set(true)
            hasShownWelcomePreference.set(false)
            resourceProvider.loadUnits(!localizationService.showMeasureUnitC())
            dataRepository.logEvent(
                AnalyticsEvent.USER_REGISTRATION,
                AnalyticsKey.LANGUAGE_CODE,
                countryLanguageCodePreference.get()
            )
            // The clinic-code event is logged only when the response body exists and its clinic
            // code is non-empty, which is the same first condition that isNhiSignupRequired
            // checks.
            response.response?.let { details ->
                if (details.clinicCode.isNullOrEmpty().not()) {
                    dataRepository.logEventWithParams(
                        AnalyticsEvent.CLINIC_CODE,
                        dataRepository.paramsBuilder()
                            .put(AnalyticsKey.CLINIC_CODE_VALUE, details.clinicCode)
                            .put(AnalyticsKey.CLINIC_CODE_FROM, AnalyticsValue.ACTION_TRUE.value)
                            .build()
                    )
                }
            }
            roleStore.set(CareRole.Guardian.typeName)
            AppUtils2.fetchFirebaseToken(this)
            response.userLegacyInformation()?.let { userDimensionService.setUserLegacyInformation(it) }
            // Navigation comes last, so every registration step above has already run whichever
            // screen follows.
            navigateAfterRegistration(response.response)
        }
    }

    private fun showConfirmationDialog() {
        val builder = DialogUtils.showAlertWithListeners(
            this, R.string.text_register, R.string.text_success, R.string.ok, -1, object :
                DialogUtils.ButtonCallbacks() {
                override fun onPositive() {
                    // Both flags passed to PairingActivity are true, and this activity finishes
                    // right after, so back does not return here.
                    PairingActivity.start(this@YourDependentDataActivity, true, true)
                    finish()
                }
            })

        // Back and outside touches cannot dismiss the dialog, so the positive button is the only
        // way onward. A null builder skips this step.
        builder?.let {
            it.setCancelable(false)
            it.setCanceledOnTouchOutside(false)
        }
    }

    private fun navigateAfterRegistration(
        guardianLoginResponse: GuardianLoginResponse.Response?
    ) {
        // The NHI screen is started without finishing this activity, unlike the dialog path.
        if (isNhiSignupRequired(guardianLoginResponse))
            startActivity(
                NHIShareDataWithCareTeamActivity.createIntent(
                    this,
                    ScreenType.SCREEN_TYPE_SIGNUP
                )
            )
        else
            showConfirmationDialog()
    }


    companion object {
        /**
         * The model is stored under the key that readIntentModel reads. A null model leaves
         * readIntentModel with null.
         */
        fun createIntent(context: Context, yourDependentData: HcpDependentDataRequestModel?): Intent {
            val intent = Intent(context, YourDependentDataActivity::class.java)
            intent.putExtra("YOUR_DEPENDENT_DATA_MODEL", yourDependentData)
            return intent
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Dependency injection
        startupComponent.injectYourDependentDataActivity(this)

        // Set view model
        yourDependentViewModel =
            ViewModelProvider(this, viewModelFactory)[DependentViewModel::class.java]

        setContent {
            OTRTheme {
                Surface(
                    modifier = Modifier.fillMaxSize(),
                    color = MaterialTheme.colorScheme.background,
                ) {
                    DependentView(yourDependentViewModel)
                }
            }
        }

        // This runs only after yourDependentViewModel is assigned, because it writes to that view
        // model.
        readIntentModel()

        // Both observers are tied to this activity's lifecycle, so they deliver events only while
        // the activity is at least started.
        observeCommands()
        observeGuardianResponse()
    }
}
